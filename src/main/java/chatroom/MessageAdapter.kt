/*
 * Feeds a RecyclerView with chat messages followed by two extra rows, a typing bubble and a
 * footer, and picks a holder layout for each message from its sender, type and message action.
 * updateMessages diffs the new list against the held copy and then replaces it, and other methods
 * map adapter positions straight to indexes in that list. Per-row display state lives in adapter
 * fields: the selected text row, the own message carrying the seen marker, and whether the typing
 * bubble shows. Changes to that state go out as string payloads through notifyItemChanged. The
 * payload overload of onBindViewHolder turns those strings into small partial updates for each
 * holder kind and falls back to a full bind for anything it does not recognise.
 */
package chatroom

import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.TypingIndicatorViewHolder
import app.config2.AppPrefs
import app.ui.BaseViewHolder
import app.ui3.AudioEvent
import app.ui3.AudioHelperProvider
import app.ui3.MessageDiffCallback
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.chat.AudioMessage
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.Question
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Adapter for message streams
 */
class MessageAdapter constructor(
        private val userId: Int,
        private val tutorId: Int?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to each message holder when onCreateViewHolder builds it, so holders created before
     * this is assigned receive null.
     */
    var conversationClickListener: ChatItemClickListener? = null
    /**
     * Passed to the audio and audio reply holders when they are created.
     */
    var audioHelperOwner: AudioHelperProvider? = null
    /**
     * Read at bind time: tagging rows are bound to it and skipped while it is null, and image rows
     * use its isFinished flag, treating null as not finished.
     */
    var question: Question? = null
    /**
     * Held copy of the last list given to updateMessages; index i is adapter position i, so the
     * typing and footer rows sit just past its end.
     */
    private val messages = arrayListOf<Message>()

    /**
     * Whether the typing bubble should show; the row is counted whenever messages exist, and this
     * flag only drives what its holder displays.
     */
    private val typingVisible = AtomicBoolean(false)

    /**
     * Adapter position of the text row whose details are open, or -1 when none is.
     */
    private var selectedTextPosition = -1

    /**
     * Adapter position of the own message carrying the seen marker, or -1 until a seenMessage call
     * has matched.
     */
    private var lastSeenPosition = -1

    /**
     * Returns null for the typing and footer positions, which lie beyond the list.
     */
    private fun getMessage(position: Int): Message? {
        return messages.getOrNull(position)
    }

    /**
     * Decides which side a message is drawn on, relative to the signed-in id in AppPrefs. Example
     * with userId 5 and tutorId 9: signed in as 9, sender 9 is own and sender 5 is not; signed in
     * as 7, none of the first three tests match, so sender 5 is drawn as own and sender 9 as
     * received.
     */
    private fun isOwnMessage(senderId: Int) : Boolean {
        return when {
            senderId == AppPrefs.UserPrefs.id -> true
            userId == AppPrefs.UserPrefs.id -> false
            tutorId != null && tutorId == AppPrefs.UserPrefs.id -> false
            userId == senderId -> true
            else -> false
        }
    }

    /**
     * handleAudioPayloads acts on this payload by passing the row's AudioMessage to the holder's
     * audioClick instead of rebinding.
     */
    fun onAudioClick(position: Int) {
        notifyItemChanged(position, PAYLOAD_AUDIO_CLICK)
    }

    /**
     * Finds the row by message id and forwards the event name as the payload; handleAudioPayloads
     * reacts to AUDIO_UPDATED, AUDIO_PLAYING and AUDIO_PAUSED and rebinds in full for names it
     * does not list.
     */
    fun onAudioEventChanged(event: AudioEvent) {
        val position = messages.indexOfFirst { it.id == event.id }
        notifyItemChanged(position, event.eventName)
    }

    /**
     * Moves the seen marker to the last own message at or before the message with the given id
     */
    fun seenMessage(messageId: Int) {
        // Ids below zero are ignored. The scan keeps the index of the latest own, non-system
        // message so far and, on reaching the target id, moves the marker there; own messages at 0
        // and 2 with the target at 3 put the marker on 2. If no own message comes before the
        // target, nothing changes.
        if (messageId > -1) {
            var lastClientPosition = -1
            messages.forEachIndexed { index, oldMessage ->
                if (isOwnMessage(oldMessage.gallaraId) && !ChatroomActivity.isSystemMessage(oldMessage)) {
                    lastClientPosition = index
                }
                if (oldMessage.id == messageId && lastClientPosition > -1) {
                    updateSeenPosition(lastClientPosition)
                }
            }
        }
    }

    /**
     * The typing bubble takes the first slot after the last message.
     */
    private fun getTypingPosition(): Int = messages.size

    /**
     * The footer follows the typing slot, so with 3 messages the typing row is 3 and the footer is
     * 4.
     */
    private fun getFooterPosition(): Int = messages.size + HEADER_SIZE

    /**
     * An empty list shows nothing, not even the typing or footer rows; otherwise both extra rows
     * are added, so 3 messages give 5 items.
     */
    override fun getItemCount(): Int {
        return when {
            messages.isEmpty() -> 0
            else -> messages.size + BOTTOM_VIEW_SIZE
        }
    }

    /**
     * View type for a message drawn on the own side. Text with an empty action, or with an unknown
     * action, is shown as a system message. AI messages pick sent or received layouts by the
     * signed-in role rather than by sender, so for them the result matches
     * getViewTypeForStringTypeReceived. Unknown types give VIEW_TYPE_UNRESOLVED.
     */
    private fun getViewTypeForStringType(message: Message) = when (message.type) {
        "text" -> {
            if (TextUtils.isEmpty(message.messageAction)) {
                VIEW_TYPE_SYSTEM_MESSAGE
            } else {
                when (message.messageAction) {
                    "content" -> {
                        when {
                            // A reply takes priority over emoji-only content.
                            message.hasReplyMsg() -> VIEW_TYPE_REPLY_TEXT_SENT
                            message.isEmojiOnly() -> VIEW_TYPE_EMOJI_SENT
                            else -> VIEW_TYPE_TEXT_SENT
                        }
                    }
                    "ai_message" -> {
                        when {
                            message.hasReplyMsg() -> if (AppPrefs.role == Role.TUTOR) {
                                VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_SENT
                            } else {
                                VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_RECEIVED
                            }
                            else -> if (AppPrefs.role == Role.TUTOR) {
                                VIEW_TYPE_AI_MESSAGE_TEXT_SENT
                            } else {
                                VIEW_TYPE_AI_MESSAGE_TEXT_RECEIVED
                            }
                        }
                    }
                    "tagging" -> {
                        VIEW_TYPE_TAGGING
                    }
                    else -> VIEW_TYPE_SYSTEM_MESSAGE
                }
            }
        }
        "image" -> when {
            message.hasReplyMsg() -> VIEW_TYPE_REPLY_IMAGE_SENT
            else -> VIEW_TYPE_IMAGE_SENT
        }
        "audio" -> when {
            message.hasReplyMsg() -> VIEW_TYPE_REPLY_AUDIO_SENT
            else -> VIEW_TYPE_AUDIO_SENT
        }
        "time" -> VIEW_TYPE_TIME
        "question_desc" -> VIEW_TYPE_QUESTION_TEXT_SENT
        "question_image" -> VIEW_TYPE_QUESTION_IMAGE_SENT
        else -> VIEW_TYPE_UNRESOLVED
    }

    /**
     * Mirror of getViewTypeForStringType for messages from others; only the text, emoji, reply,
     * image, audio and question layouts switch to their received variants.
     */
    private fun getViewTypeForStringTypeReceived(message: Message) = when (message.type) {
        "text" -> {
            if (TextUtils.isEmpty(message.messageAction)) {
                VIEW_TYPE_SYSTEM_MESSAGE
            } else {
                when (message.messageAction) {
                    "content" -> {
                        when {
                            message.hasReplyMsg() -> VIEW_TYPE_REPLY_TEXT_RECEIVED
                            message.isEmojiOnly() -> VIEW_TYPE_EMOJI_RECEIVED
                            else -> VIEW_TYPE_TEXT_RECEIVED
                        }
                    }
                    "ai_message" -> {
                        when {
                            message.hasReplyMsg() -> if (AppPrefs.role == Role.TUTOR) {
                                VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_SENT
                            } else {
                                VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_RECEIVED
                            }
                            else -> if (AppPrefs.role == Role.TUTOR) {
                                VIEW_TYPE_AI_MESSAGE_TEXT_SENT
                            } else {
                                VIEW_TYPE_AI_MESSAGE_TEXT_RECEIVED
                            }
                        }
                    }
                    "tagging" -> {
                        VIEW_TYPE_TAGGING
                    }
                    else -> VIEW_TYPE_SYSTEM_MESSAGE
                }
            }
        }
        "image" -> when {
            message.hasReplyMsg() -> VIEW_TYPE_REPLY_IMAGE_RECEIVED
            else -> VIEW_TYPE_IMAGE_RECEIVED
        }
        "audio" -> when {
            message.hasReplyMsg() -> VIEW_TYPE_REPLY_AUDIO_RECEIVED
            else -> VIEW_TYPE_AUDIO_RECEIVED
        }
        "time" -> VIEW_TYPE_TIME
        "question_desc" -> VIEW_TYPE_QUESTION_TEXT_RECEIVED
        "question_image" -> VIEW_TYPE_QUESTION_IMAGE_RECEIVED
        else -> VIEW_TYPE_UNRESOLVED
    }

    /**
     * Message positions are split by isOwnMessage. Past the list end, the typing and footer
     * positions are matched, and any other position logs and returns -1, which onCreateViewHolder
     * turns into the alternate footer holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getMessage(position)?.let { isOwnMessage(it.gallaraId) } ?: false -> getViewTypeForStringType(getMessage(position)!!)
            getMessage(position)?.let { !isOwnMessage(it.gallaraId) } ?: false -> getViewTypeForStringTypeReceived(getMessage(position)!!)
            position == getTypingPosition() -> VIEW_TYPE_TYPING_BUBBLE
            position == getFooterPosition() -> VIEW_TYPE_FOOTER
            else -> {
                Log.d(TAG, "somethings wrong")
                -1
            }
        }
    }

    /**
     * Each view type maps to one holder. Text and AI text share ChatTextHolder with an isAi flag,
     * and emoji rows reuse it with isEmoji set. VIEW_TYPE_UNRESOLVED and any unlisted value fall
     * through to ChatFooterAltHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : BaseViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_TEXT_SENT, VIEW_TYPE_AI_MESSAGE_TEXT_SENT -> ChatTextHolder.newInstance(parent, isSent = true, isEmoji = false, isAi = viewType == VIEW_TYPE_AI_MESSAGE_TEXT_SENT, itemListener = conversationClickListener)
            VIEW_TYPE_TEXT_RECEIVED, VIEW_TYPE_AI_MESSAGE_TEXT_RECEIVED -> ChatTextHolder.newInstance(parent, isSent = false, isEmoji = false, isAi = viewType == VIEW_TYPE_AI_MESSAGE_TEXT_RECEIVED, itemListener = conversationClickListener)
            VIEW_TYPE_IMAGE_RECEIVED -> ChatImageHolder.newInstance(parent, isSent = false, itemListener = conversationClickListener)
            VIEW_TYPE_IMAGE_SENT -> ChatImageHolder.newInstance(parent, isSent = true, itemListener = conversationClickListener)
            VIEW_TYPE_AUDIO_RECEIVED -> AudioMessageViewHolder.newInstance(parent, isSent = false, audioHelperProvider = audioHelperOwner, listener = conversationClickListener)
            VIEW_TYPE_AUDIO_SENT -> AudioMessageViewHolder.newInstance(parent, isSent = true, audioHelperProvider = audioHelperOwner, listener = conversationClickListener)
            VIEW_TYPE_SYSTEM_MESSAGE -> VideoViewHolder.newInstance(parent, conversationClickListener)
            VIEW_TYPE_TYPING_BUBBLE -> TypingIndicatorViewHolder.newInstance(parent)
            VIEW_TYPE_TIME -> ChatTimeHolder.newInstance(parent)
            VIEW_TYPE_FOOTER -> ChatFooterHolder.newInstance(parent)
            VIEW_TYPE_EMOJI_SENT -> ChatTextHolder.newInstance(parent = parent, isSent = true, isEmoji = true, itemListener = conversationClickListener)
            VIEW_TYPE_EMOJI_RECEIVED -> ChatTextHolder.newInstance(parent = parent, isSent = false, isEmoji = true, itemListener = conversationClickListener)
            VIEW_TYPE_TAGGING -> TaggingMessageViewHolder.newInstance(parent, clickListener = conversationClickListener)
            VIEW_TYPE_REPLY_TEXT_SENT, VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_SENT -> ReplyMessageViewHolder.newInstance(parent, true, viewType == VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_SENT, conversationClickListener)
            VIEW_TYPE_REPLY_TEXT_RECEIVED , VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_RECEIVED-> ReplyMessageViewHolder.newInstance(parent, false, viewType == VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_RECEIVED, conversationClickListener)
            VIEW_TYPE_REPLY_IMAGE_SENT -> ReplyImageViewHolder.newInstance(parent, true, conversationClickListener)
            VIEW_TYPE_REPLY_IMAGE_RECEIVED -> ReplyImageViewHolder.newInstance(parent, false, conversationClickListener)
            VIEW_TYPE_REPLY_AUDIO_SENT -> AudioReplyViewHolder.newInstance(parent, true, audioHelperOwner, conversationClickListener)
            VIEW_TYPE_REPLY_AUDIO_RECEIVED -> AudioReplyViewHolder.newInstance(parent, false, audioHelperOwner, conversationClickListener)
            VIEW_TYPE_QUESTION_TEXT_SENT -> TextMessageViewHolder2.newInstance(parent, true, conversationClickListener)
            VIEW_TYPE_QUESTION_TEXT_RECEIVED -> TextMessageViewHolder2.newInstance(parent, false, conversationClickListener)
            VIEW_TYPE_QUESTION_IMAGE_SENT -> ImageMessageViewHolder2.newInstance(parent, true, conversationClickListener)
            VIEW_TYPE_QUESTION_IMAGE_RECEIVED -> ImageMessageViewHolder2.newInstance(parent, false, conversationClickListener)
            else -> ChatFooterAltHolder.newInstance(parent)
        }
    }

    /**
     * onCreateViewHolder returns only BaseViewHolder instances, so this cast holds for holders
     * this adapter created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as BaseViewHolder<*>, position)
    }

    /**
     * Recomputes the view type and casts the holder to the matching base class; a holder of
     * another class is skipped by the safe casts.
     */
    fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (getItemViewType(position)) {
            // The last-seen flag reduces to: this row holds the marker, or it is the selected row
            // and lies before the marker. With lastSeenPosition 5, a selected row 3 shows seen,
            // while a selected row 7 does not.
            VIEW_TYPE_TEXT_RECEIVED, VIEW_TYPE_TEXT_SENT, VIEW_TYPE_EMOJI_SENT, VIEW_TYPE_EMOJI_RECEIVED, VIEW_TYPE_REPLY_TEXT_SENT, VIEW_TYPE_REPLY_TEXT_RECEIVED, VIEW_TYPE_QUESTION_TEXT_SENT, VIEW_TYPE_QUESTION_TEXT_RECEIVED, VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_SENT, VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_RECEIVED, VIEW_TYPE_AI_MESSAGE_TEXT_SENT, VIEW_TYPE_AI_MESSAGE_TEXT_RECEIVED -> {
                (holder as? TextMessageViewHolder)?.bindData(
                    currentMessage = getMessage(position), isSelectedItem = position == selectedTextPosition,
                    isLastSeenItem = !(position != lastSeenPosition && (selectedTextPosition != position || position >= lastSeenPosition))
                )
            }
            // Image rows also receive whether the question is finished.
            VIEW_TYPE_IMAGE_RECEIVED, VIEW_TYPE_IMAGE_SENT, VIEW_TYPE_REPLY_IMAGE_SENT, VIEW_TYPE_REPLY_IMAGE_RECEIVED, VIEW_TYPE_QUESTION_IMAGE_SENT, VIEW_TYPE_QUESTION_IMAGE_RECEIVED -> (holder as? ImageMessageViewHolder)?.bindData(
                    currentMessage = getMessage(position),
                    isSeen = position == lastSeenPosition,
                    isQuestionClosed = question?.isFinished ?: false
            )
            VIEW_TYPE_AUDIO_SENT, VIEW_TYPE_AUDIO_RECEIVED, VIEW_TYPE_REPLY_AUDIO_SENT, VIEW_TYPE_REPLY_AUDIO_RECEIVED -> (holder as? AudioViewHolderBase)?.bindData(
                    currentMessage = getMessage(position),
                    isSeen = position == lastSeenPosition)

            // Reads the shared flag, so a full rebind reflects the latest toggleTypingView call.
            VIEW_TYPE_TYPING_BUBBLE -> (holder as? TypingIndicatorViewHolder)?.bindData(typingVisible.get())
            // The return ends the bind without touching the holder when no message sits at the
            // position.
            VIEW_TYPE_TIME -> (holder as? ChatTimeHolder)?.bindData(getMessage(position) ?: return)
            // Tagging rows stay unbound while question is null.
            VIEW_TYPE_TAGGING -> question?.run { (holder as? TaggingMessageViewHolder)?.bindData(this) }
            // Unresolved and footer rows carry no data to bind.
            VIEW_TYPE_UNRESOLVED -> {
            }
            VIEW_TYPE_FOOTER -> {
            }
            else -> (holder as? BaseMessageViewHolder)?.bindData(getMessage(position) ?: return)
        }
    }

    /**
     * Sends no payload, so each row whose action is tagging, matched ignoring case, gets a full
     * bind and picks up the current question.
     */
    fun updateTaggingMessage() {
        messages.forEachIndexed { index: Int, message: Message ->
            if (!TextUtils.isEmpty(message.messageAction) && message.messageAction.equals("tagging", true)) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * RecyclerView calls this overload with any payloads merged since the last bind; an empty list
     * asks for a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder as BaseViewHolder<*>, position, payloads)
    }

    /**
     * Typing and audio holders are routed by class whatever the payloads hold. Any other holder
     * that receives payloads must be a BaseMessageViewHolder, because the cast below is unchecked
     * and throws otherwise.
     */
    fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        when {
            holder is TypingIndicatorViewHolder -> {
                handleTypingPayloads(holder, position, payloads)
            }
            holder is AudioViewHolderBase -> {
                handleAudioPayloads(holder, position, payloads)
            }
            payloads.isNotEmpty() -> {
                handleTextPayloads(holder as BaseMessageViewHolder, position, payloads)
            }
            else -> {
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * The payload only signals that visibility changed; the value shown comes from typingVisible,
     * so merged SHOW and HIDE payloads still end in the current state.
     */
    private fun handleTypingPayloads(holder: TypingIndicatorViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.contains("HIDE_TYPING") || payloads.contains("SHOW_TYPING") -> {
                holder.bindData(typingVisible.get())
            }
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * Checks run in a fixed order, so a click wins over status updates and animation when several
     * payloads are merged into one list. Unknown payloads lead to a full bind.
     */
    private fun handleAudioPayloads(holder: AudioViewHolderBase, position: Int, payloads: MutableList<Any>) {
        when {
            // Only AudioMessage rows react; rows holding other message classes are left as they
            // are.
            payloads.contains(PAYLOAD_AUDIO_CLICK) -> (getMessage(position) as? AudioMessage)?.run { holder.audioClick(this) }
            payloads.contains("AUDIO_UPDATED") || payloads.contains("AUDIO_PLAYING") || payloads.contains("AUDIO_PAUSED") -> {
                (getMessage(position) as? AudioMessage)?.run { holder.updateAudioInfo(this) }
            }
            payloads.contains("START_ANIMATION") -> holder.startAnimation()
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * As with audio, the first matching payload wins, and time visibility follows the payload name
     * directly.
     */
    private fun handleTextPayloads(holder: BaseMessageViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.contains("SHOW_BOTH") -> {
                holder.showTime(true)
                holder.showSeen(true)
            }
            payloads.contains("HIDE_BOTH") -> {
                holder.showTime(false)
                holder.showSeen(false)
            }
            payloads.contains("SHOW_TIME_ONLY") -> holder.showTime(true)
            payloads.contains("HIDE_TIME_ONLY") -> holder.showTime(false)
            // Both seen payloads recompute from current state using the same rule as the full
            // bind, so a HIDE_SEEN_ONLY still leaves the label visible on a selected row that lies
            // before the marker.
            payloads.contains("SHOW_SEEN_ONLY") || payloads.contains("HIDE_SEEN_ONLY") -> {
                holder.showSeen(position == lastSeenPosition || (position == selectedTextPosition && position < lastSeenPosition))
            }
            payloads.contains("START_ANIMATION") -> holder.startAnimation()
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * Shows the marker on the new row and, unless the old row is the selected one, sends it
     * HIDE_SEEN_ONLY. The payload binds run in a later layout pass, after lastSeenPosition is
     * updated below, so handleTextPayloads reads the new value.
     */
    private fun updateSeenPosition(position: Int) {
        if (lastSeenPosition == -1) {
            // First marker: a selected row shows both time and seen, any other row just seen.
            notifyItemChanged(position, if (position == selectedTextPosition) "SHOW_BOTH" else "SHOW_SEEN_ONLY")
        } else {
            if (lastSeenPosition != selectedTextPosition) {
                // Enter here only if previously seen and not the currently selected item.
                notifyItemChanged(lastSeenPosition, "HIDE_SEEN_ONLY")
            }
            notifyItemChanged(position, if (position == selectedTextPosition) "SHOW_BOTH" else "SHOW_SEEN_ONLY")
        }
        lastSeenPosition = position
    }

    /**
     * @param position the position of the item to be toggled
     */
    fun toggleTextViewDetails(position: Int) {
        // Opening a row after the marker shows time only, while a row at or before it shows time
        // and seen. Example with lastSeenPosition 4: tapping row 6 sends SHOW_TIME_ONLY, and
        // tapping row 2 sends SHOW_BOTH.
        if (selectedTextPosition == -1) {
            notifyItemChanged(position, if (position > lastSeenPosition) "SHOW_TIME_ONLY" else "SHOW_BOTH")
            selectedTextPosition = position
        } else {
            // Tapping the open row closes it; the marker row keeps its seen label and hides only
            // the time.
            if (position == selectedTextPosition) {
                notifyItemChanged(position, if (position == lastSeenPosition) "HIDE_TIME_ONLY" else "HIDE_BOTH")
                selectedTextPosition = -1
            } else {
                // Switching rows closes the old one before opening the new one, so at most one row
                // is selected.
                notifyItemChanged(selectedTextPosition, if (selectedTextPosition == lastSeenPosition) "HIDE_TIME_ONLY" else "HIDE_BOTH")
                notifyItemChanged(position, if (position > lastSeenPosition) "SHOW_TIME_ONLY" else "SHOW_BOTH")
                selectedTextPosition = position
            }
        }
    }

    /**
     * Both the audio and the text payload paths handle START_ANIMATION by calling startAnimation
     * on the holder.
     */
    fun toggleItemAnimation(position: Int) {
        notifyItemChanged(position, "START_ANIMATION")
    }

    fun toggleTypingView(shouldShow: Boolean) {
        // Reduces double calls
        val success = typingVisible.compareAndSet(!shouldShow, shouldShow)
        // compareAndSet only succeeds when the flag actually flips, so a call with the current
        // state sends nothing.
        if (success) {
            val typingPayload = if (shouldShow) "SHOW_TYPING" else "HIDE_TYPING"

            // Targets the slot just past the last message.
            notifyItemChanged(getTypingPosition(), typingPayload)
        }
    }

    /**
     * The given list is copied into the held one, so later changes to the caller's list do not
     * reach the adapter until the next call.
     */
    fun updateMessages(messages: List<Message>) {
        val diffUtilResult = DiffUtil.calculateDiff(MessageDiffCallback(this.messages, messages))
        diffUtilResult.dispatchUpdatesTo(this)
        this.messages.clear()
        this.messages.addAll(messages)

        if (typingVisible.get()) {
            toggleTypingView(true)
        }
    }

    /**
     * True only when the footer is the last visible row, meaning the list is scrolled to the
     * bottom; with 3 messages, findLastVisibleItemPosition must return 4.
     */
    fun showTypingView(layoutManager: LinearLayoutManager): Boolean {
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        return lastVisiblePosition == getFooterPosition()
    }

    companion object {

        /**
         * Sent by onAudioClick and checked first in handleAudioPayloads.
         */
        const val PAYLOAD_AUDIO_CLICK = "PAYLOAD_AUDIO_CLICK"

        /**
         * Offset from messages.size to the footer position, leaving one slot for the typing row.
         */
        private val HEADER_SIZE = 1

        private val TOP_PADDING = 1

        /**
         * Two rows follow the messages, the typing bubble and the footer, and getItemCount adds
         * them.
         */
        val BOTTOM_VIEW_SIZE = TOP_PADDING + HEADER_SIZE

        val TAG: String = MessageAdapter::class.java.simpleName

        /**
         * View type ids must stay distinct. 14 has no holder case and builds ChatFooterAltHolder,
         * as does the -1 from getItemViewType.
         */
        const val VIEW_TYPE_AUDIO_RECEIVED = 5
        const val VIEW_TYPE_AUDIO_SENT = 6
        const val VIEW_TYPE_EMOJI_RECEIVED = 11
        const val VIEW_TYPE_EMOJI_SENT = 12
        const val VIEW_TYPE_FOOTER = 10
        const val VIEW_TYPE_IMAGE_RECEIVED = 3
        const val VIEW_TYPE_IMAGE_SENT = 4
        const val VIEW_TYPE_SYSTEM_MESSAGE = 7
        const val VIEW_TYPE_TAGGING = 13
        const val VIEW_TYPE_TEXT_RECEIVED = 1
        const val VIEW_TYPE_TEXT_SENT = 2
        const val VIEW_TYPE_TIME = 9
        const val VIEW_TYPE_TYPING_BUBBLE = 8
        const val VIEW_TYPE_UNRESOLVED = 14
        const val VIEW_TYPE_QUESTION_TEXT_SENT = 21
        const val VIEW_TYPE_QUESTION_TEXT_RECEIVED = 22
        const val VIEW_TYPE_QUESTION_IMAGE_SENT = 23
        const val VIEW_TYPE_QUESTION_IMAGE_RECEIVED = 24
        const val VIEW_TYPE_REPLY_TEXT_SENT = 15
        const val VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_SENT = 25
        const val VIEW_TYPE_REPLY_TEXT_RECEIVED = 16
        const val VIEW_TYPE_AI_MESSAGE_REPLY_TEXT_RECEIVED = 26
        const val VIEW_TYPE_AI_MESSAGE_TEXT_SENT = 27
        const val VIEW_TYPE_AI_MESSAGE_TEXT_RECEIVED = 28
        const val VIEW_TYPE_REPLY_IMAGE_SENT = 17
        const val VIEW_TYPE_REPLY_IMAGE_RECEIVED = 18
        const val VIEW_TYPE_REPLY_AUDIO_SENT = 20
        const val VIEW_TYPE_REPLY_AUDIO_RECEIVED = 19
    }
}
