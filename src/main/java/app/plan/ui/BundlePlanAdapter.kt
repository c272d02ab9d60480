/*
 * Lists bundle plans as banner images and reports a tapped plan through an optional single live
 * event. setData swaps in a new list and refreshes only when it differs. Each bind sets the banner
 * and a click listener that looks the plan up by position.
 */
package app.plan.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.ui2.dp
import app.resources.R
import app.ui3.setPictureSource
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.android.synthetic.main.item_store_page_bundle_section.view.*

class BundlePlanAdapter(
    private val planClickEvent: SingleLiveEvent<Plan>? = null
) : RecyclerView.Adapter<BundlePlanAdapter.BundleViewHolder>() {

    private var planList = listOf<Plan>()

    // Only refreshes when the plans change
    fun setData(planList: List<Plan>) {
        // List equality compares elements, so passing [a, b] again after [a, b] causes no redraw,
        // even when it is a different list object.
        if (planList == this.planList) return
        this.planList = planList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = planList.size

    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
        holder.itemView.banner.setPictureSource(planList[position].bannerImage, 316.dp())
        // The listener keeps the position from bind time. Every change made through setData
        // redraws all rows, which keeps that position in step with planList.
        holder.itemView.setOnClickListener { onBundleClicked(position, this, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
        return BundleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_store_page_bundle_section, parent,
                false)
        )
    }

    private fun onBundleClicked(position: Int, adapter: BundlePlanAdapter, view: View) {
        // -1 is RecyclerView's value for no position.
        if (position != -1) {
            // When no event was supplied, the tap has no effect.
            adapter.planClickEvent?.value = adapter.planList[position]
        }
    }

    inner class BundleViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
