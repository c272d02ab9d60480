/*
 * Bottom sheet that shows a LoyaltyLevel, passed as a parcelable argument, as a list of tiers.
 * onViewCreated copies the current tier and the tier details into fields and hands them to a
 * TierAdapter. It then sets the title and, once the list has laid out, scrolls so the current
 * tier's row is roughly centred on the screen.
 */
package loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import co.gallara.datamodel.model.transaction.student.googleIAP.LoyaltyLevel
import co.gallara.datamodel.model.transaction.student.googleIAP.TierDetail
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class LoyaltyDetailDialog : BaseBottomSheetDialogFragment() {

    /**
     * These defaults stay in use when the arguments carry no LoyaltyLevel.
     */
    private var currentTier: Int = 1
    private var tierDetails: List<TierDetail> = emptyList()

    companion object {
        const val LOYALTY_LEVEL = "LOYALTY_LEVEL"

        fun newInstance(loyaltyLevel: LoyaltyLevel): LoyaltyDetailDialog = LoyaltyDetailDialog().apply {
            arguments = Bundle().apply {
                putParcelable(LOYALTY_LEVEL, loyaltyLevel)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_loyalty_detail_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<LoyaltyLevel>(LOYALTY_LEVEL)?.run {
            // Inside run, a bare currentTier would resolve to the LoyaltyLevel property, so the
            // qualified this is needed to assign the dialog's field.
            this@LoyaltyDetailDialog.currentTier = currentTier
            tierDetails = eachTierDetail
        }
        val adapter = TierAdapter().apply {
            setData(currentTier, tierDetails)
        }
        view.findViewById<RecyclerView>(ViewIds.tierList).adapter = adapter
        view.findViewById<TextView>(ViewIds.tierTitle).text = getString(StringResourceIds.myplan_loyalty_tier1, currentTier.toString())
        // Posting waits until the list has laid out children, since scrolling needs the width of
        // child 0. With no child, scrollToCurrentTier returns without scrolling.
        view.findViewById<RecyclerView>(ViewIds.tierList)?.post {
            scrollToCurrentTier()
        }
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        // Auto peek height lets the sheet compute its collapsed height from its content.
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    }

    private fun scrollToCurrentTier() {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val itemWidth = view!!.findViewById<RecyclerView>(ViewIds.tierList)?.getChildAt(0)?.width ?: return
        // Example: a 1080px screen at density 3 gives 312px of padding. With 240px items, offset =
        // 540 - 312 - 120 = 108.
        val padding = dp(24) + dp(80)
        val offset = screenWidth / 2 - padding - itemWidth / 2
        (view!!.findViewById<RecyclerView>(ViewIds.tierList)?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(findCurrentTierPosition(), offset)
    }

    /**
     * Returns -1 when no tier detail matches currentTier.
     */
    private fun findCurrentTierPosition(): Int {
        return tierDetails.indexOfFirst {
            it.tier == currentTier
        }
    }
}
