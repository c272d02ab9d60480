/*
 * Shows the ongoing-questions list and keeps it current from a QuestionListViewModel that is
 * shared at activity scope. onViewCreated hooks up the ViewModel observers, the notification
 * click, swipe refresh, the list adapter and the empty-state controller. List updates flow from
 * the ViewModel's success event into the adapter, then into the empty-state controller, and
 * finally hide the loading view. Refreshes come from onResume, swipe, refreshQuestionList,
 * reassign outcomes and broadcasts. When the fragment is not resumed, a refresh is deferred
 * through the refreshOnResume flag.
 */
package app.emptystate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.startActivity
import app.ui3.AskRouter
import app.ui3.CommonUtils
import app.ui3.OnPageShownListener
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.profile.QuestionProfileSheet
import app.datepicker.LoadMoreListener
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import app.fennelix.FenneLixItem
import app.fennelix.BaseQuestionAdapter
import app.fennelix.BaseQuestionListFragment
import app.fennelix.DesignatedHintSheet
import app.fennelix.QaTracker
import app.fennelix.QuestionListType
import app.fennelix.QuestionListViewModel
import app.architecture.ApiException
import architecture.ViewModelFactory
import app.broadcast.BroadcastSender
import app.config2.AppPrefs
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.matchingsystem.MatchingTutorActivity
import co.drasalix.gallara.feature.dordemex.DordeMexRoomActivity
import co.drasalix.gallara.util.LinearLayoutManagerWrapper
import co.drasalix.gallara.view.DropDownListNotification
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.chat.Question

class StudentActiveFragment : BaseQuestionListFragment<FenneLixItem>(), RecyclerViewScrollToTopHelper, OnPageShownListener {

    /**
     * Scoped to the activity, so every caller asking this provider for QuestionListViewModel gets
     * one shared instance. The factory runs only when none exists yet. The first access needs an
     * attached activity.
     */
    override val viewModel: QuestionListViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory(OngoingViewModelFactory(this))
        )[QuestionListViewModel::class.java]
    }

    /**
     * Assigned in setupRecyclerView. Create-time broadcasts can arrive before that, which is why
     * onReceive checks isInitialized.
     */
    private lateinit var adapter: QuestionListAdapter
    private lateinit var emptyStateAdapter: EmptyStateController
    private var notificationView: DropDownListNotification? = null
    /**
     * Last requested visibility, so the notification animates only when the requested state
     * actually changes.
     */
    private var notificationShown = false

    /**
     * Reading this before setupRecyclerView has run throws, because adapter is lateinit.
     */
    override val baseQuestionAdapter: BaseQuestionAdapter<FenneLixItem>
        get() = adapter

    override fun onResume() {
        super.onResume()
        // refreshOnResume starts true, so the first resume does a full refresh. Later resumes only
        // reload from cache unless refreshQuestionList deferred a refresh meanwhile.
        if (refreshOnResume) {
            viewModel.refreshOngoingPage()
            refreshOnResume = false
        } else {
            viewModel.updateOngoingPageFromCache()
        }
    }

    override fun onPageShown(page: TabItem) {
        updateRedDot()
    }

    private fun updateRedDot() {
        // Only hides the bottom-navigation dot once no unread question remains; nothing here shows
        // it again.
        if (!adapter.hasUnreadQuestion()) {
            BroadcastSender.sendHideBottomNaviRedDot(TabItem.QA)
        }
    }

    private fun openDordeMex() {
        startActivity(DordeMexRoomActivity::class.java)
    }

    private fun handleReassignError(error: ApiException) {
        // Errors lacking either a code or a message are dropped without any feedback.
        if (TextUtils.isEmpty(error.errorCode) || TextUtils.isEmpty(error.message)) return
        // For code 003 a dialog appears and refreshes on confirm, 004 and 007 refresh silently,
        // and any other code shows the server message.
        when (error.errorCode) {
            "20-310-0009-003" -> {
                ImageDialogFragment.getBuilder()
                    .setTitle(StringResourceIds.alert_cannot_assign_to_other_title)
                    .setDescription(StringResourceIds.alert_cannot_assign_to_other_desc)
                    .setPositiveButtonText(StringResourceIds.tutor_pick_error_btn)
                    .setActionListener(object : DialogCallback() {
                        override fun onConfirmClick() {
                            viewModel.refreshOngoingPage()
                        }
                    })
                    .buildAllowingStateLoss(childFragmentManager, null)
            }
            "20-310-0009-004", "20-310-0009-007" -> viewModel.refreshOngoingPage()
            else -> requireActivity().showErrorDialog(error.message)
        }
    }

    override fun onScrollToTop() {
        // Uses view!!, so calling this while the fragment has no view throws.
        view!!.findViewById<RecyclerView>(ViewIds.ongoingRecyclerView).apply {
            stopScroll()
            smoothScrollToPosition(0)
        }
    }

    override fun refreshQuestionList() {
        when {
            // When not resumed, the refresh is deferred and onResume consumes the flag.
            isResumed -> viewModel.refreshOngoingPage()
            else -> refreshOnResume = true
        }
    }

//----[Setup]-------------------------------------------------

    private fun setNotificationShown(shown: Boolean) {
        notificationView?.apply {
            if (notificationShown != shown) {
                if (shown) runEnterAnimation() else runExitAnimation()
            }
        }
        // Stored even when notificationView is null, so a later call with the same value plays no
        // animation.
        notificationShown = shown
    }

    private fun setupNotificationClick() {
        view!!.findViewById<DropDownListNotification>(ViewIds.dropDownNotification)
            .setOnClickListener { onNotificationClicked(it) }
    }

    private fun onNotificationClicked(v: View) {
        // Tapping the notification brings the list back to the first item and dismisses the
        // notification.
        onScrollToTop()
        setNotificationShown(false)
    }

    private fun setupEmptyState() {
        // notifyDataChanged is called on this controller after every list update in
        // showOngoingQuestions.
        emptyStateAdapter = EmptyStateController(viewModel)
        val emptyView = view!!.findViewById<FrameLayout>(ViewIds.questionEmptyView)
        val listView = view!!.findViewById<RecyclerView>(ViewIds.ongoingRecyclerView)
        emptyStateAdapter.attachOn(1, emptyView, listView)
    }

    private fun setupRecyclerView() {
        // Init interaction listener
        val interactionListener = object : QuestionListAdapter.InteractionListener() {
            override fun onRejectedQuestionClick(question: Question) {
                showRejectedQuestionDialog(question)
            }

            override fun onExpiredQuestionClick(question: Question) {
                showExpiredQuestionDialog(question)
            }

            override fun onOpenQuestionClick(anchor: View, question: Question) {
                showQuestionActions(anchor, question)
            }

            // Students get the action menu and tutors open the matching screen; any other role
            // gets no reaction.
            override fun onMatchingQuestionClick(anchor: View, question: Question) {
                val role = AppPrefs.role
                if (role == Role.STUDENT) {
                    showQuestionActions(anchor, question)
                }
                if (role == Role.TUTOR) {
                    MatchingTutorActivity.startActivity(activity!!, question)
                }
            }

            override fun onPickedQuestionClick(question: Question) {
                QuestionProfileSheet.newInstance(question).show(fragmentManager!!, null)
            }

            override fun onQuestionClick(question: Question) {
                // The question is marked read before updateRedDot, so the one being opened no
                // longer counts as unread.
                viewModel.updateQuestionReadState(question.id, true)
                updateRedDot()
                openChatroom(question)
            }

            override fun onQuestionInfoClick(question: Question) {
                openQuestionDetail(question.id)
            }

            override fun onMoreClick(anchor: View, question: Question) {
                showOptions(anchor, question)
            }
        }

        // The load-more callback asks the ViewModel for the next page. Results come back through
        // getOngoingQuestionsSuccessEvent rather than a return value.
        adapter = QuestionListAdapter(
            view!!.findViewById(ViewIds.ongoingRecyclerView),
            LoadMoreListener { loadOngoingQuestions() })
        adapter.interactionListener = interactionListener
        adapter.dordeMexClickEvent = { openDordeMex() }
        // The adapter fires the ViewModel's own events, which reach the observers registered in
        // observeViewModel.
        adapter.askQuestionEvent = viewModel.askQuestionEvent
        adapter.qbqaAskTypeHintEvent = viewModel.qbqaAskTypeHintEvent
        view!!.findViewById<RecyclerView>(ViewIds.ongoingRecyclerView).apply {
            layoutManager = LinearLayoutManagerWrapper(context)
            // Inside apply, a bare adapter would mean RecyclerView.adapter, so the fragment's
            // field has to be qualified.
            adapter = this@StudentActiveFragment.adapter
        }
    }

    private fun loadOngoingQuestions() {
        viewModel.getOngoingQuestions()
    }

    private fun setupSwipeRefresh() {
        CommonUtils.setRefreshProgressColor(view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout))
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setOnRefreshListener { onSwipeRefresh() }
    }

    private fun onSwipeRefresh() {
        // A manual refresh also dismisses the notification, since the list is reloaded anyway.
        viewModel.refreshOngoingPage()
        setNotificationShown(false)
    }

    private fun observeViewModel(viewModel: QuestionListViewModel) {
        viewModel.apply {
            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
            // and are re-added on the next onViewCreated. Null payloads are skipped.
            ongoingQuestionRefreshingEvent.observe(viewLifecycleOwner, Observer { isRefreshing ->
                isRefreshing?.let { view!!.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = it }
            })

            errorMsgEvent.observe(viewLifecycleOwner, Observer { msg ->
                if (msg.isNullOrEmpty()) return@Observer
                requireActivity().showErrorDialog(msg)
            })

            noInternetEvent.observe(viewLifecycleOwner, Observer {
                requireActivity().showNoInternetDialog()
            })

            getOngoingQuestionsSuccessEvent.observe(viewLifecycleOwner, Observer { list ->
                list?.let { showOngoingQuestions(list) }
            })

            ongoingQuestionAllLoadedEvent.observe(viewLifecycleOwner, Observer { allLoaded ->
                allLoaded?.let { adapter.setAllLoaded(it) }
            })

            // A successful reassignment hands the returned question to onQuestionPublished.
            reassignQuestionSuccessEvent.observe(viewLifecycleOwner, Observer { question ->
                question?.let { onQuestionPublished(question) }
            })

            reassignQuestionErrorEvent.observe(viewLifecycleOwner, Observer { error ->
                error?.let { handleReassignError(it) }
            })

            askFavLanleRioEvent.observe(viewLifecycleOwner, Observer { user ->
                AskRouter.startAskingWithDetails(requireActivity(), user)
            })

            qbqaAskTypeHintEvent.observe(viewLifecycleOwner, Observer {
                DesignatedHintSheet.newInstance().show(requireActivity().supportFragmentManager, null)
            })

            askQuestionEvent.observe(viewLifecycleOwner, Observer {
                AskRouter.startAskingQuestion(activity)
                // The click is tracked with ASK_NOW_TAB as the source label.
                QaTracker.trackAskButtonClick(ASK_NOW_TAB)
            })
        }
    }

    private fun showOngoingQuestions(list: List<FenneLixItem>) {
        adapter.setData(list)
        emptyStateAdapter.notifyDataChanged()
        // The loading indicator is hidden on the first delivered list and stays hidden after that.
        view!!.findViewById<ProgressBar>(ViewIds.loadingView).visibility = View.GONE
    }

    private fun openChatroom(question: Question?) {
        // Exits silently if the fragment is detached or the activity is finishing.
        val activity = activity ?: return
        if (activity.isFinishing) return
        val intent = Intent(activity, ChatroomActivity::class.java)
        val bundle = Bundle()
        // The whole question is passed to the chat screen as a Gson JSON string under a fixed
        // extra key.
        bundle.putString("co.drasalix.gallara.activity.QuestionRoomActivity.QROOM_QUESTION_STRING", GsonUtil.createGson().toJson(question))
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        // The custom transition replaces the default one for the chat screen launch.
        activity.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
    }

    /**
     * True until the first onResume, and set again by refreshQuestionList while the fragment is
     * not resumed.
     */
    private var refreshOnResume = true
    private val ASK_NOW_TAB = "ask_now_tab"

    companion object {
        /** Use this factory method to create a new instance of this fragment. **/
        @JvmStatic
        fun newInstance(): Fragment {
            return StudentActiveFragment()
        }
    }

    /**
     * Holds the fragment and calls requireActivity only in invoke, which runs inside the lazy
     * viewModel getter.
     */
    private class OngoingViewModelFactory constructor(private val fragment: StudentActiveFragment) :
        Function0<QuestionListViewModel> {
        override fun invoke(): QuestionListViewModel {
            // The Ongoing list type is what makes this instance serve the ongoing page.
            return QuestionListViewModel(fragment.requireActivity().application, QuestionListType.Ongoing)
        }
    }


//----[Lifecycle]--------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.fragment_student_active, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered first; the adapter and empty-state controller they use are
        // created further down in this same method.
        observeViewModel(viewModel)
        setupNotificationClick()
        setupSwipeRefresh()
        setupRecyclerView()
        setupEmptyState()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class handles the intent first. A quota update then redraws rows only if the
        // adapter exists, and a new study post reloads from cache.
        handleActionIntent(intent)
        when (intent.action) {
            "QUESTION_QUOTA_UPDATED" -> if (::adapter.isInitialized) adapter.notifyDataSetChanged()
            "NEW_STUDY_POST" -> viewModel.updateOngoingPageFromCache()
        }
    }

    override fun registerCreateReceivers() {
        super.registerCreateReceivers()
        registerCommonEvents()
        // Registered at create time, before any view exists, which is why onReceive guards access
        // to the adapter.
        registerOnCreateEvent("QUESTION_QUOTA_UPDATED")
        registerOnCreateEvent("NEW_STUDY_POST")
    }
}
