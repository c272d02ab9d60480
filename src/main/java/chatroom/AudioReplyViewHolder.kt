/*
 * Binds a chat bubble that holds an audio message replying to an earlier message, and routes taps
 * and long presses on it to a ChatItemClickListener. newInstance picks the sent or received
 * layout. bindData runs the base-class audio setup, attaches the listeners and fills the
 * quoted-reply preview from replyMsg.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui3.AudioHelperProvider
import co.gallara.datamodel.model.question.chat.AudioMessage
import co.gallara.datamodel.model.question.chat.Message

class AudioReplyViewHolder(
	itemView: View,
	isSent: Boolean,
	audioHelperProvider: AudioHelperProvider?,
	chatItemClickListener: ChatItemClickListener?
) : AudioViewHolderBase(itemView, isSent, audioHelperProvider) {

	companion object {
		fun newInstance(
			parent: ViewGroup,
			isSent: Boolean,
			audioHelperProvider: AudioHelperProvider?,
			chatItemClickListener: ChatItemClickListener?
		): AudioReplyViewHolder {
			return AudioReplyViewHolder(
				LayoutInflater.from(parent.context).inflate(
					if (isSent) R.layout.sent_reply_audio else R.layout.received_reply_audio,
					parent,
					false
				),
				isSent,
				audioHelperProvider,
				chatItemClickListener
			)
		}
	}

	/**
	 * Taps are skipped while the holder has no adapter position, such as during removal. Otherwise
	 * the listener gets 20 for sent or 19 for received, plus the tapped view.
	 */
	private val clickListener = View.OnClickListener { view ->
		if (adapterPosition != RecyclerView.NO_POSITION) {
			chatItemClickListener?.onItemClick(if (isSent) {
				20
			} else 19, view, adapterPosition)
		}
	}

	/**
	 * The long press reports the bubble layout as its view, not the pressed view. It returns true,
	 * so the press is consumed even when there is no bubble layout or position.
	 */
	private val longClickListener = View.OnLongClickListener { view ->
		getBubbleLayout()?.let { layout ->
			if (adapterPosition != RecyclerView.NO_POSITION) {
				chatItemClickListener?.onItemLongClick(if (isSent) 20
				else 19, layout, adapterPosition)
			}
		}
		true
	}

	override fun getOnClickListener(): View.OnClickListener {
		return clickListener
	}

	override fun getOnLongClickListener(): View.OnLongClickListener {
		return longClickListener
	}

	/**
	 * Anything that is not an AudioMessage binds nothing. The isSent argument here only drives
	 * showSeen; the constructor's isSent picks the codes sent to the listener.
	 */
	override fun bindData(message: Message?, isSent: Boolean) {
		if (message is AudioMessage) {
			prepareAudio(message)
			bindClickListeners()
			showSeen(isSent)
			bindReplyPreview(message.replyMsg)
		}
	}
}
