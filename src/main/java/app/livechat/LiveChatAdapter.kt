/*
 * Backs a live chat list with an in-memory list of ChatMessage2 entries that grows by appending or
 * is replaced all at once. Each row is one TextView: a normal message shows a shortened sender
 * name before the body, and a system notice shows its text alone, each in its own colour.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui3.getColor
import app.ui3.getHighlightedString
import co.gallara.datamodel.model.live.LiveLesson

class LiveChatAdapter : RecyclerView.Adapter<LiveChatAdapter.LiveChatMessageViewHolder>() {

    private val messages = arrayListOf<ChatMessage2>()

    inner class LiveChatMessageViewHolder(parent: ViewGroup) : BaseViewHolder<LiveLesson>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_live_chat_message, parent, false)
    )

    /**
     * Adds at the end and notifies only that slot; with three messages held, the new one is
     * inserted at index 3.
     */
    fun appendMessage(message: ChatMessage2) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Replaces every entry and redraws all rows, for when the whole history is loaded at once.
     */
    fun setData(data: List<ChatMessage2>) {
        messages.clear()
        messages.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LiveChatMessageViewHolder, position: Int) {
        val message = messages[position]

        with(holder.itemView) {
            when (message) {
                is ChatMessage2.NormalMessage -> {
                    val (displayName, chatMessage) = message
                    // Names over 12 characters are cut to 12 plus "... ", so a sender
                    // "ABCDEFGHIJKLMNO" with message "hi" gives "ABCDEFGHIJKL... : hi"; a name of
                    // exactly 12 stays whole.
                    val name = displayName.let { name ->
                        if (name.length > 12) {
                            "${name.substring(0, 12)}... "
                        } else {
                            name
                        }
                    }

                    // Both branches set the text colour because rows are recycled and would
                    // otherwise keep the previous message's colour.
                    findViewById<TextView>(ViewIds.message).setTextColor(getColor(ColorRes2.text80))
                    // The message body is passed as target with text100, over the text80 base
                    // colour set just above.
                    findViewById<TextView>(ViewIds.message).text = getHighlightedString(
                        origin = "$name: $chatMessage",
                        target = chatMessage,
                        colorRes = ColorRes2.text100,
                        bold = false
                    )
                }
                is ChatMessage2.SystemMessage -> {
                    findViewById<TextView>(ViewIds.message).text = message.message
                    findViewById<TextView>(ViewIds.message).setTextColor(getColor(ColorRes2.text60))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveChatMessageViewHolder {
        return LiveChatMessageViewHolder(parent)
    }
}
