/*
 * Binds the search footer row: it shows the remaining question quota and turns taps on two areas
 * into one of two single-fire events, which whoever observes them handles.
 */
package search

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.architecture.SingleLiveEvent
import app.resources.ViewIds
import app.ui3.QuotaManager
import search.SearchResultItem.FooterItem

internal class AskQuestionViewHolder(
    view: View,
    private val openLookingForDialogEvent: SingleLiveEvent<Void>,
    private val askQuestionEvent: SingleLiveEvent<Void>
) : SearchBaseHolder<FooterItem>(view) {

    override fun onBind(data: FooterItem) {
        // The quota text is read again on each bind instead of being kept in the holder.
        itemView.findViewById<TextView>(ViewIds.remainQuota).text = QuotaManager.getHomeQuotaString("qa")

        // Listeners are set on every bind. Each call replaces the previous listener on a reused
        // view, so taps never stack.
        itemView.findViewById<ConstraintLayout>(ViewIds.askForHelp).setOnClickListener {
            onAskForHelpClicked(it)
        }

        itemView.findViewById<ConstraintLayout>(ViewIds.askTutor).setOnClickListener {
            onAskTutorClicked(it)
        }
    }

    private fun onAskForHelpClicked(view: View) {
        openLookingForDialogEvent.call()
    }

    private fun onAskTutorClicked(view: View) {
        askQuestionEvent.call()
    }
}
