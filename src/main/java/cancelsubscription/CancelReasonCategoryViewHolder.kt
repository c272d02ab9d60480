/*
 * Binds one reason category to a row of the choice item layout, and turns a tap on that row into a
 * value on the chosenCategory event that the adapter passes in.
 */
package cancelsubscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.resources.ViewIds
import co.gallara.datamodel.model.transaction.student.CancelReasonCategory

class CancelReasonCategoryViewHolder(
    view: View,
    private val chosenCategoryEvent: SingleLiveEvent<CancelReasonCategory>?
) : RecyclerView.ViewHolder(view) {

    fun bind(cancelReasonCategory: CancelReasonCategory) {
        itemView.findViewById<TextView>(ViewIds.choiceDescription).text = cancelReasonCategory.description
        // Each bind replaces the listener, so a recycled row always reports the category it
        // currently shows.
        itemView.setOnClickListener { onItemClicked(this, cancelReasonCategory, it) }
    }

    companion object {
        fun create(parent: ViewGroup, chosenCategoryEvent: SingleLiveEvent<CancelReasonCategory>?): CancelReasonCategoryViewHolder {
            return CancelReasonCategoryViewHolder(parent.inflate(LayoutIds.item_cancel_subscription_choice), chosenCategoryEvent)
        }

        private fun onItemClicked(holder: CancelReasonCategoryViewHolder, cancelReasonCategory: CancelReasonCategory, view: View) {
            // With a null event the tap is ignored.
            holder.chosenCategoryEvent?.value = cancelReasonCategory
        }
    }
}
