/*
 * Binds the home-list row for asking questions, and picks its layout from the section's type:
 * either a single ask button with a rotating quota line, or a strip of buttons with one per
 * component. create inflates the row and sets the text switcher's style once, so bind and
 * updateQuota only change visibility, click listeners and the displayed text list. Clicks go
 * through the companion helpers to the optional event holder's SingleLiveEvents. If the holder was
 * built without events, every click is ignored.
 */
package app.home2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.architecture.SingleLiveEvent
import app.fennelix.TextStyle
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.QuotaManager
import app.ui3.getString
import co.drasalix.gallara.feature.qa.QuotaRemainTextSwitcher
import co.drasalix.gallara.view.DesignerCardView
import co.gallara.datamodel.model.home.AskSectionComponent
import co.gallara.datamodel.model.home.AskSectionType
import co.gallara.datamodel.model.home.HomeData

class AskSectionViewHolder private constructor(itemView: View, event: HomeSection.AskSection?) :
    HomeItemViewHolder<HomeData.AskSection, HomeSection.AskSection>(itemView, event) {

    companion object {
        /**
         * Styling the switcher here, rather than in bind, means it is configured once per inflated
         * row, however many times the row is rebound.
         */
        fun create(parent: ViewGroup, event: HomeSection.AskSection? = null): AskSectionViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.home_section_ask, parent, false)
            return AskSectionViewHolder(itemView, event).apply {
                setUpTextSwitcher()
            }
        }

        private fun onAskClick(holder: AskSectionViewHolder, view: View) {
            holder.event?.askClickEvent?.call()
        }

        private fun onQbqaClick(holder: AskSectionViewHolder, view: View) {
            holder.event?.qbqaClickEvent?.call()
        }

        /**
         * Nothing fires when the holder has no events, or when the mapped event is null.
         */
        private fun onComponentClick(holder: AskSectionViewHolder, component: AskSectionComponent, view: View) {
            holder.event?.let {
                holder.getComponentClickEvent(it, component)?.call()
            }
        }
    }

    /**
     * QA shares qbqaClickEvent with the single button of the HideTbqa type, so both paths raise
     * the same event.
     */
    private fun getComponentClickEvent(events: HomeSection.AskSection, component: AskSectionComponent): SingleLiveEvent<Void>? = when (component) {
        AskSectionComponent.QA -> events.qbqaClickEvent
        AskSectionComponent.TBQA -> events.tbqaClickEvent
        AskSectionComponent.COURSE -> events.coursePageClickEvent
        AskSectionComponent.QUIZ -> events.quizPageClickEvent
        AskSectionComponent.FELLOWSHIP -> events.fellowshipQaClickEvent
    }

    private fun addComponentButtons(parent: ViewGroup, components: List<AskSectionComponent>) {
        // Clearing first keeps a rebind from appending a second set of buttons. An empty list
        // leaves the container empty, and duplicate components produce duplicate buttons.
        parent.removeAllViews()
        components.forEach { component ->
            val componentButton = LayoutInflater.from(itemView.context).inflate(LayoutIds.item_home_header_button, parent, false)
            // Pairs an icon with its label text; first is used for the image and second for the
            // text.
            val id = when (component) {
                AskSectionComponent.QA -> DrawableIds.ic_thai_ask to StringResourceIds.home_TH_hearder_title1
                AskSectionComponent.TBQA -> DrawableIds.ic_thai_lesson to StringResourceIds.home_TH_hearder_title2
                AskSectionComponent.COURSE -> DrawableIds.ic_thai_course to StringResourceIds.home_TH_hearder_title3
                AskSectionComponent.QUIZ -> DrawableIds.ic_thai_quiz to StringResourceIds.home_TH_hearder_title4
                AskSectionComponent.FELLOWSHIP -> DrawableIds.ic_thai_fellowship to StringResourceIds.home_ask_friends_title
            }

            componentButton.apply {
                findViewById<ImageView>(ViewIds.icon).setImageResource(id.first)
                findViewById<TextView>(ViewIds.label).text = getString(id.second)
                // The component is captured per button, so each button raises only its own event
                // through getComponentClickEvent.
                setOnClickListener {
                    onComponentClick(this@AskSectionViewHolder, component, it)
                }
            }
            parent.addView(componentButton)
        }
    }

    fun setUpTextSwitcher() {
        itemView.findViewById<QuotaRemainTextSwitcher>(ViewIds.balanceRemainTextSwitcher)
            .setUp(TextStyle(12f, ColorRes2.blue20, Gravity.CENTER))
    }

    /**
     * Replaces the switcher's rotating strings with the list QuotaManager returns for "qa". bind
     * calls it each time a single-button type is shown, so the quota text is refreshed on every
     * bind.
     */
    fun updateQuota() {
        itemView.findViewById<QuotaRemainTextSwitcher>(ViewIds.balanceRemainTextSwitcher)
            .setDisplayList(QuotaManager.getQuotaTextSwitcherStringList("qa"))
    }

    override fun bind(data: HomeData.AskSection) = with(itemView) {
        // Normal and HideTbqa show the same views and differ only in the event the single button
        // fires: askClickEvent or qbqaClickEvent.
        when (val askType = data.type) {
            AskSectionType.Normal -> {
                findViewById<TextView>(ViewIds.greeting).visibility = View.GONE
                findViewById<TextView>(ViewIds.singleAskButton).visibility = View.VISIBLE
                findViewById<QuotaRemainTextSwitcher>(ViewIds.balanceRemainTextSwitcher).visibility = View.VISIBLE
                updateQuota()
                findViewById<DesignerCardView>(ViewIds.spreadButtons).visibility = View.GONE
                findViewById<TextView>(ViewIds.singleAskButton).setOnClickListener {
                    onAskClick(this@AskSectionViewHolder, it)
                }
            }
            // Nothing is changed here, so the views keep whatever visibility and listeners an
            // earlier bind of this holder left.
            AskSectionType.Hidden -> { /* no-op */
            }
            AskSectionType.HideTbqa -> {
                findViewById<TextView>(ViewIds.greeting).visibility = View.GONE
                findViewById<TextView>(ViewIds.singleAskButton).visibility = View.VISIBLE
                findViewById<QuotaRemainTextSwitcher>(ViewIds.balanceRemainTextSwitcher).visibility = View.VISIBLE
                updateQuota()
                findViewById<DesignerCardView>(ViewIds.spreadButtons).visibility = View.GONE
                findViewById<TextView>(ViewIds.singleAskButton).setOnClickListener {
                    onQbqaClick(this@AskSectionViewHolder, it)
                }
            }
            is AskSectionType.Spread -> {
                findViewById<TextView>(ViewIds.greeting).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.singleAskButton).visibility = View.GONE
                findViewById<QuotaRemainTextSwitcher>(ViewIds.balanceRemainTextSwitcher).visibility = View.GONE
                findViewById<DesignerCardView>(ViewIds.spreadButtons).visibility = View.VISIBLE
                addComponentButtons(findViewById<LinearLayout>(ViewIds.buttonsContainer), askType.components)
            }
        }
    }
}
