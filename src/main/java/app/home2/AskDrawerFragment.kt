/*
 * Shows a bottom sheet with three entries, each tagged with a product type string ("qa",
 * "time_based", "fellowship"). That string picks both the QuotaManager quota text shown on the
 * entry and the AskRouter route opened when the entry is tapped. When the view is created,
 * refreshQuota runs first. Then setupViews styles the quota switchers, hides the fellowship group
 * if AppPrefs says so, fills the quota lists and wires the clicks. A "QUESTION_QUOTA_UPDATED"
 * broadcast re-runs refreshQuotas, so the lists follow later quota changes.
 */
package app.home2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.asking.AskTracker
import app.fennelix.TextStyle
import app.broadcast.refreshQuota
import app.config2.AppPrefs
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.AskRouter
import app.ui3.QuotaManager
import app.ui3.getColor
import co.drasalix.gallara.feature.qa.QuotaRemainTextSwitcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AskDrawerFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_home_ask_drawer, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshQuota()
        setupViews()
    }

    /**
     * Subscribes to the action that onReceive handles, so both places must use the same action
     * string.
     */
    override fun registerCreateReceivers() {
        registerOnCreateEvent("QUESTION_QUOTA_UPDATED")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "QUESTION_QUOTA_UPDATED" -> refreshQuotas()
        }
    }

    /**
     * Forcing STATE_EXPANDED skips the collapsed peek state, and the callback closes the dialog
     * once the sheet is dragged to STATE_HIDDEN.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(ColorRes2.transparent))
        behavior.run {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) this@setup.dismiss()
                }
            })
        }
    }

    /**
     * If the fragment has no activity, routing and tracking are skipped, but the sheet is still
     * dismissed.
     */
    private fun startAskingQuestion(productType: String) {
        this.activity?.let {
            AskRouter.startAskingQuestion(it, productType)
            AskTracker.getInstance().onClick("home_ask")
        }
        dismiss()
    }

    /*****************************
     *
     * Region setups
     *
     *****************************/

    private fun setupViews() {
        with(requireView()) {
            // All three switchers get the same style (12f, white100, left gravity) before
            // refreshQuotas hands them their text lists.
            findViewById<QuotaRemainTextSwitcher>(ViewIds.questionRemainTextSwitcher).setUp(TextStyle(12f, ColorRes2.white100, Gravity.LEFT))
            findViewById<QuotaRemainTextSwitcher>(ViewIds.lessonRemainTextSwitcher).setUp(TextStyle(12f, ColorRes2.white100, Gravity.LEFT))
            findViewById<QuotaRemainTextSwitcher>(ViewIds.fellowshipRemainTextSwitcher).setUp(TextStyle(12f, ColorRes2.white100, Gravity.LEFT))

            // The fellowship entry is hidden while hideFellowshipEntry is true, yet its quota
            // switcher is still refreshed below.
            findViewById<Group>(ViewIds.fellowshipGroup).visibleIf(!AppPrefs.UiHidePrefs.hideFellowshipEntry)

            refreshQuotas()

            // Each entry layout is paired with the product type it passes to startAskingQuestion,
            // the same strings used to look up its quota.
            listOf(
                    findViewById<ConstraintLayout>(ViewIds.askQuestion) to "qa",
                    findViewById<ConstraintLayout>(ViewIds.bookLesson) to "time_based",
                    findViewById<ConstraintLayout>(ViewIds.fellowshipQuestion) to "fellowship"
            ).forEach { (view, productType) -> view.setOnClickListener { startAskingQuestion(productType) } }
        }
    }

    /**
     * Rebuilds all three lists from QuotaManager, reading views through requireView, so it relies
     * on the fragment's view existing.
     */
    private fun refreshQuotas() {
        showQaQuota()
        showLessonQuota()
        showFellowshipQuota()
    }

    private fun showQaQuota() = requireView().findViewById<QuotaRemainTextSwitcher>(ViewIds.questionRemainTextSwitcher)
            .setDisplayList(QuotaManager.getQuotaTextSwitcherStringList("qa"))

    private fun showLessonQuota() = requireView().findViewById<QuotaRemainTextSwitcher>(ViewIds.lessonRemainTextSwitcher)
            .setDisplayList(QuotaManager.getQuotaTextSwitcherStringList("time_based"))

    private fun showFellowshipQuota() = requireView().findViewById<QuotaRemainTextSwitcher>(ViewIds.fellowshipRemainTextSwitcher)
            .setDisplayList(QuotaManager.getQuotaTextSwitcherStringList("fellowship"))
}
