/*
 * Shared behaviour for question list screens. Subclasses supply the adapter, the view model and
 * the list refresh, call the registration helpers, and route received broadcast intents into the
 * two handlers. Those handlers turn each action into a view model update, a full refresh or an
 * adapter highlight. The view model's publish, cancel and cancel-error results come back through
 * observers set up in onViewCreated. Expiry and rejection dialogs are shown only to students and
 * pass the user's choices to the shared options menu. An expired question that is waiting on
 * storage permission is held in pendingExpiredQuestion, saved with the instance state, and resumed
 * when the permission result arrives.
 */
package app.fennelix

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.architecture.ApiException
import app.config2.AppPrefs
import app.broadcast.BroadcastSender
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.fragment.BaseFragment
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui3.AskRouter
import app.ui3.CommonUtils
import app.ui3.PermissionUtils2
import app.ui3.QuestionActionListener
import app.ui3.QuestionOptionsMenu
import app.ui3.appCxt
import app.ui3.getHighlightedString
import app.ui3.makeCustomToast
import app.ui3.makeToast
import app.ui3.showErrorDialog
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.qa.asking.WaitTutorAnswerActivity
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import java.text.ParseException

/**
 * 题目列表 Fragment 的基类
 */
abstract class BaseQuestionListFragment<T> : BaseFragment() {

    //等待存储权限授予时暂存的已过期题目
    private var pendingExpiredQuestion: Question? = null

    /**
     * Called after the cancel-error dialog, refresh broadcasts and pick or end_session messages;
     * subclasses decide how the whole list is reloaded.
     */
    abstract fun refreshQuestionList()

    /**
     * Receives highlight requests for just-posted and just-published questions, which the row
     * applies when it is next bound.
     */
    abstract val baseQuestionAdapter: BaseQuestionAdapter<T>

    /**
     * Target of every state change made here; its publish and cancel events are observed in
     * observeViewModel.
     */
    abstract val viewModel: BaseQuestionViewModel

    /**
     * Options menu bound to this fragment; its cancel and make-public callbacks go to the view
     * model, and the outcomes return through the observed events.
     */
    private val questionActionHelper = QuestionOptionsMenu(this, object : QuestionActionListener {

        override fun onCancelQuestion(question: Question) {
            if (question != null) {
                viewModel.patchCancelQuestion(question)
            }
        }

        override fun onChangeToPublic(question: Question) {
            if (question != null) {
                viewModel.patchPublishQuestion(question.id)
            }
        }

    })

    /**
     * Hands the result to the permission helper. When access is granted and an expired question is
     * waiting, the ask flow reopens with that question and the pending entry is cleared. In every
     * other case the no-permission alert is shown for the requested permissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults) { granted ->
            //存储为PENDING状态的question
            if (granted && pendingExpiredQuestion != null) {
                AskRouter.startAskingWithExpiredQuestion(activity, pendingExpiredQuestion!!)
                pendingExpiredQuestion = null
            } else {
                PermissionUtils2.showNoPermissionAlert(activity as AppCompatActivity, permissions)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisted so that a question parked during the permission request survives recreation;
        // it is restored in onViewCreated.
        pendingExpiredQuestion?.let { outState.putParcelable(KEY_PENDING_EXPIRED_QUESTION, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restored only when nothing is pending yet, so a value already set on this instance is
        // not replaced by the saved bundle.
        if (pendingExpiredQuestion == null) {
            pendingExpiredQuestion = savedInstanceState?.getParcelable(KEY_PENDING_EXPIRED_QUESTION)
        }
        // Observers are tied to this fragment's view lifecycle, so events are delivered only while
        // it is active.
        observeViewModel(viewModel)
    }

    private fun observeViewModel(viewModel: BaseQuestionViewModel) {

        // In all three observers, null values are skipped.
        viewModel.publishQuestionSuccessEvent.observe(viewLifecycleOwner, Observer { data -> if (data != null) onQuestionPublished(data) })

        viewModel.cancelQuestionSuccessEvent.observe(viewLifecycleOwner, Observer { data -> if (data != null) onQuestionCancelled() })

        viewModel.cancelQuestionErrorEvent.observe(viewLifecycleOwner, Observer { data -> if (data != null) handleCancelError(data) })
    }

    private fun handleCancelError(error: ApiException) {
        // Errors with no code or no message are dropped without any feedback.
        if (TextUtils.isEmpty(error.errorCode) || TextUtils.isEmpty(error.message)) return

        // This one code gets an informational dialog whose confirm button reloads the list; any
        // other code shows the server message in a generic error dialog.
        if (error.errorCode == "20-100-0005-001") {
            val dialogFragment = ImageDialogFragment.getBuilder()
                    .setTitle(StringResourceIds.alert_cannot_cancel_question_title)
                    .setDescription(StringResourceIds.alert_cannot_cancel_question_desc)
                    .setPositiveButtonText(StringResourceIds.tutor_pick_error_btn)
                    .setActionListener(object : DialogCallback() {
                        override fun onConfirmClick() {
                            refreshQuestionList()
                        }
                    })
            // Built while allowing state loss, unlike the expiry and rejection dialogs below,
            // which use build.
            dialogFragment.buildAllowingStateLoss(childFragmentManager, null)

        } else {
            showErrorDialog(requireActivity(), error.message)
        }
    }

    /**
     * 取消生效
     */
    protected fun onQuestionCancelled() {
        // Refreshes the ongoing list from the view model's cache, then confirms with a toast.
        viewModel.updateOngoingQuestionsFromCache()
        makeToast(requireContext(), getString(StringResourceIds.common_cancelled)).show()
    }

    /**
     * public模式的question被发布
     */
    protected fun onQuestionPublished(question: Question) {
        // The id is queued before the cache reload, so the rebuilt row for this question can apply
        // the highlight when it is bound.
        baseQuestionAdapter.setHighlightingQuestion(question.id)
        viewModel.updateOngoingQuestionsFromCache()
        makeCustomToast(appCxt(), DrawableIds.ic_check_outline_white, getString(StringResourceIds.changed_to_public_msg), Toast.LENGTH_SHORT).show()
    }

    /**
     * 已完成题目列表的广播处理
     */
    protected fun handleQuestionBroadcast(intent: Intent) {
        when (intent.action) {
            "QUESTION_UPDATE_JUST_RATED_Q" -> {
                // Intents without the parcelable question are ignored.
                val question = intent.getParcelableExtra<Question>("DATA_PARCELABLE") ?: return
                viewModel.updateFinishedQuestion(question)
            }
            "QUESTION_REFRESH_FINISH_LIST", "QUESTION_REFRESH_LIST_WITH_ID" -> refreshQuestionList()
        }
    }

    /**
     * Registers the finished-list actions: the finish refresh for every role, the just-rated
     * update only for students and the refresh-with-id only for tutors. A role that is neither
     * gets only the finish refresh.
     */
    protected fun registerRoleSpecificEvents() {
        registerOnCreateEvent("QUESTION_REFRESH_FINISH_LIST")

        if (AppPrefs.role === Role.STUDENT) {
            registerOnCreateEvent("QUESTION_UPDATE_JUST_RATED_Q")
        }

        if (AppPrefs.role === Role.TUTOR) {
            registerOnCreateEvent("QUESTION_REFRESH_LIST_WITH_ID")
        }
    }

    /**
     * Registers exactly the actions that handleActionIntent handles, so an action added to one
     * needs adding to the other.
     */
    protected fun registerCommonEvents() {
        registerOnCreateEvent("ACTION_NEW_MESSAGE")
        registerOnCreateEvent("QUESTION_STUDENT_REJECT_TUTOR")
        registerOnCreateEvent("QUESTION_REFRESH_ONGOING_LIST")
        registerOnCreateEvent("QUESTION_STUDENT_JUST_POSTED_Q")
        registerOnCreateEvent("QUESTION_TUTOR_REJECT_QUESTION")
        registerOnCreateEvent(QUESTION_EXPIRED)
        registerOnCreateEvent(UPDATE_FROM_CACHE)
        registerOnCreateEvent("COMPETITION_STATUS_CHANGED")
        registerOnCreateEvent("MATCHING_STATUS_CHANGED")
        registerOnCreateEvent("MATCHING_QUESTION_CANCELLED")
    }

    /**
     * 进行中题目列表的广播处理
     */
    protected fun handleActionIntent(intent: Intent) {
        when (intent.action) {
            "ACTION_NEW_MESSAGE" -> {
                // A missing or blank payload, or JSON that parses to null, ends handling with no
                // effect.
                val pubnubMessage = intent.getStringExtra("BUNDLE_PUBNUB_MESSAGE") ?: return

                if (pubnubMessage.isBlank()) return

                val pubnubMsg = GsonUtil.createGson().fromJson(pubnubMessage, PubnubMessage::class.java) ?: return
                handlePubnubMessage(pubnubMsg)
            }
            "QUESTION_STUDENT_REJECT_TUTOR", "QUESTION_REFRESH_ONGOING_LIST", QUESTION_EXPIRED -> refreshQuestionList()
            "QUESTION_STUDENT_JUST_POSTED_Q" -> baseQuestionAdapter.setHighlightingQuestion(intent.extras!!.getParcelable<Question>("DATA_PARCELABLE")!!.id)
            "QUESTION_TUTOR_REJECT_QUESTION" -> {
                // With no QUESTION_ID extra, -1 is passed to the view model as the id.
                val questionId = intent.getIntExtra("QUESTION_ID", -1)
                viewModel.updateOngoingQuestionState(questionId, AasmState.TUTOR_REJECTED)
            }
            UPDATE_FROM_CACHE -> viewModel.updateOngoingQuestionsFromCache()
            "COMPETITION_STATUS_CHANGED" -> {
                // Competition and matching payloads arrive already parcelled, under the same key
                // that carries raw JSON for new messages; a missing payload is ignored.
                val data = intent.getParcelableExtra<CompetitionPubnubMessage>("BUNDLE_PUBNUB_MESSAGE")
                        ?: return

                viewModel.notifyCompetitionQuestionStatusChanged(data)
            }
            "MATCHING_STATUS_CHANGED" -> {
                val data = intent.getParcelableExtra<MatchingPubnubMessage>("BUNDLE_PUBNUB_MESSAGE")
                        ?: return
                viewModel.notifyMatchingQuestionStatusChanged(data)
            }
            "MATCHING_QUESTION_CANCELLED" -> {
                // As with the rejection case, a missing id reaches the view model as -1.
                val questionId = intent.getIntExtra("QUESTION_ID", -1)
                viewModel.removeOngoingQuestionById(questionId)
            }
        }
    }

    /**
     * Pubnub消息处理
     */
    private fun handlePubnubMessage(pubnubMsg: PubnubMessage) {
        // Example: "pick" reloads the whole list and lights the QA tab's red dot, while "content",
        // "system_message" and "accomplish" only update the row's latest message. Any action not
        // listed here is ignored.
        when (pubnubMsg.action) {
            "pick" -> {
                refreshQuestionList()
                BroadcastSender.sendShowBottomNaviRedDot(TabItem.QA)
            }
            "content", "system_message", "accomplish" -> updateLatestMessage(pubnubMsg)
            "clarify" -> {
                //只有TUTOR才更新最新消息
                if (AppPrefs.role === Role.TUTOR) {
                    updateLatestMessage(pubnubMsg)
                }
            }
            "end_session" -> {
                // The row is removed locally first, then the list is reloaded and the QA tab dot
                // is shown.
                viewModel.removeOngoingQuestionById(pubnubMsg.questionId)
                refreshQuestionList()
                BroadcastSender.sendShowBottomNaviRedDot(TabItem.QA)
            }
        }
    }

    private fun updateLatestMessage(pubnubMsg: PubnubMessage) {
        viewModel.updateQuestionLatestMessage(pubnubMsg)
    }


    /**
     * Students only. The expected cancel time is formatted with weekday, date, year and
     * abbreviated time, then placed in the description in red. It is followed by the note title
     * and three bulleted notes.
     */
    protected fun showExpiredQuestionDialog(question: Question) {
        //只有STUDENT才需要显示过期对话框
        if (AppPrefs.role === Role.STUDENT) {
            try {
                // A ParseException here skips the dialog entirely; only the stack trace is
                // printed.
                val date = CommonUtils.formatRawDateString(question.expectedCancelAt)
                val dateTimeStr = DateUtils.formatDateTime(appCxt(), date.time, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_TIME)

                val messageSb = StringBuilder()
                messageSb.append(getString(StringResourceIds.qa_question_expired_desc, dateTimeStr)).append("\n\n").append(getString(StringResourceIds.qa_question_expired_desc_note_title)).append("\n・").append(getString(StringResourceIds.qa_question_expired_desc_note_1)).append("\n・").append(getString(StringResourceIds.qa_question_expired_desc_note_2)).append("\n・").append(getString(StringResourceIds.qa_question_expired_desc_note_3))

                val dialogFragment = ImageDialogFragment.getBuilder()
                        .setTitle(StringResourceIds.qa_question_expired_title)
                        .setDescription(getHighlightedString(messageSb.toString(), dateTimeStr, ColorRes2.red100))
                        .setPositiveButtonText(StringResourceIds.qa_question_edit)
                        .setDismissText(StringResourceIds.qa_question_delete)
                        .setActionListener(object : DialogCallback() {
                            // Delete opens the shared cancel confirmation rather than cancelling
                            // directly.
                            override fun onDismissClick() {
                                questionActionHelper.showCancelQuestionDialog(question)
                            }

                            override fun onConfirmClick() {
                                // If storage permission is not yet held, the question is parked
                                // until onRequestPermissionsResult continues the flow.
                                if (PermissionUtils2.requestStoragePermission(this@BaseQuestionListFragment)) {
                                    AskRouter.startAskingWithExpiredQuestion(activity, question)
                                } else {
                                    pendingExpiredQuestion = question
                                }

                            }
                        })

                dialogFragment.build(childFragmentManager, null)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Students only: confirm opens tutor reselection, dismiss opens the cancel dialog, and the
     * neutral callback opens the make-public dialog.
     */
    protected fun showRejectedQuestionDialog(question: Question) {
        if (AppPrefs.role === Role.STUDENT) {
            val dialogFragment = ImageDialogFragment.getBuilder()
                    .setTitle(StringResourceIds.ongoing_question_state_rejected)
                    .setPositiveButtonText(StringResourceIds.assign_another_tutor)
                    .setDismissText(StringResourceIds.stu_cancel_question_btn)
                    .setActionListener(object : DialogCallback() {
                        override fun onDismissClick() {
                            questionActionHelper.showCancelQuestionDialog(question)
                        }

                        override fun onNeutralClick() {
                            questionActionHelper.showSetPrivateQuestionToPublicDialog(question)
                        }

                        override fun onConfirmClick() {
                            questionActionHelper.showReselectingTutorSheet(question)
                        }
                    })
            dialogFragment.build(childFragmentManager, null)
        }
    }

    /**
     * MenuOption栏显示
     */
    protected fun showOptions(view: View, question: Question) {
        // Non-students get no menu at all.
        if (AppPrefs.role === Role.STUDENT) {
            questionActionHelper.showOptions(view, question)
        }
    }


    /**
     * 尚未公开的竞赛题目进入等待老师页面，其余显示选项菜单
     */
    protected fun showQuestionActions(anchor: View, question: Question) {
        // A competition question whose status is public_already gets the normal menu. Any other
        // competition question opens the wait-for-tutor screen, but only when the fragment has an
        // activity. Non-competition questions go straight to the menu, which is itself limited to
        // students.
        if (question.questionType === QuestionType.COMPETITION) {
            if (question.competitionInfoData?.tutorCompetitionStatus == "public_already") {
                showOptions(anchor, question)
                return
            }

            activity?.let {
                WaitTutorAnswerActivity.startActivity(it, question)
            }
        } else {
            showOptions(anchor, question)
        }
    }

    protected fun openQuestionDetail(questionId: Int) {
        // Navigation is skipped while the host activity is finishing; requireActivity throws if
        // the fragment is detached.
        if (requireActivity().isFinishing) {
            return
        }
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.action = "ACTION_VIEW_SINGLE_QUESTION"
        intent.putExtra("STRING_ACTION_BAR_TEXT", getString(StringResourceIds.qa_question_details))
        intent.putExtra("DATA_INT", questionId)
        requireActivity().startActivity(intent)
        // The slide-in animation is set right after startActivity, which overridePendingTransition
        // requires.
        requireActivity().overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_hold)
    }

    companion object {

        /**
         * These action strings are shared by registration and handling; the key names the pending
         * question in the saved bundle.
         */
        private const val QUESTION_EXPIRED = "QUESTION_EXPIRED"
        private const val UPDATE_FROM_CACHE = "UPDATE_FROM_CACHE"
        private const val KEY_PENDING_EXPIRED_QUESTION = "KEY_PENDING_EXPIRED_QUESTION"
    }
}
