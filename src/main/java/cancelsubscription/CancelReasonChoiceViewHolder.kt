/*
 * Does the same job as the category row holder, but for a single choice. It shows the choice
 * description in the choice item layout and, on tap, sets the chosenChoice event that the adapter
 * hands in.
 */
package cancelsubscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.resources.ViewIds
import co.gallara.datamodel.model.transaction.student.CancelReasonChoice

class CancelReasonChoiceViewHolder(
    view: View,
    private val chosenChoiceEvent: SingleLiveEvent<CancelReasonChoice>?
) : RecyclerView.ViewHolder(view) {

    fun bind(cancelReasonChoice: CancelReasonChoice) {
        itemView.findViewById<TextView>(ViewIds.choiceDescription).text = cancelReasonChoice.description
        // Rebinding replaces the listener, so a recycled row reports the choice it now shows.
        itemView.setOnClickListener { onItemClicked(this, cancelReasonChoice, it) }
    }

    companion object {
        fun create(parent: ViewGroup, chosenChoiceEvent: SingleLiveEvent<CancelReasonChoice>?): CancelReasonChoiceViewHolder {
            return CancelReasonChoiceViewHolder(parent.inflate(LayoutIds.item_cancel_subscription_choice), chosenChoiceEvent)
        }

        private fun onItemClicked(holder: CancelReasonChoiceViewHolder, cancelReasonChoice: CancelReasonChoice, view: View) {
            // The tap is ignored when no event was supplied.
            holder.chosenChoiceEvent?.value = cancelReasonChoice
        }
    }
}
