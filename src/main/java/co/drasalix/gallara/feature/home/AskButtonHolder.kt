/*
 * Binds the home screen's ask-question card: it shows how many questions remain, shows a
 * get-more-quota label when none remain, and, unless a stored preference hides payment, sets up a
 * lower promotion strip. Each bindData call reads fresh state from PrefManager, QuotaUtil and
 * Explore, so the holder keeps no data of its own between binds. The strip text is picked in
 * order: first a profile-completion prompt, then a promotion key naming an expiring plan together
 * with a formatted expiry date. A missing or unrecognised key collapses the strip.
 */
package co.drasalix.gallara.feature.home

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.QuotaUtil
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.home.HomeDataAdapter

class AskButtonHolder(view: View) : BaseHomeViewHolder(view) {

    private val count: TextView = view.findViewById(R.id.remaining)
    private val promotion: TextView = view.findViewById(R.id.promotion_text)
    private val topArea: View = view.findViewById(R.id.top_click_area)
    private val bottomGroup: Group = view.findViewById(R.id.bottom_group)

    /**
     * These two backgrounds always change together with bottomGroup's visibility, in expandButton
     * and shrinkButton.
     */
    @DrawableRes private val topNormalBackground = R.drawable.bg_blue_radius_4dp
    @DrawableRes private val topExpandedBackground = R.drawable.bg_blue_upper_radius_4dp

    private val getMoreNormalQuota: TextView = view.findViewById(R.id.get_more_quota_normal)
    private val normalQuotaGroup: Group = view.findViewById(R.id.first_button_quota_count)
    private val root: ConstraintLayout = view.findViewById(R.id.root)

    override fun bindData(data: HomeDataAdapter<*>) {
        toggleFirstQaButton()
        // When payment is hidden the strip is left untouched, so it keeps whatever state the
        // layout or an earlier bind gave it.
        if (!hidePayment()) {
            togglePurchaseButtons()
        }
    }

    private fun hidePayment(): Boolean {
        return PrefManager.isHidePayment(App.appCxt())
    }

    private fun togglePurchaseButtons() {

        if (isShowingProfileCompletionPrompt()) {
            promotion.text = PrefManager.getCompleteProfilePrompt(App.appCxt())
            expandButton()
        } else {
            showPurchaseButtonWithPromotionKey()
        }

    }

    private fun showPurchaseButtonWithPromotionKey() {
        // A null key collapses the strip; the elvis branch returns the Unit result of
        // shrinkButton.
        val key = PrefManager.getPromotionKey(App.appCxt()) ?: return shrinkButton()
        when (key) {
            "unlimited_expired_soon" -> {
                val date = formatDate()
                // If the expiry date is missing or cannot be parsed, the strip is neither expanded
                // nor collapsed and its text is not changed.
                if (date != null) {
                    promotion.text = App.getString(R.string.non_renewable_unlimited_plan_expired_soon, date)
                    expandButton()
                }
            }
            "token_expired_soon" -> {
                val date = formatDate()
                if (date != null) {
                    // The template takes the remaining non-renewable quota as a string, followed
                    // by the formatted date.
                    promotion.text = App.getString(R.string.non_renewable_question_plan_expired_soon,
                        PrefManager.getNonRenewableRemainingQuota(App.appCxt()).toString(),
                        date)
                    expandButton()
                }
            }
            else -> shrinkButton()
        }
    }

    private fun toggleFirstQaButton() {
        val qaQuota = QuotaUtil.hasQuotaLeftByTeaching(QuotaUtil.TEACHING_QA)

        // The get-more label shows only when no QA quota remains, and its text is replaced by the
        // explore string only in explore mode.
        outOfQuotaText(getMoreNormalQuota, qaQuota, R.string.explore_home_btn1)

        normalQuotaGroup.visibility = if (qaQuota) View.VISIBLE else View.GONE
        // updatePreLayout pushes the Group's new visibility to the views it references inside
        // root, so the change reaches those views.
        normalQuotaGroup.updatePreLayout(root)
        count.text = App.getString(R.string.app_home_balance_question_left, QuotaUtil.getCountStringByTeaching(QuotaUtil.TEACHING_QA))
    }

    private fun outOfQuotaText(text: TextView, quotaLeft: Boolean, @StringRes exploringText: Int) {
        text.visibility = if (quotaLeft) View.GONE else View.VISIBLE
        if (Explore.isExploreModeOn()) {
            text.text = App.getString(exploringText)
        }
    }

    /**
     * Reads the stored expiry string, drops null or empty values, parses it with UIUtils and
     * formats the millis with an abbreviated month; a null at any step yields null.
     */
    private fun formatDate(): String? {
        return PrefManager.getExpiryDate(App.appCxt())
            ?.takeIf { it.isNotEmpty() }
            ?.let { UIUtils.parseToDate(it) }
            ?.let { it.time }
            ?.let { DateUtils.formatDateTime(App.appCxt(), it, DateUtils.FORMAT_ABBREV_MONTH) }
    }

    private fun expandButton() {
        topArea.setBackgroundResource(topExpandedBackground)
        bottomGroup.visibility = View.VISIBLE
        bottomGroup.updatePreLayout(root)
    }

    private fun shrinkButton() {
        topArea.setBackgroundResource(topNormalBackground)
        bottomGroup.visibility = View.GONE
        bottomGroup.updatePreLayout(root)
    }

    companion object {
        /**
         * Inflates without attaching to parent and leaves the attaching to the caller's container.
         */
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): AskButtonHolder {
            val view = inflater.inflate(R.layout.holder_home_ask_button, parent, false)
            return AskButtonHolder(
                view)
        }
    }
}
