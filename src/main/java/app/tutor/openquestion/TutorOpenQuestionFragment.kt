package app.tutor.openquestion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.broadcast.BroadcastSender
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.bank.BankInfoActivity
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.matchingsystem.MatchingTutorActivity
import co.drasalix.gallara.feature.tutor.earningsreport.EarningsReportActivity
import co.drasalix.gallara.feature.tutorcompetition.TutorCompetitionActivity
import co.drasalix.gallara.main.tutor.TutorMainActivity
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.basic.BranchTarget.TargetPage
import co.gallara.datamodel.model.question.chat.CompetitionPubnubMessage
import co.gallara.datamodel.model.question.chat.MatchingPubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import app.fennelix.showTutorConfirmPickDialog
import co.drasalix.gallara.view.SpacingItemDecoration
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.ui2.dp
import app.ui2.startActivity
import app.ui2.visibleIf
import app.fragment.BaseFragment
import app.main.MainViewModel
import app.home.HomePageInboxHelper
import kotlinx.android.synthetic.main.fragment_tutor_open_question.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.datepicker.LoadMoreListener
import app.config2.AppPrefs
import app.ui3.OnPageShownListener
import app.ui3.CommonUtils.setRefreshProgressColor
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog

class TutorOpenQuestionFragment : BaseFragment(),
    OnPageShownListener,
    LoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    private val viewModel by lazy { ViewModelProvider(this).get(TutorOpenQuestionViewModel::class.java) }
    private val activityViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    private lateinit var inboxHelper: HomePageInboxHelper
    private lateinit var adapter: OpenQuestionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tutor_open_question, container, false)

    private fun TutorOpenQuestionViewModel.observeViewModel() {
        noInternetEvent.observe(viewLifecycleOwner) {
            showNoInternetDialog(requireActivity())
        }
        errorEvent.observe(viewLifecycleOwner) {
            showErrorDialog(requireActivity(), it)
        }
        requestErrorEvent.observe(viewLifecycleOwner) {
            it?.let { (errorCode, errorMessage) ->
                showRequestError(errorCode, errorMessage)
            }
        }
        openChatRoomEvent.observe(viewLifecycleOwner) {
            it?.let {
                ChatroomActivity.startQuestionRoomActivity(requireActivity(), it)
            }
        }
        showConfirmPickDialogEvent.observe(viewLifecycleOwner) {
            it?.let {
                requireActivity().showTutorConfirmPickDialog {
                    postPickQuestion(it)
                }
            }
        }
        questionAllLoadedEvent.observe(viewLifecycleOwner) {
            it?.let { isAllLoaded ->
                adapter.setAllLoaded(isAllLoaded)
            }
        }
        questionsData.observe(viewLifecycleOwner) { questions ->
            questions?.let {
                swipeRefreshLayout.isRefreshing = false
                adapter.setData(questions)
                emptyView.visibleIf(questions.isEmpty())
            }
        }
        activityViewModel.nestedRedirectTarget.observe(viewLifecycleOwner) { targetPage ->
            targetPage?.let { handleNestedRedirect(it) }
        }
        dropDownShowingEvent.observe(viewLifecycleOwner) {
            if (true == it) {
                dropDownNotification.runEnterAnimation()
            } else if (false == it) {
                dropDownNotification.runExitAnimation()
            }
            dropDownNotification.setOnClickListener {
                viewModel.refreshQuestions()
                scrollToTop()
            }
        }
        pickCompetitionQuestionEvent.observe(viewLifecycleOwner) {
            it?.let { openCompetitionRoom(it) }
        }
        currentEarnings.observe(viewLifecycleOwner) {
            it?.let { if (it != money.text) money.text = it }
        }
        joinMatchingQueueEvent.observe(viewLifecycleOwner) {
            it?.let { openMatchingRoom(it) }
        }
        showDeclineDialogEvent.observe(viewLifecycleOwner) {
            it?.let { showDeclineDialog(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inboxHelper = HomePageInboxHelper(TabItem.OPEN_Q, lifecycleScope, notificationHint)

        viewModel.observeViewModel()

        viewModel.refreshQuestions()

        setupListeners()
    }

    override fun registerCreateReceivers() {
        super.registerCreateReceivers()
        registerOnCreateEvent("QUESTION_NEW_OPEN_QUESTION")
        registerOnCreateEvent("TUTOR_OPEN_QUESTION_PICKED")
        registerOnCreateEvent("COMPETITION_STATUS_CHANGED")
        registerOnCreateEvent("TUTOR_COMPETITION_QUESTION_ANSWER_WRONG")
        registerOnCreateEvent("MATCHING_STATUS_CHANGED")
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "QUESTION_NEW_OPEN_QUESTION" -> {
                val questionId = intent.getIntExtra("QUESTION_ID", 0)
                adapter.setHighlightingQuestion(questionId)
                viewModel.showDropDownNotification()
            }

            "COMPETITION_STATUS_CHANGED" -> {
                val message = intent.getParcelableExtra<CompetitionPubnubMessage>("BUNDLE_PUBNUB_MESSAGE")
                    ?: return
                viewModel.handleCompetitionPubnubMessage(message)
            }

            "MATCHING_STATUS_CHANGED" -> {
                val message = intent.getParcelableExtra<MatchingPubnubMessage>("BUNDLE_PUBNUB_MESSAGE")
                    ?: return
                viewModel.handleMatchingPubnubMessage(message)
            }

            "TUTOR_OPEN_QUESTION_PICKED" -> {
                val questionId = intent.getIntExtra("QUESTION_ID", 0)
                viewModel.removeQuestion(questionId)
            }

            "TUTOR_COMPETITION_QUESTION_ANSWER_WRONG" -> {
                val questionId = intent.getIntExtra("QUESTION_ID", 0)
                viewModel.updateCompetitionQuestionStatus(questionId, "answered_wrong")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        inboxHelper.checkUpdate()
        viewModel.getCurrentEarnings()
        updateBankInfoHint()
    }

    override fun onPageShown(page: TabItem) {
        // Hide the bottom navigation red dot when the inbox has nothing new
        if (::inboxHelper.isInitialized && !inboxHelper.isRedDotShown) {
            BroadcastSender.sendHideBottomNaviRedDot(TabItem.OPEN_Q)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            updateBankInfoHint()
        }
    }

    override fun onRefresh() {
        viewModel.refreshQuestions()
    }

    override fun onLoadMore() {
        viewModel.loadQuestions()
    }

    private fun setupListeners() {
        notificationGroup.setOnClickListener { goToInbox() }
        dropDownNotification.setOnClickListener { onRefreshClick() }
        money.setOnClickListener { openEarningsReport() }

        recyclerView.let { setupRecyclerView(it) }
        swipeRefreshLayout.let { setupSwipeRefresh(it) }
        tutorFillBankInfoHint.findViewById<TextView>(R.id.fill_bank_button).setOnClickListener { openBankInfo() }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManagerWrapper(recyclerView.context, RecyclerView.VERTICAL, false)
        adapter = OpenQuestionAdapter(recyclerView, this, object : OpenQuestionAdapter.ActionListener {
            override fun onDecline(question: Question) {
                showDeclineDialog(question)
            }

            override fun onPickUp(question: Question) {
                viewModel.pickUpQuestion(question)
            }

            override fun onViewInfo(question: Question) {
                openQuestionDetail(question)
            }

        })

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 0, dp(8)))
    }

    private fun setupSwipeRefresh(refreshLayout: SwipeRefreshLayout) {
        setRefreshProgressColor(refreshLayout)
        refreshLayout.setOnRefreshListener(this@TutorOpenQuestionFragment)
        refreshLayout.isRefreshing = true
    }

    private fun updateBankInfoHint() {
        tutorFillBankInfoHint.visibleIf(!AppPrefs.isTutorCanAnswerQuestionByBankAccount)
    }

    private fun showPickQuestionFailedBar() {
        lifecycleScope.launch {
            pickQuestionFailedView.visibility = View.VISIBLE
            delay(2_000)
            pickQuestionFailedView.visibility = View.GONE
        }
    }

    private fun openQuestionDetail(question: Question) {
        val quizActivityIntent = Intent(requireActivity(), SingleFragmentActivity::class.java).apply {
            action = "ACTION_VIEW_SINGLE_QUESTION"
            putExtra("STRING_ACTION_BAR_TEXT", getString(R.string.qa_question_details))
            putExtra("DATA_INT", question.id)
        }
        requireActivity().startActivity(quizActivityIntent)
        requireActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_hold)
    }

    private fun openMatchingRoom(question: Question) {
        MatchingTutorActivity.startActivity(requireActivity(), question)
    }


    private fun openCompetitionRoom(question: Question) {
        TutorCompetitionActivity.startActivity(requireActivity(), question)
    }

    private fun handleNestedRedirect(target: TargetPage) {
        when (target) {
            TargetPage.TUTOR_MATCHING_FAILED -> showPickQuestionFailedBar()

            TargetPage.NOTIFICATION_ACCEPT_QUESTION -> {
                target.bundle
                        ?.getString("path")
                        ?.toInt()
                        ?.let { viewModel.pickDesignatedQuestion(it) }
            }
            TargetPage.NOTIFICATION_DECLINE_QUESTION -> {
                target.bundle?.getString("path")?.toInt()?.let { viewModel.declineDesignatedQuestion(it) }
            }
            else -> Unit
        }
    }

    private fun goToInbox() {
        if (requireActivity() is TutorMainActivity) {
            inboxHelper.goToInboxPage(requireActivity() as TutorMainActivity)
        }
    }

    private fun onRefreshClick() {
        viewModel.refreshQuestions()
        scrollToTop()
    }

    internal fun scrollToTop() {
        if (!recyclerView.isComputingLayout) {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun openEarningsReport() {
        startActivity(EarningsReportActivity::class.java)
    }

    private fun openBankInfo() {
        startActivity(BankInfoActivity::class.java)
    }

    private fun getRequestErrorTitle(errorCode: String?, errorMessage: String?): String? {
        return when (errorCode) {
            "20-310-0009-008" -> getString(R.string.alert_stu_cancelled_tut_title)
            "20-310-0009-009" -> getString(R.string.alert_stu_cancelled_tut_title)
            "20-310-0034-000" -> errorMessage
            else -> getString(R.string.common_error_msg_title)
        }
    }

    private fun getRequestErrorDesc(errorCode: String?, errorMessage: String?): String? {
        return when (errorCode) {
            "20-310-0009-008" -> getString(R.string.alert_stu_cancelled_tut_desc)
            "20-310-0009-009" -> getString(R.string.alert_stu_cancelled_tut_desc)
            "20-310-0034-000" -> getString(R.string.tutor_pick_error_desc)
            else -> errorMessage
        }
    }

    private fun getRequestErrorAction(errorCode: String?): DialogCallback? {
        return when (errorCode) {
            "20-310-0009-008" -> object : DialogCallback() {
                override fun onConfirmClick() {
                    viewModel.refreshQuestions()
                }
            }
            "20-310-0009-009" -> object : DialogCallback() {
                override fun onConfirmClick() {
                    viewModel.refreshQuestions()
                }
            }
            else -> null
        }
    }

    private fun showRequestError(errorCode: String?, errorMessage: String?) {
        (requireActivity() as? AppCompatActivity)
            ?.takeIf { !it.isFinishing }
            ?.let {
                ImageDialogFragment.getBuilder()
                        .setTitle(getRequestErrorTitle(errorCode, errorMessage))
                        .setDescription(getRequestErrorDesc(errorCode, errorMessage))
                        .setPositiveButtonText(R.string.tutor_pick_error_btn)
                        .setActionListener(getRequestErrorAction(errorCode))
                        .build(it.supportFragmentManager, null)
            }
    }

    private fun showDeclineDialog(question: Question) {
        ImageDialogFragment.getBuilder()
                .setTitle(R.string.alert_tut_decline_title)
                .setDescription(R.string.alert_tut_decline_desc)
                .setPositiveButtonText(R.string.common_no)
                .setDismissText(R.string.common_decline)
                .setActionListener(object : DialogCallback() {
                    override fun onDismissClick() {
                        viewModel.declineQuestion(question)
                    }
                })
                .buildAllowingStateLoss(requireActivity().supportFragmentManager, null)
    }

    companion object {
        @JvmStatic
        fun newInstance(): TutorOpenQuestionFragment = TutorOpenQuestionFragment()
    }
}
