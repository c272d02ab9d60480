/*
 * Shows a fixed chat footer row; binding does nothing, so the row looks the same whatever message
 * it gets.
 */
package co.drasalix.gallara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.drasalix.gallara.R
import co.gallara.datamodel.model.question.chat.Message

class UnresolvedMessageViewHolder(view: View) : ConversationViewHolder(view) {

    override fun bindData(message: Message?) {
        // do nothing
    }

    companion object {
        @JvmStatic
        fun newInstance(viewGroup: ViewGroup): UnresolvedMessageViewHolder {
            // The view is inflated without being attached, leaving the RecyclerView to add it.
            val inflater = LayoutInflater.from(viewGroup.context)
            return UnresolvedMessageViewHolder(inflater.inflate(R.layout.holder_chat_footer, viewGroup, false))
        }
    }

}
