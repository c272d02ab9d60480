/*
 * Binds one title/subtitle row in the cancel-subscription list and hides the subtitle view when
 * its text is empty.
 */
package cancelsubscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.visibleIf
import app.resources.LayoutIds
import app.resources.ViewIds

class CancelSubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(title: String, subTitle: String) {
        with(itemView) {
            findViewById<TextView>(ViewIds.titleTextView).text = title
            findViewById<TextView>(ViewIds.subTitleTextView).text = subTitle
            // An empty subtitle hides the view rather than leaving a blank line.
            findViewById<TextView>(ViewIds.subTitleTextView).visibleIf(subTitle.isNotEmpty())
        }
    }

    companion object {
        fun create(parent: ViewGroup): CancelSubscriptionViewHolder {
            // Inflates item_cancel_subscription_title for the given parent.
            return CancelSubscriptionViewHolder(parent.inflate(LayoutIds.item_cancel_subscription_title))
        }
    }
}
