/*
 * Runs the chat screen for a single question. initQuestion parses the question from JSON in the
 * launch extras. onQuestionPrepared then registers the ViewModel observers once, builds the views,
 * and subscribes messageReceiver for unfinished rooms. It also creates a QuestionStageController
 * and finally starts the ViewModel. Broadcasts and receiver callbacks are passed to the ViewModel,
 * whose LiveData events update the adapter, dialogs and menus. Role getters computed from AppPrefs
 * and the question decide what each user sees. Two one-second Timers drive the end-session
 * countdown and the time-based hint. Most members read the lateinit question, so they need
 * initQuestion to have succeeded first.
 */
package co.drasalix.gallara.feature.chatroom

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePhotoActivity
import chatroom.CannedMessageAdapter
import chatroom.ChatRoomViewModel
import chatroom.ChatroomMessageReceiver
import chatroom.MessageAdapter
import chatroom.PhotoViewerFragment
import chatroom.QuestionStageController
import chatroom.SessionStageObserver
import chatroom.WowAnimationDialog
import chatroom.releaseMessageListener
import chatroom.setMessageListener
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.garvanix.phase1.common.StaticQuizViewActivity
import co.drasalix.gallara.feature.inhousetutor.InhouseTutorActivity
import co.drasalix.gallara.feature.rate.session.VelteLinActivity
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.drasalix.gallara.view.ChatTypingView
import co.drasalix.gallara.view.EdgeSpacingDecoration
import co.drasalix.gallara.view.SpacingItemDecoration
import co.drasalix.gallara.view.SystemMessageMenuController
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.account.User
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.CannedMessage
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import com.google.android.material.appbar.AppBarLayout
import app.ui3.isAboveApi33
import app.ui3.AppRatingHelper
import app.ui3.AskRouter
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui3.PhotoUtil
import app.ui3.copyPictureToFile
import app.ui3.PubnubManager
import app.ui3.RedirectManager
import app.ui3.RemoteConfigManager
import app.ui3.TooltipHelper
import app.ui3.cancelPleaseWaitDialog
import common.copyText
import app.ui3.CommonUtils.formatRawDateString
import app.ui3.getCalendar
import app.ui3.getColorExt
import app.ui3.getFormatTime
import app.ui3.getFormatWeekDate
import app.ui3.getHighlightedString
import app.ui3.CommonUtils.getTimerFromMillionSec
import common.goToProfile
import common.isOnline
import app.ui3.makeToast
import common.openSupportEmail
import app.ui3.showErrorDialog
import app.ui3.showFamilyFriendlyDialog
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import common.slideInLayoutTransition
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.config2.AppPrefs
import app.config2.DevicePref
import app.fennelix.ActionStage
import app.fennelix.QaTracker
import app.fennelix.openRatingPage
import app.account.viewmodel.SystemMsgViewModel
import app.asking.AskTracker
import app.ui2.dp
import app.ui3.setCircledImageUrl
import app.ui2.setupActionBar
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import java.io.File
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * Subclasses can override initQuestion, showHomeAsUp and showMenuItemReportAbuse. The
 * DialogInterface.OnClickListener implementation only dismisses the dialog. The RecordingListener
 * callbacks come from the ChatTypingView, which setupChatInput registers.
 */
open class ChatroomActivity : BasePhotoActivity(), DialogInterface.OnClickListener, ChatTypingView.RecordingListener {

    /**
     * Assigned in setupConversationList, which runs on every setupViews call. Each
     * onQuestionPrepared therefore builds a fresh adapter for the current question.
     */
    private lateinit var conversationAdapter: MessageAdapter
    /**
     * Null until setupConversationList runs. The observers that scroll or mark messages seen
     * dereference it with !!.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Created only by setupSystemMessageMenu for tutors in unfinished rooms. For everyone else it
     * stays null, so callers hide it with a safe call.
     */
    private var systemMessageMenu: SystemMessageMenuController? = null

    private val logTag = ChatroomActivity::class.java.simpleName
    /**
     * Fragment tag for the student end-session confirmation dialog.
     */
    private val confirmTag = "co.drasalix.gallara.activity.ChatroomActivity.CONFIRM_TAG"

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * survives configuration changes.
     */
    private val viewModel: ChatRoomViewModel by lazy {
        ViewModelProvider(this).get(ChatRoomViewModel::class.java)
    }

    /**
     * Initialized only for tutors in unfinished rooms (setupCannedMessageList).
     * updateCannedMessages checks that it is initialized before touching it.
     */
    private lateinit var cannedMsgAdapter: CannedMessageAdapter  // For tutors
    /**
     * The canned message the tutor last tapped. getTutorCannedMessageId reads it on the next send
     * and clears it.
     */
    private var tutorCannedMsg: CannedMessage? = null
    /**
     * The three menu items below are captured in onCreateOptionsMenu. They are null until the menu
     * is inflated, so every update uses safe calls.
     */
    private var doneMenuItem: MenuItem? = null
    private var reportAbuseMenuItem: MenuItem? = null
    private var questionDetailMenuItem: MenuItem? = null
    /**
     * The current draft text, updated by onMsgChanged. onPause stores it per question and
     * restoreUnsentMessage puts it back. While non-empty it keeps the canned-message list hidden.
     */
    private var pendingMessage: String? = null

    /**
     * Ticks once a second for the end-session countdown bar. showWaitingCountdown cancels and
     * replaces it, and onPause cancels it.
     */
    private var countdownTimer: Timer? = null
    /**
     * Ticks once a second for the time-based hint. startHintTimer cancels the previous one before
     * scheduling the next, so at most one runs.
     */
    private var hintTimer: Timer? = null
    /**
     * Set after the first observeViewModel call. Repeated onQuestionPrepared calls then do not
     * register duplicate LiveData observers.
     */
    private var viewModelObserved = false

    /**
     * Set by initQuestion and replaced by questionUpdatedEvent. Only questionId, channelName,
     * sendTypingStatus and the onCreate check test whether it is initialized; other readers assume
     * it is.
     */
    lateinit var question: Question
    /**
     * Rebuilt on each onQuestionPrepared. onResume checks isInitialized because a subclass may not
     * have loaded a question yet.
     */
    lateinit var stageController: QuestionStageController

    /**
     * Read by updateMenuItems to show or hide the report-abuse item for tutors, askers and
     * fellowship answerers.
     */
    open var showMenuItemReportAbuse: Boolean = true

    /**
     * Holds -1 when no reply is pending. showReplyMessage sets it, every send passes it to the
     * ViewModel, and hideReplyMessage resets it.
     */
    private var replyMessageId = -1

    /**
     * Read by setupToolbar to decide whether the action bar shows the back arrow.
     */
    open val showHomeAsUp: Boolean = true

    /**
     * Registered while the activity is constructed, as the Activity Result API requires.
     * photoEditEvent launches it with PaintingBoardActivity, and the result goes to
     * handleEditedImageResult.
     */
    private val photoEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleEditedImageResult(it)
        }

    /**
     * The granted flag goes to showNotificationPermissionDialog, which acts only on a denial.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            showNotificationPermissionDialog(it)
        }

    /**
     * The adapter position to highlight after a jump to a replied-to message. It holds -1 when no
     * jump is pending.
     */
    private var animatingPosition = -1
    /**
     * Attached only during a reply jump. When scrolling settles to idle, resetItemAnimation
     * highlights the target and detaches this listener.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                resetItemAnimation()
            }
        }
    }

    /**
     * Receives stage events from both messageReceiver, which is built with it, and
     * stageController. Each event is turned into UI for the current role.
     */
    private val stageObserver = object : SessionStageObserver() {
        override fun onSessionBegin() {}

        // Only tutors react. The canned list is refiltered for the new stage type, and the done
        // item takes the stage's enabled flag. updateMenuItems had left the done item disabled.
        override fun onStageChanged(stage: ActionStage, enabled: Boolean) {
            if (isTutor) {
                updateCannedMessages(stage.type)
                doneMenuItem?.isEnabled = enabled
            }
        }

        // Shows the waiting bar and starts a countdown that ticks every second until the given
        // expiration.
        override fun onRequestEndSessionCountdown(expiration: String) {
            showWaitingCountdown(true, expiration)
        }

        // Hides the bar; showWaitingCountdown also cancels the countdown timer.
        override fun onConfirmEndSession() {
            showWaitingCountdown(false)
        }

        // Only tutors are told the student rejected the end request. Their countdown bar is
        // hidden.
        override fun onRejectEndSession() {
            if (isTutor) {
                showLastQuestionDialog()
                showWaitingCountdown(false)
            }
        }

        // The asker gets a dialog to confirm or reject the end; a tutor refreshes the stage
        // expiration. A student answering a fellowship question gets neither.
        override fun onRequestEndSession() {
            if (isCurrentUserAsker) {
                showStudentCompleteDialog()
            }
            if (isTutor) {
                stageController.updateStageExpiration()
            }
        }
    }

    /**
     * Both isCurrent checks read channelName and questionId when they are called. They therefore
     * follow whichever question is currently loaded.
     */
    private val messageReceiver: ChatroomMessageReceiver =
        object : ChatroomMessageReceiver(stageObserver) {
            override fun isCurrent(channelName: String): Boolean =
                channelName == this@ChatroomActivity.channelName

            override fun isCurrent(id: Int): Boolean = id == questionId

            // Showing the typing indicator depends on the adapter's showTypingView check against
            // the current layout manager. Hiding it is unconditional.
            override fun onTypingStateChanged(isTyping: Boolean) {
                if (isTyping) {
                    val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
                    if (conversationAdapter.showTypingView(layoutManager)) {
                        conversationAdapter.toggleTypingView(true)
                    }
                } else {
                    conversationAdapter.toggleTypingView(false)
                }
            }

            // Only the ViewModel is informed here; no view is changed directly.
            override fun onSessionEnded() {
                viewModel.setSessionEnded()
            }

            override fun onReceiveMessage(message: PubnubMessage) {
                handlePubnubMessage(message)
            }
        }

    /**
     * Both BasePhotoActivity hooks answer false in this room.
     */
    override fun shouldEdit(): Boolean = false

    override fun shouldCrop(): Boolean = false

    /**
     * Any dialog that uses this activity as its click listener is simply dismissed, whichever
     * button was pressed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The typing view gets the back press first, for example to close its recording area. The
     * activity only goes back, with the slide-out animation, when the typing view returns false.
     */
    override fun onBackPressed() {
        if (!findViewById<ChatTypingView>(R.id.typingView).onActivityBackPressed()) {
            super.onBackPressed()
            overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
        }
    }

    /**
     * The layout is set before initQuestion because onQuestionPrepared immediately looks up views
     * through setupViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_room)

        initQuestion(intent.extras)

        // BubbleChatroomActivity loads its question later, and a room without one has finished.
        if (::question.isInitialized && AppPrefs.UserPrefs.showFamilyFriendlyMessage && !question.isFinished && isTutor) {
            showFamilyFriendlyDialog(this)
        }

        // On API 33 and above, the notification permission is requested on every creation while it
        // is not granted. The string is the platform's POST_NOTIFICATIONS permission name.
        if (isAboveApi33() && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }

    /**
     * Reloads the room from the new extras; missing or blank JSON finishes the activity. The menu
     * is invalidated so onCreateOptionsMenu runs updateMenuItems again for the new question.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initQuestion(intent.extras)

        invalidateOptionsMenu()
    }

    /**
     * The items are kept for later updates, and their visibility is set right away from the
     * current role and state.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.question_room_menu, menu)
        doneMenuItem = menu.findItem(R.id.done)
        reportAbuseMenuItem = menu.findItem(R.id.report_abuse)
        questionDetailMenuItem = menu.findItem(R.id.question_detail)
        updateMenuItems()
        return true
    }

    /**
     * Each branch first closes or cancels the voice recording so it does not stay open behind the
     * next screen or dialog. Unhandled items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.question_detail) {
            findViewById<ChatTypingView>(R.id.typingView).closeRecordingArea()
            // also returns the non-null quizId, so the elvis branch runs only when there is no
            // quiz. Quiz questions open the static quiz; others open the question detail screen.
            question.quizId?.also {
                openStaticQuiz(question.topicName, question.quizId, question.quizAnswer)
            } ?: openQuestionDetail()
        } else if (itemId == R.id.done) {
            findViewById<ChatTypingView>(R.id.typingView).cancelRecording()
            // Finished rooms ignore the done item. Otherwise each role check runs independently
            // and may show its own dialog.
            if (!isQuestionFinished) {
                if (isCurrentUserAsker) {
                    showEndSessionDialog()
                }
                if (isTutor) {
                    showSessionClosedDialog()
                }
                if (isFellowshipAnsweredByMe) {
                    showFriendsTutorEndDialog()
                }
            }
        } else if (itemId == R.id.report_abuse) {
            findViewById<ChatTypingView>(R.id.typingView).closeRecordingArea()
            openSupportEmail(this)
            return true
        } else if (itemId == android.R.id.home) {
            findViewById<ChatTypingView>(R.id.typingView).closeRecordingArea()
            closeRoom()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 15 is the request code used by openVelteLin.
        if (requestCode == 15) {
            // Any result other than RESULT_OK leaves the room open.
            if (resultCode == Activity.RESULT_OK) {
                closeRoom()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The returned Uri's path is turned into an absolute file path for the upload. When offline,
     * the image is dropped and the no-internet dialog is shown.
     */
    override fun onEditedImageReturn(imageUri: Uri) {
        if (isOnline()) {
            sendImageMessage(File(imageUri.path!!).absolutePath)
        } else {
            showNoInternetDialog(this)
        }
    }

    /**
     * Teardown order: stop the ViewModel, and send a not-typing status so the other side does not
     * keep a stale indicator. Then stop the hint timer, release the typing view, unregister the
     * message receiver, and call the superclass last.
     */
    override fun onDestroy() {
        viewModel.stop()

        sendTypingStatus(0)
        hintTimer?.cancel()
        findViewById<ChatTypingView>(R.id.typingView).onDestroy()

        releaseMessageListener(messageReceiver)

        super.onDestroy()
    }

    /**
     * Every observer uses this activity as its lifecycle owner. Events are therefore delivered
     * only while it is started, after setupViews has built the views, and stop at destruction.
     * This must run only once; onQuestionPrepared guards it with viewModelObserved.
     */
    private fun observeViewModel(viewModel: ChatRoomViewModel) {
        viewModel.let {
            it.isLoading.observe(this) { loading ->
                loading?.let {
                    findViewById<ProgressBar>(R.id.loading_view).visibleIf(it)
                }
            }

            it.errorMsgEvent.observe(this) {
                showErrorDialog(this, it)
            }

            it.noInternetEvent.observe(this) {
                showNoInternetDialog(this)
            }

            it.scrollToPositionEvent.observe(this) {
                it?.let {
                    recyclerView!!.smoothScrollToPosition(it)
                }
            }

            // -1 means no message is known to be read. Posting defers the adapter update until the
            // list's pending layout work has run.
            it.lastReadMessageIdEvent.observe(this) {
                it?.let {
                    if (it > -1) {
                        recyclerView!!.post { conversationAdapter.seenMessage(it) }
                    }
                }
            }

            // -1 is the no-message sentinel for text and audio clicks alike.
            it.textMsgClickEvent.observe(this) {
                it?.let { messageId ->
                    if (messageId > -1) {
                        conversationAdapter.toggleTextViewDetails(messageId)
                    }
                }
            }

            it.audioClickEvent.observe(this) {
                it?.let {
                    if (it > -1) {
                        conversationAdapter.onAudioClick(it)
                    }
                }
            }

            it.systemMsgClickEvent.observe(this) { }

            it.showQuizEvent.observe(this) { staticQuiz ->
                staticQuiz?.let {
                    openStaticQuiz(it.topicName, it.quizId, it.quizAnswer)
                }
            }

            // Null or empty URLs are ignored. Otherwise the viewer fragment is stacked over the
            // room.
            it.showPhotoEvent.observe(this) { imageUrl ->
                imageUrl?.let {
                    if (it.isNotEmpty()) {
                        showPhotoViewer(it)
                    }
                }
            }

            // Null or empty text is ignored. Otherwise the text is copied and a short confirmation
            // toast is shown.
            it.copyTextEvent.observe(this) {
                if (!it.isNullOrEmpty()) {
                    copyText(it)
                    makeToast(this, getString(R.string.msg_copied)).show()
                }
            }

            it.replyMsgEvent.observe(this) {
                showReplyMessage(it)
            }

            it.scrollToReplyPositionEvent.observe(this) {
                it?.let {
                    scrollToReplyPosition(it)
                }
            }

            // Tagging starts only for a question whose subject id is above zero; a missing subject
            // counts as 0.
            it.startSubtopicTaggingEvent.observe(this) {
                if (it != null && (it.subject?.id ?: 0) > 0) {
                    ConceptTaggingActivity.startActivity(this, it)
                }
            }

            // When audio starts playing, any recording in progress is cancelled so playback and
            // recording do not overlap. The adapter then updates its audio state.
            it.audioEventLiveData.observe(this) { audioEvent ->
                if (audioEvent != null) {
                    if (audioEvent.eventName == "AUDIO_PLAYING") {
                        findViewById<ChatTypingView>(R.id.typingView).cancelRecording()
                    }
                    conversationAdapter.onAudioEventChanged(audioEvent)
                }
            }

            it.closeEndorseViewEvent.observe(this) {
                findViewById<EndorseSessionView>(R.id.endorseSessionView).visibility = View.GONE
            }

            it.showEndorseApproveToastEvent.observe(this) {
                makeToast(this, getString(R.string.changed_to_public_msg)).show()
            }

            // The new question replaces the current one. refreshQuestionViews re-runs the input,
            // rating, endorsement and menu setup, but not the header or the message list.
            it.questionUpdatedEvent.observe(this) {
                if (it != null) {
                    question = it
                    refreshQuestionViews()
                }
            }

            // The payload is assumed non-null; it says whether the tutor is already favorited.
            it.showFavoriteEndorseViewEvent.observe(this) {
                setupFavoriteEndorseView(it!!)
            }

            it.closeRoomEvent.observe(this) {
                closeRoom()
            }

            it.messagesUpdatedEvent.observe(this) {
                if (it != null) {
                    conversationAdapter.updateMessages(it)
                }
            }

            it.showSessionEndedDialogEvent.observe(this) {
                showSessionEndedDialog()
            }

            it.fullscreenLoadingEvent.observe(this) {
                if (it != null) {
                    togglePleaseWaitDialog(it)
                }
            }

            // The photo URL goes in the PHOTO_URL extra. The edited result returns through
            // photoEditLauncher to handleEditedImageResult.
            it.photoEditEvent.observe(this) {
                photoEditLauncher.launch(Intent(this, PaintingBoardActivity::class.java).apply {
                    putExtra("PHOTO_URL", it)
                })
            }
        }
    }

    /**
     * Room-level actions are handled here. Anything else goes to messageReceiver, which checks
     * that the event belongs to this room. This includes ACTION_NEW_MESSAGE and
     * QUESTION_STAGE_CHANGED registered in onCreateSetup.
     */
    override fun onBroadcastReceived(context: Context, intent: Intent) {
        if (intent == null) return
        val action = intent.action
        if (action.isNullOrBlank()) return

        when (action) {
            "QUESTION_TUTOR_READ_MSG" -> {
                // A missing QUESTION_ID extra yields -1, and the event is applied only when it
                // matches the loaded question.
                val id = intent.getIntExtra("QUESTION_ID", -1)
                if (id == question.id) {
                    conversationAdapter.seenMessage(intent.getIntExtra("MESSAGE_ID", -1))
                }
            }
            "TUTOE_RECEIVE_ENDORSE_REQUEST" -> {
                val questionId = intent.getIntExtra("QUESTION_ID", -1)
                if (questionId == question.id) {
                    showEndorseSessionView()
                }
            }
            "QUESTION_CONCEPT_TAGGED" -> {
                // The subtopics are copied onto the local question so later reads see them. The
                // ViewModel gets the whole parcel, and the adapter's tagging message is refreshed.
                intent.extras?.getParcelable<Question>("DATA_PARCELABLE")?.also {
                    question.tutorDefinedSubtopics = it.tutorDefinedSubtopics
                    viewModel.updateTaggedConcepts(it)
                    conversationAdapter.updateTaggingMessage()
                }
            }
            "QUESTION_UPDATE_JUST_RATED_Q" -> {
                // Hides the rating bar once the question has been rated elsewhere.
                findViewById<RatingView>(R.id.ratingView).visibility = View.GONE
            }
            "QUESTION_ASK_FROM_CHAT_ROOM" -> {
                AskTracker.getInstance().onClick("system_msg")
                // Starts a new question with the same curriculum, subject and answerer. The room
                // closes when the router reports a start, or when the user confirms the
                // out-of-favorite-quota dialog.
                if (AskRouter.startAskingWithDetails(this, question.curriculum, question.subject,
                        question.answeredBy, object : AskRouter.OutOfFavQuotasCallback {
                            override fun onOutOfFavQuotasDialogConfirmClick() {
                                finish()
                            }
                        })) {
                    finish()
                }
            }
            else -> {
                messageReceiver.onReceive(context, intent)
            }
        }
    }

    /**
     * This action is registered through registerActionReceiver in addition to the base receivers.
     * The other room actions are registered in onCreateSetup through registerBroadcastReceiver.
     */
    override fun registerReceivers() {
        super.registerReceivers()
        registerActionReceiver("QUESTION_ASK_FROM_CHAT_ROOM")
    }

    override fun onCreateSetup() {
        val actions = arrayOf(
            "QUESTION_TUTOR_READ_MSG",
            "ACTION_NEW_MESSAGE",
            "QUESTION_CONCEPT_TAGGED",
            "QUESTION_UPDATE_JUST_RATED_Q",
            "TUTOE_RECEIVE_ENDORSE_REQUEST",
            "QUESTION_STAGE_CHANGED"
        )
        actions.forEach { registerBroadcastReceiver(it) }
    }

    /**
     * On RESULT_OK, the PHOTO_URI string is parsed and copied into a file. The file's Uri then
     * goes through onEditedImageReturn. If the copy returns null, return@let skips sending. Other
     * result codes do nothing.
     */
    private fun handleEditedImageResult(result: ActivityResult) = when (result.resultCode) {
        Activity.RESULT_OK -> {
            Uri.parse(result.data?.extras?.getString("PHOTO_URI"))?.let {
                onEditedImageReturn(Uri.fromFile(copyPictureToFile(it, null) ?: return@let))
            }
        }
        else -> {}
    }

    /**
     * Every path that leaves the room goes through here, so closing behaves the same everywhere.
     */
    private fun closeRoom() {
        finish()
    }

    /**
     * A missing or blank question string finishes the activity without preparing anything, and
     * question stays uninitialized. Otherwise the JSON is parsed with the same GsonUtil
     * configuration that startQuestionRoomActivity serialized with.
     */
    open fun initQuestion(bundle: Bundle?) {
        val questionStr = bundle?.getString(KEY_QUESTION_STRING, null)
        if (questionStr.isNullOrBlank()) {
            finish()
        } else {
            question = GsonUtil.createGson().fromJson(questionStr, Question::class.java)
            onQuestionPrepared()
        }
    }

    /**
     * The same fast fade is used for enter, exit and both pop animations. Adding to the back stack
     * lets the back press remove the viewer before leaving the room.
     */
    private fun showPhotoViewer(photoUrl: String) {
        supportFragmentManager.beginTransaction().let {
            it.setCustomAnimations(
                R.anim.fast_fade_in,
                R.anim.fast_fade_out,
                R.anim.fast_fade_in,
                R.anim.fast_fade_out
            )
            it.add(R.id.photo_viewer_container, PhotoViewerFragment.newInstance(photoUrl))
            it.addToBackStack(null)
            it.commit()
        }
    }

    /**
     * The detail screen gets the question id in DATA_INT and a fixed action-bar title.
     */
    private fun openQuestionDetail() {
        val intent = Intent(this, SingleFragmentActivity::class.java)
        intent.action = "ACTION_VIEW_SINGLE_QUESTION"
        intent.putExtra("STRING_ACTION_BAR_TEXT", getString(R.string.qa_question_details))
        intent.putExtra("DATA_INT", questionId)
        startActivity(intent)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_hold)
    }

    private fun handlePubnubMessage(message: PubnubMessage) {
        viewModel.onPubnubMessageReceived(message)
    }

    /**
     * Order matters. Views are built first, from question. The message listener is attached only
     * while the session is unfinished. The time-based hint and stage controller come next, and
     * viewModel.start runs last, once the adapter and stageController exist.
     */
    fun onQuestionPrepared() {
        // onNewIntent runs this again through initQuestion; the observers are registered only once.
        if (!viewModelObserved) {
            observeViewModel(viewModel)
            viewModelObserved = true
        }

        setupViews()

        if (!question.isFinished) {
            setMessageListener(messageReceiver)
        }

        if (question.isTimeBased) {
            updateTimeBasedHint(question)
        }

        // A new controller is made for the current question id and reports to the same
        // stageObserver that messageReceiver uses.
        stageController = QuestionStageController(question.getId()).also {
            it.questionStageObserver = stageObserver
        }

        viewModel.start(question)
    }

    /**
     * Builds the whole screen from the current question. The header, list and input read the role
     * getters, so question must already be set.
     */
    private fun setupViews() {
        setupToolbar()
        setupHeader()
        setupConversationList()
        setupChatInput()
        setupRating()
        showToolTipIfNeeded()
        updateRatingView()
        updateEndorseSessionIfNeeded()
        requestFavoriteEndorseView()
        showInhouseTutorIfNeeded()
        showWowAnimationIfNeeded()
    }

    /**
     * The room is handed off before pausing. Recording is cancelled, the read state is posted,
     * RedirectManager is told the room was left, and a not-typing status is sent. The countdown is
     * stopped and the draft is saved under this question id; it may be null.
     */
    override fun onPause() {
        findViewById<ChatTypingView>(R.id.typingView).cancelRecording()
        viewModel.postQuestionRead()

        RedirectManager.leaveQuestionRoom()
        sendTypingStatus(0)

        countdownTimer?.cancel()
        AppPrefs.addChatRoomUnSentMsg(questionId, pendingMessage)

        viewModel.updateQuestionReadState()
        super.onPause()
    }

    /**
     * RedirectManager records this question id, or -1 when none is loaded, as the open room. The
     * stage expiration is refreshed when a controller exists.
     */
    override fun onResume() {
        super.onResume()
        RedirectManager.enterQuestionRoom(questionId)

        if (::stageController.isInitialized) {
            stageController.updateStageExpiration(false)
        }
    }

    /**
     * Audio stops whenever the room is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        viewModel.pauseAllPlayingAudio()
    }

    /**
     * Playing audio is paused so it does not play over a new recording.
     */
    override fun onRecordingStart() {
        viewModel.pauseAllPlayingAudio()
    }

    /**
     * The system-message menu and the recording area do not stay open together. The icon returns
     * to its normal asset.
     */
    override fun onRecordingAreaOpen() {
        systemMessageMenu?.hideMenu()
        findViewById<ChatTypingView>(R.id.typingView)
            .setSystemMessageIconAsset(R.drawable.ic_system_message_normal_240)
    }

    /**
     * Depends only on the app-wide role, so any tutor viewing the room counts, whoever answered.
     */
    private val isTutor: Boolean
        get() = AppPrefs.role == Role.TUTOR

    /**
     * A student who is neither asker nor answerer. A null answerer counts as not this user.
     * Example: role STUDENT, own id 7, askedBy 3, answeredBy 9 gives true.
     */
    private val isObserverStudent: Boolean
        get() = question.askedBy.id != AppPrefs.UserPrefs.id
                && question.answeredBy?.id != AppPrefs.UserPrefs.id
                && AppPrefs.role == Role.STUDENT

    /**
     * True only for the student who asked; in the example above it is false.
     */
    private val isCurrentUserAsker: Boolean
        get() = question.askedBy.id == AppPrefs.UserPrefs.id
                && AppPrefs.role == Role.STUDENT

    /**
     * A student who answered a fellowship question; in the example above it is false because the
     * answerer id is 9, not 7.
     */
    private val isFellowshipAnsweredByMe: Boolean
        get() = AppPrefs.role == Role.STUDENT
                && question.questionType == QuestionType.FELLOWSHIP
                && question.answeredBy?.id == AppPrefs.UserPrefs.id

    private fun isEndorsementRequired(): Boolean {
        return question.endorsementState == "endorse"
    }

    /**
     * Only the asker of a non-fellowship question still in the UNRATED state sees the rating bar.
     */
    private fun isRatingRequired(): Boolean {
        return isCurrentUserAsker
                && question.aasmState == AasmState.UNRATED
                && question.questionType != QuestionType.FELLOWSHIP
    }

    private val isQuestionFinished: Boolean
        get() {
            return question.isFinished
        }

    /**
     * -1 when no question is loaded, which keeps the AppPrefs lookups and the RedirectManager
     * calls from touching the lateinit.
     */
    protected val questionId: Int
        get() {
            return if (::question.isInitialized) question.id else -1
        }

    /**
     * The answerer's id, or 0 when nobody has answered. It is used for the profile, favorite and
     * endorse requests.
     */
    private val tutorId: Int
        get() {
            return question.answeredBy?.id ?: 0
        }

    /**
     * Falls back to an empty name when no question is loaded.
     */
    private val channelName: String
        get() {
            return if (::question.isInitialized) question.pubnubChannelName else ""
        }

    /**
     * The pending reply id is sent with the audio and then cleared, so the next message is not a
     * reply.
     */
    private fun sendAudioMessage(path: String, length: Long) {
        Log.d(logTag, "sending audio file to http")

        viewModel.sendAudioMessage(question.id, path, length, replyMessageId)
        hideReplyMessage()
    }

    /**
     * Like the audio path, the reply id is sent once and then cleared.
     */
    private fun sendImageMessage(path: String) {
        Log.d(logTag, "sending image file to http")
        viewModel.sendImageMessage(question.id, path, replyMessageId)
        hideReplyMessage()
    }

    /**
     * The canned id is worked out before sending because getTutorCannedMessageId clears
     * tutorCannedMsg. A toast is shown if the image viewer is open when the text is sent.
     */
    private fun sendTextMessage(message: String) {
        Log.d(logTag, "sending text message to http")

        val cannedMsgId = getTutorCannedMessageId(message)
        viewModel.sendTextMessage(question.id, message, cannedMsgId, replyMessageId)
        hideReplyMessage()

        if (viewModel.isImageViewerShowing) {
            makeToast(this, getString(R.string.changed_to_public_msg)).show()
        }
    }

    /**
     * Returns the tapped canned message's id only if the text still contains its description;
     * otherwise -1. Example: after tapping message 12, sending its text unchanged gives 12, while
     * deleting that text gives -1. Either way the selection is cleared, so the next send gives -1.
     */
    private fun getTutorCannedMessageId(message: String): Int {
        val cannedMsgId = tutorCannedMsg?.let {
            if (message.contains(it.description)) tutorCannedMsg!!.id else -1
        } ?: -1
        tutorCannedMsg = null
        return cannedMsgId
    }

    private fun sendTypingStatus(status: Int) {
        // Returns early when no question is loaded, for example when onDestroy runs after
        // initQuestion finished the activity.
        if (!::question.isInitialized) return

        // && binds tighter than ||. A non-student sends status when viewTypingStatusStudent is on,
        // and a student sends when viewTypingStatusTutor is on. The status is 1 while typing and 0
        // otherwise.
        if (RemoteConfigManager.viewTypingStatusStudent && !AppPrefs.isStudent()
                || RemoteConfigManager.viewTypingStatusTutor && AppPrefs.isStudent()
        ) {
            PubnubManager.getInstance().setTypingStatusChanged(channelName, status)
        }
    }

    /**
     * The title is hidden because the header views show the other party instead. The avatar, title
     * and in-house title all open the profile through onToolbarClick.
     */
    private fun setupToolbar() {
        setupActionBar(R.id.tool_bar) {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(showHomeAsUp)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        findViewById<AppBarLayout>(R.id.app_bar)
            .layoutTransition = slideInLayoutTransition

        listOf<View>(
            findViewById<ImageView>(R.id.toolbarAvatar),
            findViewById<TextView>(R.id.toolbarTitle),
            findViewById<LinearLayout>(R.id.inhouseTitle)
        ).forEach {
            it.setOnClickListener { view ->
                onToolbarClick(view)
            }
        }
    }

    /**
     * The isInitialized guard makes this run at most once per activity. Its content is filled
     * later by updateCannedMessages when a stage event arrives.
     */
    private fun setupCannedMessageList() {
        if (isTutor && !isQuestionFinished && !::cannedMsgAdapter.isInitialized) {
            findViewById<RecyclerView>(R.id.cannedMsgRecyclerView).also {
                cannedMsgAdapter = CannedMessageAdapter()
                it.adapter = cannedMsgAdapter
                it.addItemDecoration(EdgeSpacingDecoration(dp(16), 0, dp(16), 0))
            }
        }
    }

    /**
     * stackFromEnd starts the list at its bottom, so the newest messages show first. The ViewModel
     * is the adapter's click listener and audio helper owner, so clicks and audio actions come
     * back as the events observed in observeViewModel.
     */
    private fun setupConversationList() {
        findViewById<RecyclerView>(R.id.recycler_view).also {
            val layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            layoutManager.stackFromEnd = true
            it.layoutManager = layoutManager

            conversationAdapter = MessageAdapter(question.askedBy.id, question.answeredBy?.id).also {
                it.conversationClickListener = viewModel
                it.audioHelperOwner = viewModel
                it.question = question
            }

            it.adapter = conversationAdapter
            it.addItemDecoration(SpacingItemDecoration())
            recyclerView = it
        }
    }

    /**
     * A tap on a rating value opens the rating page for this question with that value.
     */
    private fun setupRating() {
        updateRatingView()
        findViewById<RatingView>(R.id.ratingView).setListener(object : RatingView.RatingListener {
            override fun onRatingClick(value: Int) {
                this@ChatroomActivity.openRatingPage(question, value)
            }
        })
    }

    /**
     * Shows the other party: askers and observer students see the answerer, while tutors and
     * fellowship answerers see the asker. If that user has instructors, the in-house title row is
     * used instead of the plain title. The avatar appears only when a picture URL is present.
     */
    private fun setupHeader() {
        val user =
            if (isCurrentUserAsker || isObserverStudent) {
                question.answeredBy
            } else if (isTutor || isFellowshipAnsweredByMe) {
                question.askedBy
            } else {
                null
            }

        user?.also { tutor ->
            if (hasInstructors(tutor)) {
                findViewById<LinearLayout>(R.id.inhouseTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.inhouseTutorName).text = tutor.displayName
            } else {
                findViewById<TextView>(R.id.toolbarTitle).text = tutor.displayName
            }
            findViewById<ImageView>(R.id.toolbarAvatar).visibleIfAndSetup(!tutor.profilePicUrl.isNullOrBlank()) {
                setCircledImageUrl(tutor.profilePicUrl)
            }
        }
    }

    /**
     * Runs again from refreshQuestionViews and from each time-based phase. It must both open and
     * close the input as the question's state changes.
     */
    private fun setupChatInput() {
        val allowTyping = isTypingAllowed()
        if (allowTyping) {
            val chatInputListener = object : ChatTypingView.ChatInputListener {
                override fun onPhotoIconClick() {
                    showPickImageDialog(R.string.stu_promp_send_photo, true)
                }

                override fun onSystemMsgIconClick() {
                    val menuVisible = systemMessageMenu!!.showOrHideMenu()
                    findViewById<ChatTypingView>(R.id.typingView)
                        .setSystemMessageIconAsset(
                            if (menuVisible) R.drawable.ic_system_message_active_240
                            else R.drawable.ic_system_message_normal_240
                        )
                }

                override fun onSendIconClick(msg: String) {
                    sendTextMessage(msg)
                }

                override fun onIsTyping(isTyping: Boolean) {
                    sendTypingStatus(if (isTyping) 1 else 0)
                }

                override fun onSendRecordedMessage(filePath: String, duration: Long) {
                    sendAudioMessage(filePath, duration)
                }

                override fun onMsgChanged(msg: String) {
                    pendingMessage = msg
                }

                // The canned list shows only while the system menu is hidden, the typing view
                // allows it, and no reply is pending.
                override fun onCannedMsgViewVisible(isMenuVisible: Boolean, isAllowVisible: Boolean) {
                    findViewById<RecyclerView>(R.id.cannedMsgRecyclerView).visibleIf(
                        !isMenuVisible && isAllowVisible && replyMessageId == -1
                    )
                }
            }
            findViewById<ChatTypingView>(R.id.typingView).also {
                it.setChatKeyListener(chatInputListener)
                it.setRecordingEventListener(this)
                it.visibility = View.VISIBLE
                it.setSystemMessageEnabled(isSystemMessageEnabled())
            }

            findViewById<RecyclerView>(R.id.cannedMsgRecyclerView).visibility = View.VISIBLE
            setupCannedMessageList()
            setupSystemMessageMenu()

            // Any draft saved for this question is put back into the input.
            restoreUnsentMessage()
        } else {
            findViewById<RecyclerView>(R.id.cannedMsgRecyclerView).visibility = View.GONE
            findViewById<ChatTypingView>(R.id.typingView).visibility = View.GONE
            // Safe call because systemMessageMenu exists only for tutors in unfinished rooms.
            systemMessageMenu?.hideMenu()
        }
    }

    /**
     * Observer students never type. Normal, competition and fellowship questions allow typing
     * until finished; time-based ones only while isTimeBasedSessionActive holds. Any other type is
     * read-only. Example: a time-based tutor before the start may type, but a student may not.
     */
    private fun isTypingAllowed(): Boolean {
        return !isObserverStudent && ((question.questionType in arrayOf(
            QuestionType.NORMAL,
            QuestionType.COMPETITION,
            QuestionType.FELLOWSHIP
        )
                && !question.isFinished) ||
                (question.questionType == QuestionType.TIME_BASED && isTimeBasedSessionActive(question)))
    }

    /**
     * The done item is hidden for finished or time-based questions. For tutors it starts disabled
     * until onStageChanged enables it. Observer students see no items. A user matching no branch
     * keeps the menu resource's defaults.
     */
    private fun updateMenuItems() {
        if (isTutor) {   // tutor
            questionDetailMenuItem?.isVisible = true
            doneMenuItem?.isVisible = !(isQuestionFinished || question.questionType == QuestionType.TIME_BASED)
            doneMenuItem?.isEnabled = false
            doneMenuItem?.title = getString(R.string.tutor_chatroom_stage_complete)
            reportAbuseMenuItem?.isVisible = showMenuItemReportAbuse
        } else if (isCurrentUserAsker) {
            questionDetailMenuItem?.isVisible = true
            doneMenuItem?.isVisible = !(isQuestionFinished || question.questionType == QuestionType.TIME_BASED)
            reportAbuseMenuItem?.isVisible = showMenuItemReportAbuse
        } else if (isObserverStudent) {
            questionDetailMenuItem?.isVisible = false
            doneMenuItem?.isVisible = false
            reportAbuseMenuItem?.isVisible = false
        } else if (isFellowshipAnsweredByMe) {
            questionDetailMenuItem?.isVisible = true
            doneMenuItem?.isVisible = !(isQuestionFinished || question.questionType == QuestionType.TIME_BASED)
            doneMenuItem?.title = getString(R.string.tutor_chatroom_stage_complete)
            reportAbuseMenuItem?.isVisible = showMenuItemReportAbuse
        }
    }

    /**
     * Only unfinished normal or competition questions show an end-session tooltip, anchored at
     * overflowIconPosition. Every non-tutor, observers included, goes to the student helper.
     */
    private fun showToolTipIfNeeded() {
        val questionType = question.questionType

        if ((questionType == QuestionType.NORMAL || questionType == QuestionType.COMPETITION) && !question.isFinished) {
            if (isTutor) {
                TooltipHelper.showTutorEndSessionToolTipIfPossible(findViewById(R.id.overflowIconPosition))
            } else {
                TooltipHelper.showStudentEndSessionToolTipIfPossible(findViewById(R.id.overflowIconPosition))
            }
        }
    }

    /**
     * The list is shown only when the stage has messages and no draft is being typed. Tapping an
     * index puts that message's description into the input and remembers the message so the send
     * can report its id.
     */
    private fun updateCannedMessages(stageType: Int) {
        // Runs only once setupCannedMessageList has initialized cannedMsgAdapter.
        if (isTutor && !question.isFinished && ::cannedMsgAdapter.isInitialized) {
            val cannedMessages = getCannedMessagesByStage(stageType)
            findViewById<RecyclerView>(R.id.cannedMsgRecyclerView).let {
                it.visibleIf(cannedMessages.isNotEmpty() && this.pendingMessage.isNullOrEmpty())
                cannedMsgAdapter.setData(cannedMessages.map { msg -> msg.title.orEmpty() })
                cannedMsgAdapter.setOnItemClickIndex {
                    tutorCannedMsg = cannedMessages.getOrNull(it)
                    findViewById<ChatTypingView>(R.id.typingView).setEditTextMessage(tutorCannedMsg?.description)
                }
            }
        }
    }

    /**
     * Keeps the AppPrefs order and returns an empty list when no canned message matches the stage.
     */
    private fun getCannedMessagesByStage(stageType: Int): List<CannedMessage> {
        return ArrayList<CannedMessage>().also { list ->
            AppPrefs.cannedMessages.forEach {
                if (it.questionStageType == stageType) {
                    list.add(it)
                }
            }
        }
    }

    /**
     * pendingMessage is set even when nothing was saved, so the canned-list checks see the
     * restored state.
     */
    private fun restoreUnsentMessage() {
        val unsentMessage = AppPrefs.getChatRoomUnSentMsg(questionId)
        unsentMessage?.also {
            findViewById<ChatTypingView>(R.id.typingView).setEditTextMessage(it)
        }
        pendingMessage = unsentMessage
    }

    /**
     * A null message or a null id is ignored. Otherwise the reply bar replaces the canned list.
     * Closing it shows the list again only when no draft is being typed.
     */
    private fun showReplyMessage(data: Message?) {
        val message = data ?: return
        replyMessageId = message.id ?: return

        findViewById<ReplyMsgView>(R.id.replyMsgView).let {
            it.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.cannedMsgRecyclerView)?.visibility = View.GONE

            it.setUp(message, object : ReplyMsgView.OnCloseListener {
                override fun onClose() {
                    hideReplyMessage()

                    findViewById<RecyclerView>(R.id.cannedMsgRecyclerView)?.also {
                        it.visibleIf(pendingMessage.isNullOrEmpty())
                    }
                }
            })
        }
    }

    private fun hideReplyMessage() {
        findViewById<ReplyMsgView>(R.id.replyMsgView).visibility = View.GONE
        replyMessageId = -1
    }

    /**
     * If the target row is already laid out, it is highlighted at once. A smooth scroll to a
     * visible row may not produce an idle transition. Otherwise the listener waits for scrolling
     * to settle. Example: jumping to offscreen position 40 highlights row 40 when the scroll
     * stops.
     */
    private fun scrollToReplyPosition(position: Int) {
        animatingPosition = position
        recyclerView?.also {
            it.addOnScrollListener(scrollListener)
            if (it.layoutManager?.findViewByPosition(animatingPosition) != null) {
                resetItemAnimation()
            }
            it.smoothScrollToPosition(position)
        }
    }

    /**
     * The -1 guard makes each jump toggle the highlight once, whether it is triggered directly or
     * by the listener.
     */
    private fun resetItemAnimation() {
        if (animatingPosition > -1) {
            conversationAdapter.toggleItemAnimation(animatingPosition)
            animatingPosition = -1
            recyclerView?.removeOnScrollListener(scrollListener)
        }
    }

    /**
     * Only tutors on normal or competition questions get the system-message button.
     */
    private fun isSystemMessageEnabled(): Boolean {
        return when (question.questionType) {
            QuestionType.NORMAL, QuestionType.COMPETITION -> isTutor
            else -> false
        }
    }

    /**
     * The controller reuses the canned-message list view. When a system message is posted, the
     * input icon returns to its normal asset.
     */
    private fun setupSystemMessageMenu() {
        if (isTutor && !question.isFinished) {
            findViewById<RecyclerView>(R.id.cannedMsgRecyclerView).also {
                systemMessageMenu = SystemMessageMenuController(
                    this,
                    it,
                    questionId,
                    object : SystemMsgViewModel.MessageSentListener {
                        override fun onPostMessageSent() {
                            findViewById<ChatTypingView>(R.id.typingView)
                                .setSystemMessageIconAsset(R.drawable.ic_system_message_normal_240)
                        }
                    }
                )
            }
        }
    }

    /**
     * Visible exactly when isRatingRequired holds, so it hides again once the question stops being
     * unrated.
     */
    private fun updateRatingView() {
        findViewById<RatingView>(R.id.ratingView).visibleIf(isRatingRequired())
    }

    /**
     * Shown only to tutors when the question's endorsement state asks for it.
     */
    private fun updateEndorseSessionIfNeeded() {
        if (isTutor && isEndorsementRequired()) {
            showEndorseSessionView()
        }
    }

    /**
     * The ask button starts a new question for the same answerer. The favorite toggle sends
     * tutorId, which is 0 with no answerer, and the new state to the ViewModel.
     */
    private fun setupFavoriteEndorseView(isFavorited: Boolean) {
        findViewById<FavoriteEndorseView>(R.id.favoriteEndorseView).also {
            it.visibility = View.VISIBLE
            it.setup(isFavorited, object : FavoriteEndorseView.FavoriteListener {
                override fun onAskBtnClick() {
                    AskTracker.getInstance().onClick("qa_endorsed")
                    AskRouter.startAskingWithDetails(this@ChatroomActivity, question.answeredBy)
                }

                override fun onFavoriteBtnClick(isChecked: Boolean) {
                    viewModel.favTutorOrNot(tutorId, isChecked)
                }
            })
        }
    }

    private fun hasInstructors(user: User): Boolean {
        return user.instructorIdList.isNotEmpty()
    }

    /**
     * Only observer students ask for this view. The answer comes back through
     * showFavoriteEndorseViewEvent.
     */
    private fun requestFavoriteEndorseView() {
        if (isObserverStudent) {
            viewModel.showFavoriteEndorseView(tutorId)
        }
    }

    private fun togglePleaseWaitDialog(show: Boolean) {
        if (show) {
            showTransparentPleaseWaitDialog(this)
        } else {
            cancelPleaseWaitDialog(this)
        }
    }

    /**
     * Runs only when the permission was denied. The dialog's confirm button opens this app's
     * notification settings, and only on API 33 and above.
     */
    private fun showNotificationPermissionDialog(isGranted: Boolean) {
        if (!isGranted) {
            ImageDialogFragment
                .getBuilder()
                .setTitle(R.string.dialog_msg_turn_on_permission_title)
                .setDescription(
                    getString(
                        R.string.dialog_msg_turn_on_permission_hint,
                        getString(R.string.notificationmsg_title)
                    )
                )
                .setPositiveButtonText(R.string.dialog_label_go_settings)
                .setDismissText(R.string.common_not_now)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        if (isAboveApi33()) {
                            val setting = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            startActivity(setting)
                        }
                    }
                })
                .build(supportFragmentManager, null)
        }
    }

    /**
     * Opens the profile for tutorId, the answerer's id, together with the question type value.
     */
    private fun onToolbarClick(view: View) {
        findViewById<ChatTypingView>(R.id.typingView).closeRecordingArea()
        goToProfile(this, tutorId, question.questionType.value)
    }

    /**
     * The previous timer is always cancelled. A new one starts only when the bar is shown with an
     * expiration. It fires immediately and then every 1000 ms on a timer thread, hopping to the UI
     * thread for each update.
     */
    private fun showWaitingCountdown(isVisible: Boolean, expiredAt: String? = null) {
        findViewById<ConstraintLayout>(R.id.waiting_countdown_bar).visibleIf(isVisible)
        countdownTimer?.cancel()

        if (isVisible && expiredAt != null) {
            countdownTimer = Timer().also {
                it.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread { updateWaitingCountdown(expiredAt) }
                    }
                }, 0, 1000)
            }
        }
    }

    /**
     * Example: an expiration 90 s ahead shows a formatted 90000 ms and counts down each tick. Once
     * the remaining time turns negative, the bar hides and showWaitingCountdown cancels the timer.
     */
    private fun updateWaitingCountdown(date: String) {
        val remainingTime = getRemainingMillis(date)
        if (remainingTime >= 0) {
            findViewById<TextView>(R.id.waiting_countdown_time).text =
                getFormatTimer(remainingTime)
        } else {
            showWaitingCountdown(false, date)
        }
    }

    /**
     * Refreshes only the parts that depend on mutable question state; the header and list stay as
     * built.
     */
    private fun refreshQuestionViews() {
        setupChatInput()
        updateRatingView()
        updateEndorseSessionIfNeeded()
        updateMenuItems()
    }

    /**
     * Example with startsAt 10:00 and endsAt 11:00. Before 9:30 it shows the start date and time.
     * From 9:30 to 10:00 a green countdown to the start runs. From 10:00 to 10:55 the hint is
     * hidden and the input rebuilt. From 10:55 to 11:00 a red countdown to the end runs. After
     * 11:00 it is hidden with the input rebuilt and no timer. Every phase but the last starts a
     * hint timer that ends with the phase.
     */
    private fun updateTimeBasedHint(question: Question) {
        val hint = findViewById<TextView>(R.id.time_based_timer_hint)
        val validStartTime = getCalendar(question.startsAt).time.time
        val validEndTime = getCalendar(question.endsAt).time.time
        val showStartTime = validStartTime - 30 * 60 * 1000    /* 30 minutes before */
        val showEndTime = validEndTime - 5 * 60 * 1000         /* 5 minutes before */
        val curTime = Calendar.getInstance().time.time

        if (curTime < showStartTime) {
            hint.visibility = View.VISIBLE
            hint.text = getString(
                R.string.tbqa_chatroom_hint1,
                getFormatWeekDate(question.startsAt),
                getFormatTime(question.startsAt)
            )
            hint.setBackgroundColor(getColorExt(R.color.text80))
            hint.setTextColor(getColorExt(R.color.white100))
            startHintTimer({ it < showStartTime }) { }
        } else if (showStartTime <= curTime && curTime < validStartTime) {
            hint.visibility = View.VISIBLE
            showStartTimeHint(hint, question.startsAt)
            hint.setBackgroundColor(getColorExt(R.color.green10))
            hint.setTextColor(getColorExt(R.color.text80))
            startHintTimer({ it < validStartTime }) {
                showStartTimeHint(hint, question.startsAt)
            }
        } else if (validStartTime <= curTime && curTime < showEndTime) {
            hint.visibility = View.GONE
            setupChatInput()
            startHintTimer({ it < showEndTime }) { }
        } else if (showEndTime <= curTime && curTime < validEndTime) {
            hint.visibility = View.VISIBLE
            setupChatInput()
            showEndTimeHint(hint, question.endsAt)
            hint.setBackgroundColor(getColorExt(R.color.red10))
            hint.setTextColor(getColorExt(R.color.text80))
            startHintTimer({ it < validEndTime }) {
                showEndTimeHint(hint, question.endsAt)
            }
        } else {
            hint.visibility = View.GONE
            setupChatInput()
        }
    }

    /**
     * The running timer is cancelled before the phases are re-evaluated, so the next phase's timer
     * replaces it.
     */
    private fun refreshTimeBasedHint() {
        hintTimer?.cancel()
        updateTimeBasedHint(question)
    }

    /**
     * Fires immediately and then every second on the UI thread. While the filter accepts the
     * current time, the action runs, for example to update a countdown. The first tick that fails
     * it calls refreshTimeBasedHint, which moves on to the next phase.
     */
    private fun startHintTimer(timestampFilter: (Long) -> Boolean, action: () -> Unit) {
        hintTimer?.cancel()
        hintTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    // Runs the action while the current phase lasts, then re-evaluates the hint
                    runOnUiThread {
                        if (timestampFilter(Calendar.getInstance().time.time)) {
                            action()
                        } else {
                            refreshTimeBasedHint()
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Negative once the given date has passed; the callers test for that.
     */
    private fun getRemainingMillis(date: String): Long {
        return formatRawDateString(date).time - Calendar.getInstance().time.time
    }

    /**
     * The milliseconds are narrowed to Int before formatting.
     */
    private fun getFormatTimer(millis: Long): String {
        return getTimerFromMillionSec(millis.toInt())
    }

    /**
     * Only the remaining time inside the sentence is colored, green before the start and red
     * before the end.
     */
    private fun showStartTimeHint(hint: TextView, startAt: String) {
        val timeLeft = getFormatTimer(getRemainingMillis(startAt))
        val strTemp = getString(R.string.tbqa_chatroom_hint2, timeLeft)

        hint.text = getHighlightedString(
            strTemp, timeLeft, R.color.green100
        )
    }

    private fun showEndTimeHint(hint: TextView, endAt: String) {
        val timeLeft = getFormatTimer(getRemainingMillis(endAt))
        val strTemp = getString(R.string.tbqa_chatroom_hint3, timeLeft)

        hint.text = getHighlightedString(
            strTemp, timeLeft, R.color.red100
        )
    }

    /**
     * Before the start, only tutors count as active. From the start to the end, both inclusive,
     * everyone does, and after the end no one does.
     */
    private fun isTimeBasedSessionActive(question: Question): Boolean {
        val startAt = getCalendar(question.startsAt).time.time
        val endAt = getCalendar(question.endsAt).time.time
        val curTime = Calendar.getInstance().time.time

        return if (curTime < startAt) {
            AppPrefs.role == Role.TUTOR
        } else {
            startAt <= curTime && curTime <= endAt
        }
    }

    private fun showInhouseTutorIfNeeded() {
        // Shown once per question, only to the asker of an ongoing session. The answerer must
        // exist and have at least one instructor id; the first one is used. If either is missing,
        // the question is not recorded, so the check runs again next time.
        if (!AppPrefs.hasInhouseTutorShown(questionId) &&
                question.isOngoing &&
                isCurrentUserAsker) {
                val tutor = question.answeredBy ?: return

                val instructorId = tutor.instructorIdList.firstOrNull() ?: return
                InhouseTutorActivity.startActivity(
                    this,
                    tutor.id,
                    tutor.displayName,
                    tutor.profilePicUrl,
                    instructorId
                )

                QaTracker.trackInhouseTutorPopUp(tutor.id, "start_session")
                AppPrefs.addInhouseTutorShownQuestion(questionId)
            }
    }

    private fun showWowAnimationIfNeeded() {
        // Only non-paying askers with an answerer see this. It is shown once per question, never
        // for fellowship questions, and never when the in-house tutor screen was already shown for
        // the question. That screen is checked earlier in setupViews.
        if (!AppPrefs.SubscriptionPrefs.payingUser &&
                isCurrentUserAsker &&
                question.answeredBy != null) {
            if (!AppPrefs.isChatRoomWowAnimationShown(questionId) &&
                    !AppPrefs.hasInhouseTutorShown(questionId) &&
                    question.questionType != QuestionType.FELLOWSHIP) {
                // The toolbar avatar is hidden while the animation plays and made visible again by
                // the dialog's callback.
                val toolbarAvatar = findViewById<View>(R.id.toolbarAvatar).also {
                    it.visibility = View.INVISIBLE
                }

                WowAnimationDialog.newInstance(question.answeredBy!!.profilePicUrl) {
                    toolbarAvatar.visibility = View.VISIBLE
                }
                        .show(supportFragmentManager, null)

                AppPrefs.addChatRoomWowAnimationId(questionId)
            }
        }
    }

    /**
     * The topic name, quiz id and answer go to StaticQuizViewActivity as extras.
     */
    private fun openStaticQuiz(topicName: String?, quizId: String?, quizAnswer: Int) {
        startActivity(Intent(this, StaticQuizViewActivity::class.java).also {
            it.putExtras(Bundle().apply {
                putString("STRING_TOPIC_NAME", topicName)
                putString("STRING_QUIZ_ID", quizId)
                putInt("INT_QUIZ_ANSWER", quizAnswer)
            })
        })
    }

    /**
     * Skipped while finishing. Confirming asks the ViewModel to finish the question and
     * permanently hides the student end-session tooltip. The dialog cannot be cancelled, and
     * buildAllowingStateLoss lets it show even after state has been saved.
     */
    private fun showEndSessionDialog() {
        if (!isFinishing) {
            ImageDialogFragment
                .getBuilder()
                .setTitle(R.string.dialog_title_stu_end_session)
                .setDescription(R.string.stu_finish_question_description)
                .setPositiveButtonText(R.string.dialog_end_session_btn_yes)
                .setDismissText(R.string.common_cancel)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        viewModel.clickFinishQuestion()
                        DevicePref.hideToolTipStudentEndSession = true
                    }

                    override fun onDismissClick() {}
                })
                .setCancelable(false)
                .buildAllowingStateLoss(supportFragmentManager, confirmTag)
        }
    }

    /**
     * The tutor's confirmation asks stageController to request the end of the session.
     */
    private fun showSessionClosedDialog() {
        ImageDialogFragment.getBuilder()
            .setTitle(R.string.tutor_chatroom_alert_session_closed_title)
            .setDescription(R.string.tutor_chatroom_alert_session_closed_desc)
            .setPositiveButtonText(R.string.common_ok)
            .setDismissText(R.string.common_cancel)
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    stageController.requestEnd()
                }
            })
            .setCancelable(false)
            .buildAllowingStateLoss(supportFragmentManager, null)
    }

    /**
     * Suppressed entirely by UiHidePrefs. The description names the asker's username, and the
     * toggle and info actions go to the ViewModel and an info dialog.
     */
    private fun showEndorseSessionView() {
        if (AppPrefs.UiHidePrefs.hideEndorsementSession) return

        findViewById<EndorseSessionView>(R.id.endorseSessionView).also {
            it.visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.desc)?.also {
                it.text = getString(R.string.chatroom_tut_recommend_desc, question.askedBy.username)
            }
            it.setListener(object : EndorseSessionView.EndorseListener {
                override fun onEndorseSet(isOn: Boolean) {
                    viewModel.setTutorEndorse(isOn)
                }

                override fun onInfoClick() {
                    showTutRecommendInfoDialog()
                }
            })
        }
    }

    /**
     * A single-button information dialog about tutor recommendations, skipped while finishing.
     */
    private fun showTutRecommendInfoDialog() {
        if (!isFinishing) {
            ImageDialogFragment
                .getBuilder()
                .setTitle(R.string.chatroom_tut_recommend_info_title)
                .setDescription(R.string.chatroom_tut_recommend_info_desc)
                .setPositiveButtonText(R.string.tbqa_got_it)
                .buildAllowingStateLoss(supportFragmentManager, null)
        }
    }

    /**
     * Shown to a student answering a fellowship question. Confirming finishes the question through
     * the ViewModel.
     */
    private fun showFriendsTutorEndDialog() {
        ImageDialogFragment.getBuilder()
            .setTitle(R.string.friends_tutor_chatroom_end_title)
            .setDescription(R.string.friends_tutor_chatroom_end_desc)
            .setPositiveButtonText(R.string.stu_end_session_btn)
            .setDismissText(R.string.tbqa_not_now)
            .setActionListener(object : DialogCallback() {
                override fun onConfirmClick() {
                    viewModel.clickFinishQuestion()
                }
            })
            .setCancelable(false)
            .buildAllowingStateLoss(supportFragmentManager, null)
    }

    /**
     * A non-cancelable, single-button notice shown to tutors after the student rejects ending the
     * session.
     */
    private fun showLastQuestionDialog() {
        if (!isFinishing) {
            ImageDialogFragment
                .getBuilder()
                .setDescription(R.string.tutor_chatroom_alert_lastquestion_desc)
                .setPositiveButtonText(R.string.tutor_chatroom_alert_lastquestion_answer)
                .setCancelable(false)
                .buildAllowingStateLoss(supportFragmentManager, null)
        }
    }

    /**
     * The asker's answer goes to stageController: confirm ends the session, dismiss rejects it.
     * The role is checked again because the dialog can be triggered by a stage event.
     */
    private fun showStudentCompleteDialog() {
        if (!isFinishing && isCurrentUserAsker) {
            ImageDialogFragment
                .getBuilder()
                .setTitle(R.string.student_chatroom_alert_session_complete_title)
                .setDescription(R.string.student_chatroom_alert_session_complete_desc)
                .setPositiveButtonText(R.string.student_chatroom_alert_session_complete_btn_ok)
                .setDismissText(R.string.student_chatroom_alert_session_complete_btn_no)
                .setCancelable(false)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        stageController.confirmEnd()
                    }

                    override fun onDismissClick() {
                        stageController.rejectEnd()
                    }
                })
                .buildAllowingStateLoss(supportFragmentManager, "studentConfirmCompleteSessionDialog")
        }
    }

    /**
     * The asker moves to the rating screen with rate type 1, and a tutor goes to AppRatingHelper.
     * Anyone else gets nothing.
     */
    private fun showSessionEndedDialog() {
        when {
            isCurrentUserAsker -> openVelteLin(1)
            isTutor -> AppRatingHelper.tutorCompletingSession()
        }
    }

    /**
     * Passes the question, the rate type, the channel name and the answerer. Request code 15 is
     * the value matched in onActivityResult. The room finishes right after starting the rating
     * screen.
     */
    private fun openVelteLin(rateType: Int) {
        startActivityForResult(Intent(this, VelteLinActivity::class.java).also {
            it.putExtra("DATA_PARCELABLE", question)
            it.putExtra("DATA_INT", rateType)
            it.putExtra("QUESTION_PUBNUBCHANNEL_NAME", question.pubnubChannelName)
            it.putExtra("PARCELABLE_USER", question.answeredBy)
        }, 15)
        finish()
    }

    companion object {
        /**
         * The same key writes the question JSON in startQuestionRoomActivity and reads it in
         * initQuestion.
         */
        private const val KEY_QUESTION_STRING = "co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING"

        /**
         * A non-blank action other than "content" marks a system message. Example: "content", a
         * blank action or a null action gives false, while "tag" gives true.
         */
        @JvmStatic
        fun isSystemMessage(message: Message): Boolean = with(message) {
            messageAction?.let {
                it.isNotBlank() && it != "content"
            } ?: false
        }

        /**
         * Serializes the question with the same GsonUtil configuration that initQuestion parses
         * with, then opens the room with the slide-in animation.
         */
        @JvmStatic
        fun startQuestionRoomActivity(activity: Activity, question: Question) {
            val intent = Intent(activity, ChatroomActivity::class.java)
            val bundle = Bundle()
            bundle.putString(KEY_QUESTION_STRING, GsonUtil.createGson().toJson(question))
            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_fade_out_30)
        }
    }
}
