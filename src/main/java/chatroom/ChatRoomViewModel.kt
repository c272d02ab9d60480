/*
 * Backs the chat room screen by holding the question, the loaded messages and a set of one-shot
 * events the screen observes. `start` creates a `ChatMessageGenerator` with this ViewModel as its
 * listener and loads messages through `sendApi`. The generator then reports back through
 * `onLoaded`, `onItemAppended` and `onItemsAppended`, which update the shared `messages` list and
 * post it to the screen. Adapter clicks come back as view-type codes and are turned into events.
 * The send, finish, endorse and favorite calls run in `viewModelScope` and report their outcomes
 * through the same events. `stop` releases the generator and, if it was created, the audio helper.
 */
package chatroom

import android.app.Application
import android.view.View

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.fennelix.QuestionRepository
import app.broadcast.BroadcastSender
import app.config2.AppPrefs
import app.veltelin.VelteLinManager
import app.ui2.BaseLoadingViewModel
import app.ui3.isUat
import app.ui3.AudioEvent
import app.ui3.AudioHelperProvider
import app.ui3.AudioPlayerHelper
import app.ui3.ChatMessageGenerator
import app.ui3.MessageListListener
import app.ui3.PubnubManager

import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question

import alterel.FavTutorRepository

import kotlinx.coroutines.launch

import java.io.File

class ChatRoomViewModel(app: Application) : BaseLoadingViewModel(app), MessageListListener,
    ChatItemClickListener, AudioHelperProvider {

    private val repository = MessageRemoteDataSource()
    /**
     * Set only in `start` and still null before it, so Pubnub messages that arrive earlier are
     * dropped by `onPubnubMessageReceived`.
     */
    private var chatMessageHandler: ChatMessageGenerator? = null

    /**
     * Replaced with a freshly fetched copy when `updateQuestion` succeeds; most calls read its id
     * and do nothing while it is null.
     */
    var question: Question? = null
    var isImageViewerShowing = false

    /**
     * The same `ArrayList` instance is posted in `messagesUpdatedEvent` each time, not a copy, so
     * observers see later mutations of this list.
     */
    private val messages = ArrayList<Message>()
    val messagesUpdatedEvent = SingleLiveEvent<List<Message>>()
    val scrollToPositionEvent = SingleLiveEvent<Int>()
    val lastReadMessageIdEvent = SingleLiveEvent<Int>()
    val startSubtopicTaggingEvent = SingleLiveEvent<Question>()
    val scrollToReplyPositionEvent = SingleLiveEvent<Int>()
    val closeEndorseViewEvent = SingleLiveEvent<Void>()
    val showEndorseApproveToastEvent = SingleLiveEvent<Void>()
    val questionUpdatedEvent = SingleLiveEvent<Question>()
    val showFavoriteEndorseViewEvent = SingleLiveEvent<Boolean>()
    val closeRoomEvent = SingleLiveEvent<Void>()
    val showSessionEndedDialogEvent = SingleLiveEvent<Void>()
    val fullscreenLoadingEvent = SingleLiveEvent<Boolean>()

    val audioEventLiveData = MediatorLiveData<AudioEvent>()
    /**
     * Lazy, so the player is only built on first access; `stop` checks `isInitialized` so that it
     * does not create a helper just to release it.
     */
    private val audioHelperHolder = lazy { AudioPlayerHelper(audioEventLiveData) }

    // chat item click event
    val textMsgClickEvent = SingleLiveEvent<Int>()
    val systemMsgClickEvent = SingleLiveEvent<String>()
    val showQuizEvent = SingleLiveEvent<Message>()
    val showPhotoEvent = SingleLiveEvent<String>()
    val audioClickEvent = SingleLiveEvent<Int>()
    val photoEditEvent = SingleLiveEvent<String>()
    val copyTextEvent = SingleLiveEvent<String>()

    val replyMsgEvent = SingleLiveEvent<Message>()

    private val audioHelper: AudioPlayerHelper
        get() = audioHelperHolder.value

    /**
     * Any exception thrown while deleting is caught: it is printed on UAT builds and logged
     * through `Crash` otherwise, so a failed delete never interrupts the caller.
     */
    private fun deleteFile(filePath: String) {
        try {
            File(filePath).delete()
        } catch (e: Exception) {
            if (isUat()) {
                e.printStackTrace()
            } else {
                Crash.logException(e)
            }
        }
    }

    /**
     * Returns null for -1 or for an index at or past the end, so click handlers ignore taps on
     * rows outside the message list.
     */
    private fun getMessageAt(position: Int) = if (messages.size > position && position != -1) {
        messages[position]
    } else {
        null
    }

    /**
     * No read receipt is sent when the user is a student, for system messages, for "time" entries
     * or for the user's own messages; otherwise the receipt is posted asynchronously with the user
     * id as `chatroomId`.
     */
    private fun markMessageRead(message: Message) {
        if (AppPrefs.isStudent() ||
            ChatroomActivity.isSystemMessage(message) ||
            message.type == "time" ||
            message.gallaraId == AppPrefs.UserPrefs.id
        ) {
            return
        }

        question?.id?.let {
            viewModelScope.launch {
                repository.postReadMessage(
                    questionId = it,
                    chatroomId = AppPrefs.UserPrefs.id,
                    messageId = message.id
                )
            }
        }
    }

    /**
     * The adapter position is offset by `MessageAdapter.BOTTOM_VIEW_SIZE`; with a size of 2,
     * message index 4 scrolls to position 6. An empty list gives `lastIndex` -1, which is ignored.
     */
    private fun updateScrollPosition(position: Int) {
        if (position >= 0 && position < messages.size) {
            scrollToPositionEvent.value = position + MessageAdapter.BOTTOM_VIEW_SIZE
        }
    }

    /**
     * Finds the first loaded message whose id matches the tapped message's `replyMsg.id` and emits
     * its index; nothing is emitted if that original message is not in the list.
     */
    private fun scrollToReply(position: Int) {
        val replyMessage = messages.getOrNull(position)

        replyMessage?.let { message ->
            messages.firstOrNull { it.id == message.replyMsg.id }?.let {
                scrollToReplyPositionEvent.value = messages.indexOf(it)
            }
        }
    }

    /**
     * Finished questions never offer Reply. View types 3–6 and 17–20 hide Copy, and 21–22 hide
     * Reply, so each popup shows only the actions that apply.
     */
    private fun showMessageMenu(type: Int, view: View, message: Message) {
        MessageActionPopup()
            .apply {
                if (question?.isFinished == true) {
                    hideReply()
                }

                // the popup's actions depend on the item's view type
                when (type) {
                    3, 4, 5, 6 -> hideCopy()
                    17, 18, 19, 20 -> hideCopy()
                    21, 22 -> hideReply()
                }

                setClickListener(object : MessageActionPopup.PopupActionListener {
                    override fun onCopyClick() {
                        copyTextEvent.value = message.description
                    }

                    override fun onReplyClick() {
                        replyMsgEvent.value = message
                    }
                }).show(view)
            }
    }

    /**
     * Refetches the question; only on success does it replace `question` and emit
     * `questionUpdatedEvent`.
     */
    private fun updateQuestion() {
        question?.id?.let {
            viewModelScope.launch {
                val result = QuestionRepository.getInstance().getQuestion(it)
                handleSuccess(result) {
                    question = it
                    questionUpdatedEvent.value = question
                }
            }
        }
    }

    /**
     * Tutors also refresh the tagging subtopics here, and every role subscribes to the question's
     * Pubnub channel for live messages.
     */
    fun start(question: Question) {
        this.question = question
        val generator = ChatMessageGenerator(question, this)
        sendApi { generator.getMessages() }
        chatMessageHandler = generator

        if (AppPrefs.role == Role.TUTOR) {
            TaggingConceptRepository.getInstance().refreshTaggingSubtopics()
        }

        PubnubManager.getInstance().subscribeToChannel(question.pubnubChannelName)
    }

    /**
     * Clears the list so a later `start` does not mix in old messages.
     */
    fun stop() {
        messages.clear()
        chatMessageHandler?.release()
        if (audioHelperHolder.isInitialized()) {
            audioHelper.release()
        }
    }

    /**
     * Updates only the repository's ongoing read state. Normal and competition questions use the
     * question list, time-based ones use the class list, and other types are left unchanged.
     */
    fun updateQuestionReadState() {
        when (question?.questionType) {
            QuestionType.NORMAL, QuestionType.COMPETITION -> {
                QuestionRepository.getInstance().updateOngoingQuestionReadState(question?.id ?: 0, true)
            }
            QuestionType.TIME_BASED -> {
                QuestionRepository.getInstance().updateOngoingClassReadState(question?.id ?: 0, true)
            }
            else -> Unit
        }
    }

    /**
     * Reading `audioHelper` here creates the helper if no audio was played yet.
     */
    fun pauseAllPlayingAudio() {
        audioHelper.pauseCurrentPlayingAudio()
    }

    /**
     * Finished questions are not posted as read.
     */
    fun postQuestionRead() {
        question?.let { question ->
            if (question.isFinished) {
                return
            }
            viewModelScope.launch {
                QuestionRepository.getInstance().postQuestionRead(question.id)
            }
        }
    }

    /**
     * A single append scrolls to the new last message and sends a read receipt for it.
     */
    override fun onItemAppended(item: Message) {
        messages.add(item)
        messagesUpdatedEvent.value = messages
        updateScrollPosition(messages.lastIndex)

        markMessageRead(item)
    }

    /**
     * `clickType` is the item's view type. For example, type 17 tapped outside the reply area with
     * a blank `quizId` emits `showPhotoEvent` with the picture URL. Types 15–20 first check
     * whether the tap hit the reply area.
     */
    override fun onItemClick(clickType: Int, view: View, position: Int) {
        getMessageAt(position)?.let { message ->
            when (clickType) {
                1, 2, 21, 22 -> textMsgClickEvent.value = position

                3, 4, 23, 24 -> {
                    if (!message.quizId.isNullOrBlank()) {
                        showQuizEvent.value = message
                    } else {
                        showPhotoEvent.value = message.pictureUrl
                    }
                }

                5, 6 -> audioClickEvent.value = position

                7 -> {
                    // If the button's tag is missing or not a String, the handler returns without
                    // emitting.
                    systemMsgClickEvent.value = view.getTag(app.resources.R.id.button_action) as? String ?: return
                }

                13 -> startSubtopicTaggingEvent.value = question

                15, 16 -> {
                    if (view.id == app.resources.R.id.reply_clickable_area) {
                        scrollToReply(position)
                    } else {
                        textMsgClickEvent.value = position
                    }
                }

                17, 18 -> {
                    if (view.id == app.resources.R.id.reply_clickable_area) {
                        scrollToReply(position)
                    } else if (!message.quizId.isNullOrBlank()) {
                        showQuizEvent.value = message
                    } else {
                        showPhotoEvent.value = message.pictureUrl
                    }
                }

                19, 20 -> {
                    if (view.id == app.resources.R.id.reply_clickable_area) {
                        scrollToReply(position)
                    } else {
                        audioClickEvent.value = position
                    }
                }
            }
        }
    }

    /**
     * Long clicks on valid rows open the copy/reply popup, whose contents depend on the same view
     * type.
     */
    override fun onItemLongClick(clickType: Int, view: View, position: Int) {
        getMessageAt(position)?.let {
            showMessageMenu(clickType, view, it)
        }
    }

    /**
     * Batch appends scroll to the end but, unlike `onItemAppended`, send no read receipts.
     */
    override fun onItemsAppended(items: List<Message>) {
        messages.addAll(items)
        messagesUpdatedEvent.value = messages
        updateScrollPosition(messages.lastIndex)
    }

    /**
     * Replaces the whole list and does not scroll.
     */
    override fun onLoaded(dataList: List<Message>) {
        messages.clear()
        messages.addAll(dataList)
        messagesUpdatedEvent.value = messages
    }

    override fun onPhotoEditClick(imagePath: String?) {
        photoEditEvent.value = imagePath
    }

    override fun onError(errorResult: Result.Failure) {
        handleFailure(errorResult)
    }

    /**
     * Hands the generator the lazily created player, creating it on first request.
     */
    override fun geAudioHelper(): AudioPlayerHelper {
        return audioHelper
    }

    override fun onUpdateLastReadMessage(messageId: Int) {
        lastReadMessageIdEvent.value = messageId
    }

    /**
     * Null messages are ignored; others go to the generator, which reports back through the append
     * callbacks.
     */
    fun onPubnubMessageReceived(message: PubnubMessage?) {
        message?.let {
            chatMessageHandler?.appendMessage(message)
        }
    }

    /**
     * Success and failure are both passed to `handleResult`; the local image file is kept.
     */
    fun sendImageMessage(questionId: Int, localFilePath: String, messageType: Int) {
        viewModelScope.launch {
            val file = File(localFilePath)
            val result = repository.sendImageMessage(questionId, file, messageType)

            handleResult(result)
        }
    }

    fun sendTextMessage(questionId: Int, text: String, firstReplyMsgId: Int, secondReplyMsgId: Int) {
        viewModelScope.launch {
            val result = repository.sendTextMessage(questionId, text, firstReplyMsgId, secondReplyMsgId)

            handleResult(result)
        }
    }

    /**
     * The recorded file is deleted after either outcome, so a failed upload cannot be retried from
     * the same path; failures are also passed to `handleFailure`.
     */
    fun sendAudioMessage(questionId: Int, localFilePath: String, duration: Long, replyMsgId: Int) {
        viewModelScope.launch {
            val file = File(localFilePath)

            val result = repository.sendAudioMessage(questionId, file, duration, replyMsgId)

            if (result is Result.Success) {
                deleteFile(localFilePath)
            } else if (result is Result.Failure) {
                deleteFile(localFilePath)
                handleFailure(result)
            }
        }
    }

    /**
     * Copies only the tutor-defined subtopics onto the current question and does nothing if there
     * is none.
     */
    fun updateTaggedConcepts(question: Question) {
        this.question?.tutorDefinedSubtopics = question.tutorDefinedSubtopics
    }

    /**
     * On success the refresh broadcast goes out and the overlay stays on. On failure the overlay
     * is hidden: an `ApiException` closes the room, an `UnknownException` raises the no-internet
     * event, and any other exception only hides the overlay.
     */
    fun clickFinishQuestion() {
        question?.id?.let { id ->
            viewModelScope.launch {
                // On success the overlay stays on. setSessionEnded sets it back to false.
                fullscreenLoadingEvent.value = true
                val result = QuestionRepository.getInstance().finishQuestion(id)

                if (result is Result.Success) {
                    BroadcastSender.sendRefreshFinishList()
                } else if (result is Result.Failure) {
                    fullscreenLoadingEvent.value = false
                    when (result.exception) {
                        is ApiException -> closeRoomEvent.call()
                        is UnknownException -> noInternetEvent.call()
                    }
                }
            }
        }
    }

    /**
     * Sends "approve" or "refuse". On success the toast appears only for an approval, while the
     * endorse view closes either way.
     */
    fun setTutorEndorse(isApprove: Boolean) {
        question?.id?.let {
            viewModelScope.launch {
                val result = VelteLinManager.getInstance().endorseSession(it, if (isApprove) "approve" else "refuse")
                handleSuccess(result) {
                    if (isApprove) {
                        showEndorseApproveToastEvent.call()
                    }
                    closeEndorseViewEvent.call()
                }
            }
        }
    }

    /**
     * Emits true only when `tutorId` is in the favorite list, and false when it is absent or the
     * list is null.
     */
    fun showFavoriteEndorseView(tutorId: Int) {
        viewModelScope.launch {
            val result = FavTutorRepository.getInstance().getFavTutors()
            handleSuccess(result) {
                showFavoriteEndorseViewEvent.value = it.alteRel?.firstOrNull { tutor -> tutor.userId == tutorId } != null
            }
        }
    }

    /**
     * The local copy keeps the id used below, because `updateQuestion` may replace `question`
     * asynchronously. The cached ongoing entry is removed, and the end dialog is skipped for
     * fellowship questions.
     */
    fun setSessionEnded() {
        val question = question ?: return
        updateQuestion()

        QuestionRepository.getInstance().removeCachedOngoingQuestion(question.id)
        fullscreenLoadingEvent.value = false

        if (question.questionType != QuestionType.FELLOWSHIP) {
            showSessionEndedDialogEvent.call()
        }
    }

    /**
     * `follow` true posts a follow and false patches an unfollow. Only success broadcasts the
     * refresh; failures are ignored.
     */
    fun favTutorOrNot(tutorId: Int, follow: Boolean) {
        viewModelScope.launch {
            val result = if (!follow) {
                FavTutorRepository.getInstance().patchAlteRelUnfollow(tutorId)
            } else {
                FavTutorRepository.getInstance().postAlteRelFollow(tutorId)
            }

            if (result is Result.Success) {
                BroadcastSender.sendRefreshFavTutors()
            }
        }
    }
}
