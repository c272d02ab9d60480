/*
 * Binds TierDetail rows styled relative to selectedTier. Rows with a tier above it get the
 * inactive icon and purple60, and show their unlock texts. Other rows get the active icon and
 * purple100, and their unlock texts use lastTierVisibility. setData supplies the data and
 * recomputes that visibility before redrawing.
 */
package loyalty

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getDrawable
import app.ui3.getFormatYearDate
import app.ui3.getString
import billinghistory.getLoyaltyDiscountAmountString
import co.gallara.datamodel.model.transaction.student.googleIAP.TierDetail
import java.util.NoSuchElementException

class TierAdapter : RecyclerView.Adapter<TierViewHolder>() {

    private var selectedTier: Int = 1
    private var tierList: List<TierDetail> = emptyList()
    /**
     * This is GONE when the selected tier is the list's last tier and INVISIBLE otherwise, so the
     * rows keep their space. Example: for tiers 1 to 3, selecting 3 gives GONE and selecting 2
     * gives INVISIBLE.
     */
    private var lastTierVisibility = View.INVISIBLE

    private fun updateLastTierVisibility() {
        try {
            // last() throws NoSuchElementException on an empty list, which is why the call is
            // wrapped in the catch.
            lastTierVisibility = if (selectedTier == tierList.last().tier) View.GONE else View.INVISIBLE
        } catch (exception: NoSuchElementException) {
            // The tier list is empty, so keep the current visibility
        }
    }

    override fun getItemCount() = tierList.size

    /**
     * The whole list is replaced and every row is rebound, and item count is 0 until this is
     * called.
     */
    fun setData(selectedTier: Int, tierListData: List<TierDetail>) {
        this.selectedTier = selectedTier
        this.tierList = tierListData
        updateLastTierVisibility()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TierViewHolder {
        return TierViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TierViewHolder, position: Int) {
        val tierDetail = tierList[position]
        // This is true for tiers above selectedTier. Example: with selectedTier 2, tier 3 is true
        // and tiers 1 and 2 are false.
        val isUnlocked = tierDetail.tier > selectedTier
        holder.itemView.run {
            findViewById<TextView>(ViewIds.tierText).text = getString(StringResourceIds.myplan_loyalty_tier1, tierDetail.tier.toString())
            findViewById<ImageView>(ViewIds.checkPointIcon).setImageDrawable(
                getDrawable(if (isUnlocked) DrawableIds.ic_img_loyalty_inactive_icon else DrawableIds.ic_img_loyalty_active_icon)
                )
            // The first row has no divider before it.
            findViewById<ImageView>(ViewIds.divider).visibleIf(position != 0)
            findViewById<ImageView>(ViewIds.divider).setColorFilter(getColor(if (isUnlocked) ColorRes2.purple60 else ColorRes2.purple100))
            findViewById<TextView>(ViewIds.discountText).text = getString(StringResourceIds.myplan_loyalty_label0, tierDetail.getLoyaltyDiscountAmountString())
            findViewById<TextView>(ViewIds.discountText).setTextColor(getColor(if (isUnlocked) ColorRes2.purple60 else ColorRes2.purple100))
            // An empty string is passed as the format argument.
            findViewById<TextView>(ViewIds.unLockText).text = getString(StringResourceIds.myplan_loyalty_label1, "")
            findViewById<TextView>(ViewIds.unLockText).visibility = if (isUnlocked) View.VISIBLE else lastTierVisibility
            findViewById<TextView>(ViewIds.unLockDateText).text = getFormatYearDate(tierDetail.startDate)
            findViewById<TextView>(ViewIds.unLockDateText).visibility = if (!isUnlocked) lastTierVisibility else View.VISIBLE
        }
    }
}
