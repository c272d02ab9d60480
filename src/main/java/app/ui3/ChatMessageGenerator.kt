/*
 * Turns a question and its chat history into one flat display list, then keeps extending that list
 * with live messages. getMessages fetches the history. On success, handleLoadedMessages clears the
 * list and the gap clock, adds the question items, converts and timestamps every message, and
 * hands the whole list to the listener. appendMessage converts one incoming PubnubMessage, runs it
 * through the same timestamp and gap logic, and reports only the items it added. Both paths share
 * the list and lastMessageTimestamp, so a later load discards anything appended before it.
 */
package app.ui3

import app.architecture.Result
import chatroom.MessageRemoteDataSource
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.AudioMessage
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import app.config2.AppPrefs

/**
 * Builds the ordered chat list: question description, question image, then messages, with time
 * markers before any message that follows a gap of more than ten minutes, and an optional tagging
 * item once the chat has ended.
 */
class ChatMessageGenerator(
        private var question: Question,
        private var listener: MessageListListener?) {

    private val chatRepository = MessageRemoteDataSource()
    /**
     * Holds real messages plus synthetic time-marker and tagging items; onLoaded receives this
     * same instance.
     */
    private val messageList = ArrayList<Message>()
    /**
     * Matches any character that is not a letter, digit, punctuation or separator, so stripping
     * its matches removes emoji and other symbols.
     */
    private val nonEmojiRegex = "[^\\p{L}\\p{N}\\p{P}\\p{Z}]"

    /**
     * Starts at 0 and is reset on each load, so the first item gets a marker whenever its
     * timestamp exceeds ten minutes.
     */
    private var lastMessageTimestamp: Long = 0
    private val timeSeparatorGapMillis = 1000L * 60 * 10

    private fun addQuestionMessages() {
        createQuestionDescMessage(question)?.let {
            addWithTimeMarker(it)
        }

        createQuestionImageMessage(question)?.let {
            addWithTimeMarker(it)
        }
    }

    private fun addTaggingMessage() {
        if (AppPrefs.getRole() == Role.TUTOR && question.isSubtopicTaggable) {
            messageList.add(createTaggingMessage())
        }
    }

    /**
     * Compares against the previous item, not the previous marker, and always advances the clock.
     * Example: previous 1,000,000 ms and message 1,600,001 ms give a gap of 600,001, which is over
     * 600,000, so a marker carrying 1,600,001 goes in first; a gap of exactly 600,000 adds none.
     */
    private fun insertTimeMarkerIfGap(message: Message): Boolean {
        message.rawTimestampInMilliSecs.let {
            val isGapMoreThan10mins = it - lastMessageTimestamp > timeSeparatorGapMillis
            if (isGapMoreThan10mins) {
                messageList.add(Message().apply {
                    messageAction = "content"
                    type = "time"
                    rawTimestampInMilliSecs = it
                })
            }
            lastMessageTimestamp = message.rawTimestampInMilliSecs
            return isGapMoreThan10mins
        }
    }

    /**
     * Returns true when a time marker was inserted ahead of the message.
     */
    private fun addWithTimeMarker(message: Message): Boolean {
        val isLastMessageReplaced = insertTimeMarkerIfGap(message)
        messageList.add(message)
        return isLastMessageReplaced
    }

    private fun fillFromQuestion(message: Message, question: Question): Message {
        message.questionId = question.id
        message.gallaraId = question.askedBy.id
        message.createdAt = question.createdAt
        message.updatedAt = question.updatedAt
        return message
    }

    /**
     * A null sender becomes 0 and both picture fields take the full image. A reply is converted
     * recursively through createMessage, with no timestamp or emoji check.
     */
    private fun copyFromPubnub(message: Message, pubnubMessage: PubnubMessage) {
        message.id = pubnubMessage.id
        message.questionId = pubnubMessage.questionId
        message.type = pubnubMessage.type
        message.gallaraId = pubnubMessage.from?.toInt() ?: 0
        message.pictureUrl = pubnubMessage.fullImage
        message.pictureThumbUrl = pubnubMessage.fullImage
        message.updatedAt = pubnubMessage.timestamp
        message.createdAt = pubnubMessage.timestamp
        message.messageAction = pubnubMessage.action
        message.setSystemMessageForStudent(pubnubMessage.systemMsgForStudent)
        message.setSystemMessageForTutor(pubnubMessage.systemMsgForTutor)
        message.buttons = pubnubMessage.buttons
        pubnubMessage.replyMessage?.let { message.replyMsg = createMessage(it) }
    }


    /**
     * Added directly to the list, so it carries no timestamp and never moves the gap clock.
     */
    private fun createTaggingMessage(): Message {
        return Message().apply {
            type = "text"
            messageAction = "tagging"
        }
    }

    /**
     * Returns null for an empty description; the description item gets fixed id 2 and the image
     * item id 1.
     */
    private fun createQuestionDescMessage(question: Question): Message? {
        return question.desc.takeIf { it.isNotEmpty() }?.let {
            fillFromQuestion(Message(), question).apply {
                id = 2
                type = "question_desc"
                messageAction = "content"
                description = question.desc
                setTimestampFromCreatedAt(this)
            }
        }
    }

    /**
     * Messages are reversed from the API's order, then all are converted and timestamped before
     * any is added, so markers follow the reversed sequence.
     */
    private fun handleLoadedMessages(result: ApiWrapper) {
        messageList.clear()
        lastMessageTimestamp = 0

        addQuestionMessages()

        result.messages.reversed()
                .map {
                    // Audio items are wrapped as AudioMessage, text items get the emoji flag, and
                    // any other type passes through unchanged.
                    when (it.type) {
                        "audio" -> AudioMessage(it)
                        "text" -> it.apply { checkEmojiOnly(this) }
                        else -> it
                    }
                }
                .onEach(::setTimestampFromCreatedAt)
                .forEach(::addWithTimeMarker)

        // Tagging messages needs to be inserted if the chatroom is in "ended" mode
        if (question.aasmState != AasmState.ONGOING) {
            // Any state other than ONGOING counts as ended here.
            addTaggingMessage()
        }

        listener?.onLoaded(messageList)
        listener?.onUpdateLastReadMessage(result.lastReadMessageId)
    }

    /**
     * Example: two emoji separated by a space strip to a single space, which trims to empty, so
     * this returns true; text containing letters keeps them and returns false; an empty string
     * also returns true.
     */
    private fun isEmojiOnly(str: String) = str.replace(nonEmojiRegex.toRegex(), "").trim().isEmpty()

    private fun checkEmojiOnly(message: Message) {
        // A null description leaves the flag unchanged.
        message.description?.let {
            message.setIsEmojiOnly(isEmojiOnly(it))
        }
    }

    /**
     * Needs a non-empty thumbnail URL; quiz fields are copied only when quizId is set.
     */
    private fun createQuestionImageMessage(question: Question): Message? {
        return question.pictureThumbUrl?.takeIf { it.isNotEmpty() }?.let {
            fillFromQuestion(Message(), question).apply {
                id = 1
                type = "question_image"
                messageAction = "content"
                pictureThumbUrl = it
                pictureUrl = question.pictureUrl
                if (question.quizId != null) {
                    quizId = question.quizId
                    topicName = question.topicName
                    quizAnswer = question.quizAnswer
                }
                setTimestampFromCreatedAt(this)
            }
        }
    }

    /**
     * The gap logic reads this value, so it must be set before addWithTimeMarker.
     */
    private fun setTimestampFromCreatedAt(message: Message) {
        message.rawTimestampInMilliSecs = stringToTimestamp(message.createdAt)
    }


    /**
     * The recording URL comes from the message's text field.
     */
    private fun createAudioMessage(message: PubnubMessage): AudioMessage {
        return AudioMessage()
                .apply {
                    copyFromPubnub(this, message)
                    audioRecordUrl = message.text
                }
    }

    /**
     * Every type other than audio is built as a text message.
     */
    private fun createMessage(message: PubnubMessage) = when (message.type) {
        "audio" -> createAudioMessage(message)
        else -> createTextMessage(message)
    }

    private fun createTextMessage(message: PubnubMessage) = Message()
            .apply {
                copyFromPubnub(this, message)
                description = message.text
            }

    /**
     * Order matters: the timestamp must exist before the gap check, and start is read before
     * adding so it indexes the first new item. Example: with size 10, a marker plus the message
     * gives subList(10, 12).
     */
    fun appendMessage(pubnub: PubnubMessage) {
        val incomingMessage = createMessage(pubnub)
        checkEmojiOnly(incomingMessage)
        setTimestampFromCreatedAt(incomingMessage)
        val start = messageList.size
        val isLastMessageReplaced = addWithTimeMarker(incomingMessage)

        // An end_session action appends the tagging item right after the message, for tutors on
        // taggable questions only.
        if (incomingMessage.messageAction == "end_session") {
            addTaggingMessage()
        }
        if (messageList.isEmpty()) {
            return
        }
        // A marker or tagging item was added too, so every item added for this message is reported
        // together. subList is a view backed by messageList, not a copy.
        if (isLastMessageReplaced || messageList.size - start > 1) {
            listener?.onItemsAppended(messageList.subList(start, messageList.size))
        } else {
            // Only the message itself was added, so it is the last item.
            listener?.onItemAppended(messageList[messageList.lastIndex])
        }
    }

    /**
     * Loading results are ignored; failures go to onError and leave the list untouched.
     */
    suspend fun getMessages() {
        when (val result = chatRepository.getQuestionMessages(question.id)) {
            is Result.Success -> handleLoadedMessages(result.data)
            is Result.Failure -> listener?.onError(result)
            is Result.Loading -> {}
        }
    }

    /**
     * After this, later loads or appends still update the list but report to no listener.
     */
    fun release() {
        messageList.clear()
        listener = null
    }

}
