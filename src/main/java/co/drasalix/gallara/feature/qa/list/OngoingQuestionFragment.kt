/*
 * Shows the student's or tutor's ongoing questions in a pull-to-refresh RecyclerView backed by a
 * QuestionListViewModel shared with the host activity, and turns taps, broadcast intents and
 * activity or permission results into view-model calls. onCreateView subscribes to the model's
 * events, then onViewCreated builds the drop-down notice, refresh layout, adapter and empty view
 * before asking for the first load, and onResume re-reads the cached list. Model results come back
 * through the observers, which replace the adapter data, show dialogs, or highlight a changed
 * question with a toast. Student-only pending, rejected and expired actions go through one
 * QuestionOptionHelper whose listener calls back into the model.
 */
package co.drasalix.gallara.feature.qa.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.databinding.FragmentStudentActiveBinding
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.profile.StudentAcceptTutorProfileFragment
import co.drasalix.gallara.feature.qa.QuestionListViewModel
import co.drasalix.gallara.feature.qa.QuestionUiModel
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.fragment.dialog.universal.ButtonListener
import co.drasalix.gallara.fragment.dialog.universal.ImageDialogFragment
import co.drasalix.gallara.interfaces.OnLoadMoreListener
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import co.drasalix.gallara.key.RequestKey
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.AskUtil
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.drasalix.gallara.util.PendingActionListener
import co.drasalix.gallara.util.QuestionOptionHelper
import co.drasalix.gallara.util.TabListener
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.getHighlightedString
import co.drasalix.gallara.util.makeCustomToast
import co.drasalix.gallara.util.onRequestPermissionsResult
import co.drasalix.gallara.util.requestStoragePermission
import co.drasalix.gallara.util.showNoPermissionAlert
import co.drasalix.gallara.view.DropDownListNotification
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import java.text.ParseException

/**
 * Implements the scroll-to-top and tab callbacks so the hosting screen can jump the list up and
 * tell it when the QA tab becomes visible.
 */
class OngoingQuestionFragment : BaseFragment(),
    RecyclerViewScrollToTopHelper,
    TabListener {
    /**
     * Remembers the last requested visibility of the drop-down notice so an enter or exit
     * animation runs only on a real change.
     */
    private var mIsDropDownShowing: Boolean = false
    private var mDropDownListNotification: DropDownListNotification? = null
    private lateinit var mBinding: FragmentStudentActiveBinding
    private lateinit var viewModel: QuestionListViewModel
    private lateinit var emptyStateAdapter: EmptyStateAdapter
    private lateinit var adapter: QuestionAdapter

    /**
     * Built with the fragment when it is constructed, but its callbacks touch the lateinit
     * viewModel only later, on user choices made after onCreateView has set it; publish and cancel
     * results return through publishQuestionSuccessEvent and cancelQuestionSuccessEvent.
     */
    private val mWaitingOptionHelper = QuestionOptionHelper(this, object : PendingActionListener {
        override fun onChangeToPublic(q: Question?) {
            q?.let { viewModel.patchPublishQuestion(it.id) }
        }

        override fun onChangeTutors(q: Question?) {

        }

        override fun onCancelQuestion(q: Question?) {
            q?.let { viewModel.patchCancelQuestion(it.id) }
        }
    })

    // Question to edit once the storage permission has been granted
    private var mPendingEditQuestion: Question? = null

    /**
     * Each observer uses the fragment itself as lifecycle owner, so events are delivered only
     * while the fragment is at least started.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentStudentActiveBinding.inflate(inflater, container, false)

        // Scoped to the activity, so other fragments in the same activity get this same model
        // instance; activity!! throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!).get(QuestionListViewModel::class.java)
        viewModel.ongoingQuestionRefreshingEvent.observe(this, Observer {
            // The boolean drives the refresh spinner directly; null values are ignored.
            it?.let { mBinding.swipeRefreshLayout.isRefreshing = it }
        })
        viewModel.errorMsgEvent.observe(this, Observer {
            // Null or empty messages show no dialog.
            if (!TextUtils.isEmpty(it)) {
                DialogManager.showErrorDialog(context, it)
            }
        })
        viewModel.noInternetEvent.observe(this, Observer {
            DialogManager.showNoInternetDialog(context, null)
        })
        viewModel.getOngoingQuestionsSuccessEvent.observe(this, Observer {
            // Every successful load replaces the whole adapter list through setQuestionData.
            it?.let { setQuestionData(it) }
        })
        viewModel.ongoingQuestionAllLoadedEvent.observe(this, Observer {
            // Passes the all-loaded flag to the adapter, which also holds the load-more callback
            // set up in initRecyclerView.
            it?.let { adapter.setAllLoaded(it) }
        })
        // Any non-null cancel result just reloads the ongoing list from the model's cache.
        viewModel.cancelQuestionSuccessEvent.observe(this, OngoingQuestionObserver(viewModel))
        viewModel.cancelQuestionErrorEvent.observe(this, Observer {
            it?.let { handleQuestionCancellingError(it) }
        })
        // Reassign and publish successes share one handler: highlight the question, reload from
        // cache and show the same toast.
        viewModel.reassignQuestionSuccessEvent.observe(this, Observer {
            it?.let { notifyPendingQuestionUpdated(it) }
        })
        viewModel.reassignQuestionErrorEvent.observe(this, Observer {
            it?.let { handleReassigningError(it) }
        })
        viewModel.publishQuestionSuccessEvent.observe(this, Observer {
            it?.let { notifyPendingQuestionUpdated(it) }
        })
        viewModel.askQuestionEvent.observe(this, Observer {
            AskUtil.startAskingQuestion(activity)
        })
        viewModel.askFavLanleRioEvent.observe(this, Observer {
            AskUtil.startAskingWithDetails(activity, it)
        })

        return mBinding.root
    }

    /**
     * Setup runs before the first refresh so adapter and emptyStateAdapter, both lateinit and used
     * by setQuestionData, exist when results arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initDropDownNotification(view)
        initSwipeRefreshLayout()
        initRecyclerView()
        initEmptyStateView()

        viewModel.refreshOngoingQuestions()
    }

    private fun initDropDownNotification(view: View) {
        // The cast throws ClassCastException if the view with this id is not a
        // DropDownListNotification.
        mDropDownListNotification = view.findViewById<View>(R.id.dropDownNotification) as DropDownListNotification
        mDropDownListNotification?.setOnClickListener {
            // Fire Onclick to move question list to top
            onScrollToTop()
            hideOrShowDropDownNotification(false)
        }
    }

    private fun initSwipeRefreshLayout() {
        UIUtils.setRefreshProgressColor(mBinding.swipeRefreshLayout)
        // Pulling to refresh also hides the new-message notice, since the whole list is reloaded.
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshOngoingQuestions()
            hideOrShowDropDownNotification(false)
        }
    }

    private fun initRecyclerView() {
        val interactionListener = object : QuestionAdapter.InteractionListener() {
            // Marks the question read in the model, hides the QA red dot only when the adapter
            // reports no unread question left, then opens the chat room.
            override fun onQuestionClick(question: Question) {
                viewModel.updateQuestionReadState(question.id, true)
                broadcastHideRedDotEvent()
                startQuestionRoomActivity(question)
            }

            override fun onQuestionInfoClick(question: Question) {
                startQuestionInfoPage(question.id)
            }

            override fun onOpenQuestionClick(anchor: View, question: Question) {
                showWaitingTutorPopUpMenu(anchor, question)
            }

            override fun onExpiredQuestionClick(question: Question) {
                showEditExpiredQuestionDialog(question)
            }

            override fun onRejectedQuestionClick(question: Question) {
                showTutorRejectedActionDialog(question)
            }

            override fun onPickedQuestionClick(question: Question) {
                // Picked questions open the tutor profile as a dialog on the fragment's manager,
                // with no tag.
                StudentAcceptTutorProfileFragment.newInstance(question)
                    .show(requireFragmentManager(), null)
            }
        }
        // The load-more callback asks the model for the next page with getOngoingQuestions, while
        // refresh paths call refreshOngoingQuestions instead.
        adapter = QuestionAdapter(
            mBinding.ongoingRecyclerView,
            OnLoadMoreListener { viewModel.getOngoingQuestions() }
        ).also {
            it.interactionListener = interactionListener
        }
        mBinding.ongoingRecyclerView.run {
            layoutManager = LinearLayoutManagerWrapper(context)
            // The qualifier is needed because inside run a bare adapter would resolve to the
            // RecyclerView's own adapter property.
            adapter = this@OngoingQuestionFragment.adapter
        }
    }

    private fun initEmptyStateView() {
        emptyStateAdapter = EmptyStateAdapter(viewModel)
        // Links the empty view to the list; setQuestionData calls notifyDataChanged so the empty
        // view follows each data change.
        emptyStateAdapter.attachOn(
            1,
            mBinding.questionEmptyView,
            mBinding.ongoingRecyclerView
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the model's cache on every resume rather than through
        // refreshOngoingQuestions.
        viewModel.updateOngoingQuestionsFromCache()
    }

    /**
     * Only the actions registered here reach onReceive; each branch below handles one or more of
     * them.
     */
    override fun registerCreateReceivers() {
        registerOnCreateEvent("ACTION_NEW_MESSAGE")

        registerOnCreateEvent("QUESTION_STUDENT_REJECT_TUTOR")
        registerOnCreateEvent("QUESTION_REFRESH_ONGOING_LIST")
        registerOnCreateEvent("QUESTION_REFRESH_SINGLE_Q_LOCALLY")
        registerOnCreateEvent("QUESTION_STUDENT_JUST_POSTED_Q")
        registerOnCreateEvent("QUESTION_CONCEPT_TAGGED")

        registerOnCreateEvent("QUESTION_TUTOR_REJECT_QUESTION")
        registerOnCreateEvent("QUESTION_EXPIRED")
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "ACTION_NEW_MESSAGE" -> {
                // Missing or blank payloads are ignored, as is JSON that Gson parses to null.
                intent.getStringExtra("BUNDLE_PUBNUB_MESSAGE")?.takeIf { it.isNotBlank() }?.let {
                    GsonUtil.getInstance()
                        .fromJson(it, PubnubMessage::class.java)?.let {
                            notifyQuestionNewMessage(it)
                        }
                }
            }

            "QUESTION_STUDENT_REJECT_TUTOR",
            "QUESTION_REFRESH_ONGOING_LIST",
            "QUESTION_EXPIRED" -> {
                // These three actions all reload the full list from the model.
                viewModel.refreshOngoingQuestions()
            }

            "QUESTION_STUDENT_JUST_POSTED_Q" -> {
                // Unlike the concept-tagged branch, this one requires both the extras and the
                // parcelable; if either is absent the !! throws NullPointerException.
                val q = intent.extras!!.getParcelable<Question>("DATA_PARCELABLE")!!
                adapter.setHighlightingQuestion(q.id)
            }

            "QUESTION_CONCEPT_TAGGED" -> {
                intent.extras?.getParcelable<Question>("DATA_PARCELABLE")?.let {
                    viewModel.updateOngoingQuestion(it)
                }
            }

            "QUESTION_TUTOR_REJECT_QUESTION" -> {
                // If the extra is absent, the id -1 is passed on unchanged with the TUTOR_REJECTED
                // state.
                val id = intent.getIntExtra("QUESTION_ID", -1)
                viewModel.updateOngoingQuestionState(id, AasmState.TUTOR_REJECTED)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code and the presence of data are checked, not resultCode; for example
        // TUTOR_ID 12 reassigns to tutor 12, while a missing or zero TUTOR_ID (read as -1 or 0)
        // publishes the question publicly instead.
        if (requestCode == RequestKey.REQUEST_REASSIGN_TUTOR && data != null) {
            val questionId = data.getIntExtra("QUESTION_ID", -1)
            val tutorId = data.getIntExtra("TUTOR_ID", -1)

            if (tutorId > 0) {
                viewModel.patchReassignQuestion(questionId, tutorId)
            } else {
                viewModel.patchPublishQuestion(questionId)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The extension helper reports whether the permission was granted; on success the stored
        // expired question is edited and then cleared.
        onRequestPermissionsResult(requestCode, permissions, grantResults) {
            if (it) {
                AskUtil.startAskingWithExpiredQuestion(activity, mPendingEditQuestion)
                mPendingEditQuestion = null
            } else {
                // The cast assumes the host activity is an AppCompatActivity and throws otherwise.
                showNoPermissionAlert(activity as AppCompatActivity, permissions)
            }
        }
    }

    override fun onScrollToTop() {
        // Stopping the current fling first keeps it from fighting the smooth scroll back to
        // position 0.
        mBinding.ongoingRecyclerView.stopScroll()
        mBinding.ongoingRecyclerView.smoothScrollToPosition(0)
    }

    override fun onPageShown(page: TabItem) {
        // Showing the tab hides the QA red dot, but only if no question in the adapter is unread.
        broadcastHideRedDotEvent()
    }

    private fun hideOrShowDropDownNotification(isShow: Boolean) {
        // The flag is updated even when the notice view is null; for example, two show calls in a
        // row animate only on the first.
        mDropDownListNotification?.let {
            if (mIsDropDownShowing != isShow) {
                if (isShow)
                    it.runEnterAnimation()
                else
                    it.runExitAnimation()
            }
        }
        mIsDropDownShowing = isShow
    }

    private fun setQuestionData(questions: List<QuestionUiModel>) {
        // Passes a fresh mutable copy so the adapter never holds the model's list object.
        adapter.setData(questions.toMutableList())
        emptyStateAdapter.notifyDataChanged()
        // The loading view is hidden after the first successful load and is never shown again
        // here.
        mBinding.loadingView.visibility = View.GONE
    }

    private fun notifyQuestionNewMessage(message: PubnubMessage) {
        // pick reloads everything and end_session removes the question locally; chat-like actions
        // update the last message, clarify does so only for tutors, and other actions are ignored.
        when (message.action) {
            "pick" -> {
                viewModel.refreshOngoingQuestions()
                BroadcastHandler.getInstance().sendShowBottomNaviRedDot(TabItem.QA)
            }
            "end_session" -> {
                viewModel.removeOngoingQuestionById(message.questionId)
                // An ended session also tells the finished-question list to refresh.
                BroadcastHandler.getInstance().sendRefreshFinishList()
                BroadcastHandler.getInstance().sendShowBottomNaviRedDot(TabItem.QA)
            }

            "content",
            "accomplish",
            "system_message" -> updateLatestMessage(message)

            "clarify" -> {
                if (PrefManager.getRole(App.appCxt()) == Role.TUTOR) {
                    updateLatestMessage(message)
                }
            }
        }
    }

    private fun notifyPendingQuestionUpdated(question: Question) {
        // Highlights before reloading from cache, so the refreshed list can show the changed
        // question marked.
        adapter.setHighlightingQuestion(question.id)
        viewModel.updateOngoingQuestionsFromCache()
        makeCustomToast(
            App.appCxt(), R.drawable.ic_check_outline_white,
            getString(R.string.changed_to_public_msg),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun updateLatestMessage(message: PubnubMessage) {
        // Updates the row's last message, reveals the notice that taps back to the top, and lights
        // the QA tab dot.
        viewModel.updateQuestionLatestMessage(message)
        hideOrShowDropDownNotification(true)
        BroadcastHandler.getInstance().sendShowBottomNaviRedDot(TabItem.QA)
    }

    private fun broadcastHideRedDotEvent() {
        // Hide the QA tab red dot once no question is unread
        if (!adapter.hasUnreadQuestion()) {
            BroadcastHandler.getInstance().sendHideBottomNaviRedDot(TabItem.QA)
        }
    }

    /**
     * Only students get the pending-question menu; for tutors the tap does nothing.
     */
    private fun showWaitingTutorPopUpMenu(view: View, question: Question) {
        if (PrefManager.getRole(App.appCxt()) == Role.STUDENT) {
            mWaitingOptionHelper.showOptions(view, question)
        }
    }

    private fun showTutorRejectedActionDialog(question: Question) {
        if (PrefManager.getRole(App.appCxt()) == Role.STUDENT) {
            // Confirm picks another tutor, neutral makes the question public, dismiss cancels it;
            // all three go through mWaitingOptionHelper.
            ImageDialogFragment.getBuilder()
                .setTitle(R.string.ongoing_question_state_rejected)
                .setPositiveButtonText(R.string.assign_another_tutor)
                .setNeutralButtonText(R.string.change_public_btn)
                .setDismissText(R.string.stu_cancel_question_btn)
                .setActionListener(object : ButtonListener() {
                    override fun onConfirmClick() {
                        mWaitingOptionHelper.showReselectingTutorSheet(question)
                    }

                    override fun onNeutralClick() {
                        mWaitingOptionHelper.showSetPrivateQuestionToPublicDialog(question)
                    }

                    override fun onDismissClick() {
                        mWaitingOptionHelper.showCancelQuestionDialog(question)
                    }
                })
                .build(fragmentManager, null)
        }
    }

    /**
     * If expectedCancelAt cannot be parsed, the ParseException is caught and no dialog appears.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showEditExpiredQuestionDialog(question: Question) {
        if (PrefManager.getRole(App.appCxt()) == Role.STUDENT) {
            try {
                val date = UIUtils.formatRawDateString(question.expectedCancelAt)
                // Formats weekday, date, year and abbreviated time, using the device locale.
                val formattedDateString = DateUtils.formatDateTime(App.appCxt(),
                    date.time, DateUtils.FORMAT_SHOW_DATE
                            or DateUtils.FORMAT_SHOW_YEAR
                            or DateUtils.FORMAT_SHOW_WEEKDAY
                            or DateUtils.FORMAT_SHOW_TIME
                            or DateUtils.FORMAT_ABBREV_TIME)

                // Builds the description, a blank line, the note title, then three bullet notes,
                // each on its own line with no trailing newline after the last.
                val message = StringBuilder()

                val descFocusedDate = getString(R.string.qa_question_expired_desc, formattedDateString)
                message.append(descFocusedDate)
                message.append("\n\n")

                val titleNoteString = getString(R.string.qa_question_expired_desc_note_title)
                message.append(titleNoteString)
                message.append("\n")

                val note1String = getString(R.string.qa_question_expired_desc_note_1)
                message.append("・")
                message.append(note1String)
                message.append("\n")

                val note2String = getString(R.string.qa_question_expired_desc_note_2)
                message.append("・")
                message.append(note2String)
                message.append("\n")

                val note3String = getString(R.string.qa_question_expired_desc_note_3)
                message.append("・")
                message.append(note3String)

                // getHighlightedString colors the formatted date inside the message with red100.
                ImageDialogFragment.getBuilder()
                    .setTitle(R.string.qa_question_expired_title)
                    .setDescriptionString(
                        getHighlightedString(
                            message.toString(),
                            formattedDateString,
                            R.color.red100
                        )
                    )
                    .setPositiveButtonText(R.string.qa_question_edit)
                    .setDismissText(R.string.qa_question_delete)
                    .setActionListener(object : ButtonListener() {
                        override fun onConfirmClick() {
                            // If requestStoragePermission returns true, editing starts at once;
                            // otherwise the question is kept for onRequestPermissionsResult to
                            // resume.
                            if (requestStoragePermission(this@OngoingQuestionFragment)) {
                                AskUtil.startAskingWithExpiredQuestion(activity, question)
                            } else {
                                mPendingEditQuestion = question
                            }
                        }

                        override fun onDismissClick() {
                            mWaitingOptionHelper.showCancelQuestionDialog(question)
                        }
                    }).build(fragmentManager, null)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing unless both errorCode and message are non-empty. One code gets a dialog whose
     * button reloads the list, two others reload silently, and any other code shows the server
     * message.
     */
    private fun handleReassigningError(exception: ServerErrorException) {
        if (!TextUtils.isEmpty(exception.errorCode) && !TextUtils.isEmpty(exception.message)) {
            val errorCodeReassignTutorLimitExceed = "20-310-0009-003"
            val errorCodeMustBeRejectedState = "20-310-0009-004"
            val errorCodeTutorNotRejected = "20-310-0009-007"
            when (exception.errorCode) {
                errorCodeReassignTutorLimitExceed -> {
                    ImageDialogFragment.getBuilder()
                        .setTitle(R.string.alert_cannot_assign_to_other_title)
                        .setDescription(R.string.alert_cannot_assign_to_other_desc)
                        .setPositiveButtonText(R.string.tutor_pick_error_btn)
                        .setActionListener(object : ButtonListener() {
                            override fun onConfirmClick() {
                                viewModel.refreshOngoingQuestions()
                            }
                        })
                        .buildAllowingStateLoss(fragmentManager, null)
                }

                errorCodeMustBeRejectedState -> {
                    viewModel.refreshOngoingQuestions()
                }

                errorCodeTutorNotRejected -> {
                    viewModel.refreshOngoingQuestions()
                }

                else -> {
                    DialogManager.showErrorDialog(context, exception.message)
                }
            }
        }
    }

    /**
     * Does nothing unless both errorCode and message are non-empty; errorCodeCancelPickedQ gets a
     * dialog that reloads on confirm, and any other code shows the server message.
     */
    private fun handleQuestionCancellingError(exception: ServerErrorException) {
        if (!TextUtils.isEmpty(exception.errorCode) && !TextUtils.isEmpty(exception.message)) {
            val errorCodeCancelPickedQ = "20-100-0005-001"
            when (exception.errorCode) {
                errorCodeCancelPickedQ -> {
                    ImageDialogFragment.getBuilder()
                        .setTitle(R.string.alert_cannot_cancel_question_title)
                        .setDescription(R.string.alert_cannot_cancel_question_desc)
                        .setPositiveButtonText(R.string.tutor_pick_error_btn)
                        .setActionListener(object : ButtonListener() {
                            override fun onConfirmClick() {
                                viewModel.refreshOngoingQuestions()
                            }
                        })
                        .buildAllowingStateLoss(fragmentManager, null)
                }

                else -> {
                    DialogManager.showErrorDialog(context, exception.message)
                }
            }
        }
    }

    /**
     * Opens the question details screen; nothing happens if the fragment has no activity or the
     * activity is finishing.
     */
    private fun startQuestionInfoPage(questionId: Int) {
        activity?.let {
            if (!it.isFinishing) {
                it.startActivity(Intent(it, SingleFragmentActivity::class.java).apply {
                    action = "ACTION_VIEW_SINGLE_QUESTION"
                    putExtra("STRING_ACTION_BAR_TEXT", getString(R.string.qa_question_details))
                    putExtra("DATA_INT", questionId)
                })

                it.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_hold)
            }
        }
    }

    private fun startQuestionRoomActivity(question: Question) {
        activity?.let {
            if (!it.isFinishing) {
                // The question is passed as Gson JSON under the chat room's string key and started
                // with FLAG_ACTIVITY_NEW_TASK.
                it.startActivity(Intent(it, ChatroomActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        putString(
                            "co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING",
                            GsonUtil.getInstance().toJson(question)
                        )
                    })
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })

                it.overridePendingTransition(
                    R.anim.trans_left_in, R.anim.trans_fade_out_30
                )
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets all its data from the shared view model.
         */
        @JvmStatic
        fun newInstance(): Fragment = OngoingQuestionFragment()
    }
}
