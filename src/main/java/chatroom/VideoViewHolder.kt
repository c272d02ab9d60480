package chatroom

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPrefs
import app.resources.R
import co.gallara.datamodel.model.question.chat.Message

/**
 * Row for system messages (MessageAdapter.VIEW_TYPE_SYSTEM_MESSAGE): the role's canned text, or the
 * description, and at most one action button whose key goes in the button_action tag; a tap on it
 * is reported as item type 7.
 */
class VideoViewHolder(itemView: View, private val listener: ChatItemClickListener?) : BaseMessageViewHolder(itemView) {

    private val textView: TextView = itemView.findViewById(R.id.text_received)
    private val button: TextView = itemView.findViewById<TextView>(R.id.button).apply {
        setOnClickListener { view ->
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemClick(7, view, adapterPosition)
            }
        }
    }

    override fun bindData(data: Message) {
        val text = if (AppPrefs.isStudent()) data.cannedMessageForStudent else data.cannedMessageForTutor
        textView.text = if (TextUtils.isEmpty(text)) data.description else text

        val key = data.buttons?.keys?.firstOrNull()
        if (key != null) {
            button.text = data.buttons[key]
            button.setTag(R.id.button_action, key)
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, listener: ChatItemClickListener?): VideoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_system_message, parent, false)
            return VideoViewHolder(view, listener)
        }
    }
}
