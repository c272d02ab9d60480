/*
 * Binds an audio chat message into a sent or received bubble, reusing the base class's playback
 * controls. It forwards taps and long presses on the audio box to the ChatItemClickListener with
 * an item type and adapter position. One isSent flag chooses the inflated layout, the seek bar id
 * in the base class and the item type the listeners report.
 */
package chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.ui3.AudioHelperProvider
import co.gallara.datamodel.model.question.chat.AudioMessage
import co.gallara.datamodel.model.question.chat.Message

class AudioMessageViewHolder(itemView: View,
                             isSent: Boolean,
                             audioHelperProvider: AudioHelperProvider?,
                             private val listener: ChatItemClickListener?) : AudioViewHolderBase(itemView, isSent, audioHelperProvider) {

    companion object AudioMessageViewHolderFactory {
        fun newInstance(parent: ViewGroup, isSent: Boolean, audioHelperProvider: AudioHelperProvider?, listener: ChatItemClickListener?): AudioMessageViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                    .inflate(if (isSent) LayoutIds.sent_audio else LayoutIds.received_audio, parent, false)

            return AudioMessageViewHolder(view, isSent, audioHelperProvider, listener)
        }
    }

    // item types: 6 for sent audio, 5 for received audio
    private val clickListener = View.OnClickListener {
        // adapterPosition is NO_POSITION while the item is being removed or its layout is pending,
        // so such taps are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            listener?.apply {
                onItemClick((if (isSent) 6 else 5), it, adapterPosition)
            }
        }
    }

    private val longClickListener = View.OnLongClickListener {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            listener?.apply {
                onItemLongClick((if (isSent) 6 else 5), it, adapterPosition)
            }
        }
        // Returning true consumes the long press even without a listener or position, so no click
        // follows it.
        true
    }

    override fun getOnClickListener(): View.OnClickListener? {
        return clickListener
    }

    override fun getOnLongClickListener(): View.OnLongClickListener? {
        return longClickListener
    }

    /**
     * The isSent parameter here, not the constructor flag, decides whether the seen label is
     * shown.
     */
    override fun bindData(message: Message?, isSent: Boolean) {
        if (message is AudioMessage) {
            prepareAudio(message)
            getAudioBox().setOnClickListener(getOnClickListener())
            getAudioBox().setOnLongClickListener(getOnLongClickListener())
            showSeen(isSent)
        } else {
            // For a non-audio message only the spinner is hidden; no click listeners are attached.
            getProgressBar().visibility = View.GONE
        }

        // Without a listener this handler consumes every touch on the seek bar, so its thumb
        // cannot be dragged.
        if (listener == null) {
            getSeekBar().setOnTouchListener { _, _ -> true }
        }
    }
}
