/*
 * Builds the ordered list of chat items for one question and hands it to a listener. getMessages
 * starts a request whose success callback clears the list and rebuilds it: the question's text,
 * then its photo, then the fetched history in reverse order. Before each item, a time separator is
 * added when more than ten minutes have passed since the previous item, and a tagging item is
 * added for tutors on taggable questions. appendMessage converts live messages the same way and
 * reports only the items it added. messageList and lastTimestamp are shared by both paths, so a
 * load that finishes after an append wipes the appended items.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.AudioMessage
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question

class ChatDataGenerator(var question: Question, var listener: MessageListener?) : ApiResponseCallback {
    private val apiCaller = ApiCaller.getInstance(App.appCxt())
    private val messageList = ArrayList<Message>()

    /**
     * Timestamp of the last item that passed through addTime. It starts at 0, so the first message
     * with a present-day epoch timestamp always gets a separator.
     */
    private var lastTimestamp: Long = 0
    /**
     * Matches any character that is not a letter, number, punctuation or separator, such as emoji
     * and other symbols.
     */
    private val REGEX = "[^\\p{L}\\p{N}\\p{P}\\p{Z}]"
    /**
     * Ten minutes in milliseconds (10 * 60 * 1000 = 600000), the gap that triggers a time
     * separator.
     */
    private val INTERVAL = (10 * 60 * 1000).toLong()

    fun getMessages() {
        apiCaller.getQuestionMessages(question.id, this)
    }

    fun release() {
        messageList.clear()
        listener = null
    }

    fun appendMessage(pubnub: PubnubMessage) {
        val msg = toMessage(pubnub)
        parseForEmoji(msg)
        timestamp(msg)
        // Marks where this message's items begin, so the added range can be reported.
        val start = messageList.size
        val timeIsAdded = addTimeAndItem(msg)

        // The tagging item lands right after the end_session message, inside the same reported
        // range.
        if (msg.messageAction == "end_session") {
            addTaggingMessageIfNeeded()
        }

        when {
            messageList.isEmpty() -> {
                // TODO(): state error
            }
            // More than one new item means a separator or tagging item came with the message; e.g.
            // start 5 and size 7 report items 5 and 6.
            timeIsAdded || messageList.size - start > 1 -> {
                // Passes every item added for this message.
                listener?.onItemsAppended(messageList.subList(start, messageList.size))
            }
            else -> {
                // Only the message itself was added, so it is the last item.
                listener?.onItemAppended(messageList[messageList.lastIndex])
            }
        }
    }

    private fun parseForEmoji(msg: Message) {
        msg.description?.run {
            msg.setIsEmojiOnly(isEmoticonString(this))
        }
    }

    private fun isEmoticonString(str: String): Boolean {
        // Strips symbols and keeps letters, digits, punctuation and spaces. A blank remainder
        // means emoji-only, which also holds for an empty description.
        val rest = str.replace(REGEX.toRegex(), "")
        return rest.trim().isEmpty()
    }

    /**
     * The separator, if any, is added before the message so it sits above it.
     */
    private fun addTimeAndItem(msg: Message): Boolean {
        val timeIsAdd = addTime(msg)
        messageList.add(msg)
        return timeIsAdd
    }

    private fun addTime(msg: Message): Boolean {
        val newTimestamp = msg.rawTimestampInMilliSecs
        // E.g. last 1,000,000 and new 1,700,000 gives a difference of 700,000, which exceeds
        // 600,000 and adds a separator. A difference of exactly 600,000 adds none.
        val isAddTime = if (newTimestamp - lastTimestamp > INTERVAL) {
            messageList.add(Message().apply {
                messageAction = "content"
                type = "time"
                rawTimestampInMilliSecs = newTimestamp
            })
            true
        } else {
            false
        }
        // Updated whether or not a separator was added, so each gap is measured from the previous
        // item.
        lastTimestamp = msg.rawTimestampInMilliSecs
        return isAddTime
    }

    private fun timestamp(msg: Message) {
        // addTime reads this value, so this must run before addTimeAndItem.
        msg.rawTimestampInMilliSecs = UIUtils.stringToTimestamp(msg.createdAt)
    }

    private fun toMessage(pubnub: PubnubMessage): Message {
        return if (pubnub.type == "audio") toAudio(pubnub) else toOthers(pubnub)
    }

    private fun toAudio(pubnub: PubnubMessage): AudioMessage {
        val audioMsg = AudioMessage()
        copy(audioMsg, pubnub)
        audioMsg.audioRecordUrl = pubnub.text
        audioMsg.description = pubnub.audioLength // store duration in description
        return audioMsg
    }

    private fun toOthers(pubnub: PubnubMessage): Message {
        val msg = Message()
        copy(msg, pubnub)
        msg.description = pubnub.text
        return msg
    }

    private fun copy(msg: Message, pubnub: PubnubMessage) {
        msg.id = pubnub.id
        msg.questionId = pubnub.questionId
        msg.type = pubnub.type
        // from must be non-null and numeric, or this line throws.
        msg.gallaraId = pubnub.from!!.toInt()
        msg.pictureUrl = pubnub.fullImage
        msg.pictureThumbUrl = pubnub.fullImage
        msg.updatedAt = pubnub.timestamp
        msg.createdAt = pubnub.timestamp
        msg.messageAction = pubnub.action
        msg.setSystemMessageForStudent(pubnub.systemMsgForStudent)
        msg.setSystemMessageForTutor(pubnub.systemMsgForTutor)
        msg.buttons = pubnub.buttons
    }

    /**
     * The description goes before the photo, and both go through addTimeAndItem so they get
     * separators like any message.
     */
    private fun addQuestionDescAsMessage(list: MutableList<Message>) {
        descriptionToMessage(question)?.also {
            addTimeAndItem(it)
        }

        photoToMessage(question)?.also {
            addTimeAndItem(it)
        }
    }

    private fun photoToMessage(question: Question): Message? {
        // A null or empty thumbnail URL yields no photo item.
        return question.pictureThumbUrl.takeIf { !it.isNullOrEmpty() }?.let {
            basics(Message(), question).apply {
                id = 1
                type = "image"
                messageAction = "content"
                pictureThumbUrl = it
                pictureUrl = question.pictureUrl
                if (question.quizId != null) {
                    quizId = question.quizId
                    topicName = question.topicName
                    quizAnswer = question.quizAnswer
                }
                timestamp(this)
            }
        }
    }

    private fun descriptionToMessage(question: Question): Message? {
        return if (!question.description.isNullOrEmpty()) {
            basics(Message(), question).apply {
                id = 2
                type = "text"
                messageAction = "content"
                description = question.description
                timestamp(this)
            }
        } else {
            null
        }
    }

    private fun basics(msg: Message, question: Question): Message {
        msg.questionId = question.id
        msg.gallaraId = question.askedBy.id
        msg.createdAt = question.createdAt
        msg.updatedAt = question.updatedAt
        return msg
    }

    private fun createTaggingMessage(): Message {
        return Message().apply {
            type = "text"
            messageAction = "tagging"
        }
    }

    private fun addTaggingMessageIfNeeded() {
        // Only a user with the tutor role, on a question marked subtopic-taggable, gets the
        // tagging item.
        if (PrefManager.getRole(App.appCxt()) == Role.TUTOR && question.isSubtopicTaggable) {
            messageList.add(createTaggingMessage())
        }
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        if (requestCode == ApiResponseCallback.RequestCode.GET_QUESTION_MESSAGE) {
            // The cast throws if data is null or of another type.
            val apiWrapper = response?.data as ApiWrapper
            // Rebuild from scratch: question description, photo, then the history.
            messageList.clear()
            // Resetting makes the first rebuilt item get a separator, whatever was appended
            // before.
            lastTimestamp = 0
            addQuestionDescAsMessage(messageList)
            // Text messages get their emoji flag, audio ones are wrapped as AudioMessage, and the
            // rest pass unchanged.
            val list = apiWrapper.messages
                    .reversed()
                    .map { msg ->
                        when (msg.type) {
                            "text" -> msg.apply {
                                parseForEmoji(msg)
                            }
                            "audio" -> AudioMessage(msg)
                            else -> msg
                        }
                    }
            for (msg in list) {
                timestamp(msg)
                addTimeAndItem(msg)
            }

            // On load, the tagging item goes after the history unless the question is still
            // ongoing. On the live path it follows an end_session message instead.
            if (question.aasmState != AasmState.ONGOING) {
                addTaggingMessageIfNeeded()
            }

            // The listener receives the whole list first, then the last-read message id.
            listener?.run {
                onLoaded(messageList)
                onUpdateLastReadMessage(apiWrapper.lastReadMessageId)
            }
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode?, response: BaseResponse<*>?) {
        // A null response is reported as no connection, otherwise its response field goes to
        // onError.
        if (response == null) {
            listener?.onNoInternet()
        } else {
            listener?.onError(response.response)
        }
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode?, err: String?) {
        // Every failed call is reported as no connection, whatever the request code.
        listener?.onNoInternet()
    }
}
