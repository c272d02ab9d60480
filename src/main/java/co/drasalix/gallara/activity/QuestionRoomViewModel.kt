/*
 * Backs a question chat room. start() builds a ChatDataGenerator that loads messages and reports
 * back through the MessageListener callbacks. Those callbacks fill the observable list that the
 * screen watches through observeData. Incoming Pubnub messages go to the same generator, so new
 * items come back through the append callbacks. Taps on list items are mapped by view type to
 * single-shot events. start must run before onPubnubMessageReceived or stop, because
 * messageGenerator is lateinit and reading it earlier throws UninitializedPropertyAccessException.
 */
package co.drasalix.gallara.activity

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.chatroom.TaggingConceptRepository
import co.drasalix.gallara.feature.qa.QuestionRepository
import co.drasalix.gallara.interfaces.RecyclerViewListListener
import co.drasalix.gallara.interfaces.RecyclerViewListLongClickListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.AudioEvent
import co.drasalix.gallara.util.AudioHelper
import co.drasalix.gallara.util.AudioHelperOwner
import co.drasalix.gallara.util.ChatDataGenerator
import co.drasalix.gallara.util.ChatMessageReadHelper
import co.drasalix.gallara.util.MessageListener
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question

class QuestionRoomViewModel(app: Application) : AndroidViewModel(app), MessageListener,
    RecyclerViewListListener, RecyclerViewListLongClickListener, AudioHelperOwner {

    private lateinit var messageGenerator: ChatDataGenerator
    /**
     * Only assigned when the question has an answeredBy user, so every use is guarded by an
     * isInitialized check.
     */
    private lateinit var readHelper: ChatMessageReadHelper
    /**
     * Only the listener callbacks below and stop change this list, and observeData hands its
     * change notifications to the screen.
     */
    private val data = ObservableArrayList<Message>()
    val errorEvent = SingleLiveEvent<String?>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val scrollToPositionEvent = SingleLiveEvent<Int>()
    val lastReadMessageIdEvent = SingleLiveEvent<Int>()
    val startSubtopicTaggingEvent = SingleLiveEvent<Question?>()
    var question: Question? = null

    private val _audioEventLiveData = SingleLiveEvent<AudioEvent>()
    val audioEventLiveData: LiveData<AudioEvent>
        get() = _audioEventLiveData

    /**
     * The Lazy is kept as its own field so stop can test isInitialized() without constructing an
     * AudioHelper just to release it.
     */
    private val _audioHelper = lazy { AudioHelper(_audioEventLiveData) }
    private val audioHelper: AudioHelper by _audioHelper

    override fun geAudioHelper(): AudioHelper = audioHelper

    val textMsgClickEvent = SingleLiveEvent<Int>()
    val systemMsgClickEvent = SingleLiveEvent<String>()
    val showQuizEvent = SingleLiveEvent<Message>()
    val showPhotoEvent = SingleLiveEvent<String>()
    val copyTextEvent = SingleLiveEvent<String?>()

    fun observeData(callback: ObservableList.OnListChangedCallback<ObservableList<Message>>) {
        data.addOnListChangedCallback(callback)
    }

    fun start(question: Question) {
        this.question = question
        // getMessages starts the load, and its results arrive later through onLoaded rather than
        // as a return value.
        messageGenerator = ChatDataGenerator(question, this).apply { getMessages() }

        question.answeredBy?.also { tutor ->
            readHelper = ChatMessageReadHelper(question.id, tutor.id)
        }

        // Only tutors refresh the tagging subtopics, which the subtopic tagging opened by view
        // type 13 works with.
        if (PrefManager.getRole(App.appCxt()) == Role.TUTOR) {
            TaggingConceptRepository.getInstance().refreshTaggingSubtopics()
        }
    }

    fun stop() {
        data.clear()
        messageGenerator.release()
        if (::readHelper.isInitialized) {
            readHelper.release()
        }
        // pauseAllPlayingAudio and audio clicks create the helper on first use, so it may still be
        // absent here.
        if (_audioHelper.isInitialized()) {
            audioHelper.release()
        }
    }

    fun updateTaggedConcepts(question: Question) {
        this.question?.tutorDefinedSubtopics = question.tutorDefinedSubtopics
    }

    fun onPubnubMessageReceived(pubnub: PubnubMessage?) {
        pubnub?.also {
            messageGenerator.appendMessage(it)
        }
    }

    private fun onReadMessage(message: Message) {
        if (::readHelper.isInitialized) {
            readHelper.readMessage(message)
        }
    }

    private fun scrollToPosition(position: Int) {
        // An empty list has lastIndex -1, so the appended callbacks emit no scroll when nothing is
        // stored.
        if (position in 0 until data.size) {
            // The emitted value is the list index plus 2, so index 4 emits 6.
            scrollToPositionEvent.value = position + 2
        }
    }

    /**
     * A full load replaces the list instead of merging, so anything appended before the load
     * finishes is dropped.
     */
    override fun onLoaded(dataList: List<Message>) {
        data.clear()
        data.addAll(dataList)
        loadingEvent.value = false
    }

    override fun onItemAppended(item: Message) {
        data.add(item)
        scrollToPosition(data.lastIndex)
        // Only single appended items are passed on for read marking, while onItemsAppended marks
        // none.
        onReadMessage(item)
    }

    override fun onItemsAppended(items: List<Message>) {
        data.addAll(items)
        scrollToPosition(data.lastIndex)
    }

    override fun onUpdateLastReadMessage(messageId: Int) {
        lastReadMessageIdEvent.value = messageId
    }

    override fun onError(error: String?) {
        errorEvent.value = error
    }

    override fun onNoInternet() {
        errorEvent.call()
    }

    private fun getMessage(adapterPos: Int): Message? {
        // A position of -1 or one past the end, such as a stale position after stop cleared the
        // list, gives null, so click handlers do nothing.
        return if (data.size > adapterPos && adapterPos != -1) {
            data[adapterPos]
        } else {
            null
        }
    }

    fun updateQuestionReadState() {
        question?.also {
            // Only NORMAL and TIME_BASED questions update a read state, and each calls a different
            // repository method.
            when (it.questionType) {
                QuestionType.NORMAL -> QuestionRepository.getInstance().updateOngoingQuestionReadState(it.id, true)
                QuestionType.TIME_BASED -> QuestionRepository.getInstance().updateOngoingClassReadState(it.id, true)
                else -> Unit
            }
        }
    }

    fun pauseAllPlayingAudio() {
        audioHelper.pauseAllPlayingAudio()
    }

    override fun onItemClick(viewType: Int, view: View, adapterPos: Int) {
        getMessage(adapterPos)?.also { msg ->
            when (viewType) {
                1, 2 -> {
                    textMsgClickEvent.value = adapterPos
                }
                3, 4 -> {
                    // A quizId that is null or only whitespace counts as a plain picture, so the
                    // picture URL is shown instead of the quiz.
                    if (msg.quizId.isNullOrBlank()) {
                        showPhotoEvent.value = msg.pictureUrl
                    } else {
                        showQuizEvent.value = msg
                    }
                }
                5, 6 -> {
                    audioHelper.onAudioClick(adapterPos)
                }
                7 -> {
                    // The action comes from the view tag under R.id.button_action, and a missing
                    // or non-String tag emits nothing.
                    view.getTag(R.id.button_action)?.also { action ->
                        if (action is String) {
                            systemMsgClickEvent.value = action
                        }
                    }
                }
                // opens subtopic tagging for the current question
                13 -> {
                    startSubtopicTaggingEvent.value = question
                }
            }
        }
    }

    override fun onItemLongClick(viewType: Int, view: View, adapterPos: Int) {
        getMessage(adapterPos)?.also { msg ->
            when (viewType) {
                1, 2 -> {
                    // Only text view types 1 and 2 copy on long click, and the copied value is the
                    // message description, which may be null.
                    copyTextEvent.value = msg.description
                }
            }
        }
    }
}
