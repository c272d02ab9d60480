/*
 * Shows one list of classes (questions) chosen by a QuestionListType and keeps it current from
 * ClassesViewModel LiveData events and from broadcast intents. newInstance stores the list type in
 * the arguments, getListType reads it back, and ViewModelInit builds the view model with that same
 * type. onCreateView wires the adapter, swipe refresh, empty state and every observer, and only
 * then does onViewCreated call fetch. Item taps are routed by the question's state to a chatroom,
 * a dialog or a popup menu, and cancelling goes through a confirm dialog and then a success toast
 * or error handling. pendingQuestion keeps an expired question while storage permission is asked
 * for, and it survives recreation through the saved instance state.
 */
package classes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import app.R
import architecture.ViewModelFactory
import app.fennelix.openChatroom
import app.fennelix.openQuestionDetail
import app.fennelix.showCancelPickedQuestionErrorDialog
import app.fennelix.showConfirmCancelClassDialog
import app.fennelix.showEditExpiredClassDialog
import app.fennelix.showOpenQuestionPopupMenu
import app.fennelix.QuestionListType
import app.asking.AskTracker
import app.broadcast.BroadcastSender
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import app.ui3.AskRouter
import app.ui3.OnPageShownListener
import app.ui3.PermissionUtils2
import app.ui3.makeToast
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import app.config2.AppPrefs
import app.fragment.BaseFragment
import app.datepicker.LoadMoreListener
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import app.emptystate.QuestionListAdapter
import app.ui2.visibleIf

class ClassesFragment : BaseFragment(), RecyclerViewScrollToTopHelper, OnPageShownListener, LoadMoreListener {

    companion object {
        @JvmStatic
        fun newInstance(listType: QuestionListType): ClassesFragment {
            val fragment = ClassesFragment()
            // The list type travels in the arguments bundle so it is restored when the system
            // recreates the fragment, and getListType decodes it again.
            fragment.arguments = listType.toBundle()
            return fragment
        }
    }

    private lateinit var classesAdapter: ClassListAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var loadingIcon: View
    private lateinit var noInternetView: Group
    /**
     * Set by startAskingExpired when the permission is not yet granted, used and cleared in
     * onRequestPermissionsResult, and saved under "pending_question".
     */
    private var pendingQuestion: Question? = null

    /**
     * Lazy, so the arguments (and therefore the list type) are read only on first use.
     * ViewModelProvider scoped to this fragment returns the existing instance after a
     * configuration change, so ViewModelInit runs only when no instance is stored.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(ViewModelInit(this)))
            .get(ClassesViewModel::class.java)
    }
    private val emptyStateHelper = ListEmptyStateController()

    /**
     * Reloads the pending classes so the cancelled question's new state is shown, then tells the
     * user.
     */
    private fun showCancelledToast() {
        viewModel.getPendingClassesData()
        makeToast(requireContext(), getString(R.string.common_cancelled)).show()
    }

    internal fun getListType(): QuestionListType {
        // Falls back to Ongoing when the fragment has no arguments, for example when it was built
        // without newInstance.
        return arguments?.let { QuestionListType.fromBundle(it) } ?: QuestionListType.Ongoing
    }

    /**
     * An ApiException with code "20-100-0005-001" gets its own dialog, whose callback refreshes
     * the pending data. Any other API code shows the exception's message, an UnknownException
     * shows the no-internet dialog, and any other exception type shows nothing.
     */
    private fun handleCancelError(failure: Result.Failure) {
        val errorException = failure.exception
        if (errorException is ApiException) {
            when (errorException.errorCode) {
                "20-100-0005-001" -> {
                    activity?.let {
                        it.showCancelPickedQuestionErrorDialog {
                            viewModel.refreshPendingClassData()
                        }
                    }
                }
                else -> {
                    requireActivity().showErrorDialog(errorException.message)
                }
            }
        } else if (errorException is UnknownException) {
            requireActivity().showNoInternetDialog()
        }
    }

    private fun setLoading(isLoading: Boolean) {
        loadingIcon.visibleIf(isLoading)
    }

    private fun handleMessage(pubnubMessage: PubnubMessage) {
        // Only "content" and "system_message" actions change a class's latest-message preview;
        // every other action is ignored.
        if (pubnubMessage.action == "content"
            || pubnubMessage.action == "system_message"
        ) {
            viewModel.updateClassLatestMessage(pubnubMessage)
        }
    }

    private fun onClassItemClick(view: View?, pendingQuestion: Question) {
        // PICKED, ONGOING and FINISHED open the chatroom and mark the class read. UNRATED opens
        // the chatroom without marking it. EXPIRED offers a re-ask or a cancel, OPEN shows a popup
        // anchored on the tapped view, and any other state does nothing.
        when (pendingQuestion.aasmState) {
            AasmState.PICKED, AasmState.ONGOING, AasmState.FINISHED -> {
                activity?.let { act ->
                    act.openChatroom(
                        pendingQuestion
                    )
                }
                // Runs even when the fragment has no activity, so the read state is updated
                // whether or not the chatroom opened.
                viewModel.updateClassReadState(pendingQuestion.id, true)
            }
            AasmState.UNRATED -> {
                activity?.let { act ->
                    act.openChatroom(
                        pendingQuestion
                    )
                }
            }
            AasmState.EXPIRED -> {
                activity?.let { act ->
                    act.showEditExpiredClassDialog(
                        pendingQuestion,
                        { startAskingExpired(pendingQuestion) },
                        { confirmCancel(pendingQuestion) }
                    )
                }
            }
            AasmState.OPEN -> {
                activity?.let { act ->
                    act.showOpenQuestionPopupMenu(
                        view!!,
                        {
                            activity?.let { it.openQuestionDetail(pendingQuestion) }
                        },
                        { confirmCancel(pendingQuestion) }
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(context).inflate(
            R.layout.fragment_classes,
            container,
            false
        )
        // Restores a question waiting on the permission result so the ask flow can still resume
        // after recreation.
        savedInstanceState?.getParcelable<Question>("pending_question")?.let { pendingQuestion = it }
        loadingIcon = view.findViewById(R.id.loading)
        // The loading icon stays visible until the first success event, and the no-internet view
        // stays hidden until errorEvent fires.
        loadingIcon.visibility = View.VISIBLE
        noInternetView = view.findViewById(R.id.no_internet_view)
        noInternetView.visibility = View.GONE

        recyclerView = view.findViewById(R.id.ongoing_recycler_view)
        recyclerView.addItemDecoration(ClassListAdapter.ClassListItemDecoration())
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        classesAdapter = ClassListAdapter(recyclerView, this, getListType()).apply {
            classItemClickEvent = { view, question ->
                onClassItemClick(view, question)
            }
            // The adapter gets the view model's own event object, so the observer registered below
            // reacts to whatever the adapter triggers through it.
            askTimeBaseQuestionEvent = viewModel.askTimeBaseQuestionEvent
        }
        recyclerView.adapter = classesAdapter

        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setColorSchemeResources(R.color.blue100)
            setOnRefreshListener {
                viewModel.refresh()
            }
        }

        val emptyContainer = view.findViewById<FrameLayout>(R.id.empty_container)
        // The helper shows the empty state for this list type, and notifyDataChanged is called
        // after each data update so it can re-check.
        emptyStateHelper.attachOn(getListType(), emptyContainer, recyclerView)
        classesAdapter.searchListener = object : QuestionListAdapter.SearchListener {
            override fun onSearchSubjectClick(subject: SearchSubject) {
                // Shows loading again; the next success event for the filtered subject ids hides
                // it.
                setLoading(true)
                viewModel.setSearchSubjectIds(subject.searchIds.toIntArray())
            }
        }

        // Pending classes and the main class list arrive as separate events, and each hides the
        // loading icon and refreshes the empty state.
        viewModel.pendingClassesSuccessEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                setLoading(false)
                classesAdapter.setPendingsData(it)
                emptyStateHelper.notifyDataChanged()
            }
        })

        viewModel.getClassesSuccessEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                setLoading(false)
                classesAdapter.setData(it)
                emptyStateHelper.notifyDataChanged()
            }
        })

        viewModel.classesAllLoadedEvent.observe(viewLifecycleOwner, Observer {
            it?.let { classesAdapter.setAllLoaded(it) }
        })

        viewModel.classesRefreshingEvent.observe(viewLifecycleOwner, Observer {
            it?.let { swipeRefreshLayout.isRefreshing = it }
        })

        viewModel.cancelQuestionSuccessEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                showCancelledToast()
            }
        })

        viewModel.cancelQuestionErrorEvent.observe(viewLifecycleOwner, Observer {
            it?.let { failure -> handleCancelError(failure) }
        })

        // Any error event, whatever its payload, swaps the loading icon for the no-internet view.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            showNoInternet()
        })

        viewModel.askTimeBaseQuestionEvent.observe(viewLifecycleOwner, Observer {
            // Records the tap from the empty state and starts the time-based asking flow.
            AskTracker.getInstance().onClick("tbqa_empty")
            AskRouter.startAskingQuestion(requireActivity(), "time_based")
        })

        return view
    }

    private fun showNoInternet() {
        loadingIcon.visibility = View.GONE
        noInternetView.visibility = View.VISIBLE
    }

    private fun confirmCancel(pendingQuestion: Question) {
        activity?.let { activity ->
            activity.showConfirmCancelClassDialog {
                viewModel.patchCancelQuestion(pendingQuestion)
            }
        }
    }

    override fun registerCreateReceivers() {
        // The actions this instance listens for depend on the list type. The Finished list adds
        // one role-specific action for students and another for tutors, and other list types
        // register nothing.
        when (getListType()) {
            QuestionListType.Ongoing -> {
                registerOnCreateEvent("ACTION_NEW_MESSAGE")
                registerOnCreateEvent("QUESTION_EXPIRED")
                registerOnCreateEvent("QUESTION_PICKED")
                registerOnCreateEvent("TB_QUESTION_START")
                registerOnCreateEvent("TB_QUESTION_END")
                registerOnCreateEvent("QUESTION_QUOTA_UPDATED")
            }
            QuestionListType.Finished -> {
                registerOnCreateEvent("QUESTION_REFRESH_FINISH_LIST")
                if (AppPrefs.role == Role.STUDENT) {
                    registerOnCreateEvent("QUESTION_UPDATE_JUST_RATED_Q")
                }
                if (AppPrefs.role == Role.TUTOR) {
                    registerOnCreateEvent("QUESTION_REFRESH_LIST_WITH_ID")
                }
            }
            else -> Unit
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "ACTION_NEW_MESSAGE" -> {
                // A missing or blank extra is skipped, and a null parse result is ignored.
                intent.getStringExtra("BUNDLE_PUBNUB_MESSAGE")?.let {
                    if (!it.isBlank()) {
                        GsonUtil.createGson().fromJson(it, PubnubMessage::class.java)?.let {
                            handleMessage(it)
                        }
                    }
                }
            }
            "QUESTION_REFRESH_LIST_WITH_ID" -> {
                viewModel.refresh()
                return
            }
            "TB_QUESTION_END" -> {
                // -1 marks a missing id; only positive ids remove a class. The finish-list refresh
                // broadcast is sent either way.
                val id = intent.getIntExtra("QUESTION_ID", -1)
                if (id > 0) {
                    viewModel.removeOngoingClassById(id)
                }
                BroadcastSender.sendRefreshFinishList()
                return
            }
            "TB_QUESTION_START" -> {
                val id = intent.getIntExtra("QUESTION_ID", -1)
                if (id > 0) {
                    // Redraws only the row for that id instead of reloading the list.
                    classesAdapter.notifyQuestionChanged(id)
                }
                return
            }
            "QUESTION_PICKED", "QUESTION_QUOTA_UPDATED" -> viewModel.refresh()
            "QUESTION_EXPIRED" -> {
                viewModel.refreshPendingClassData()
                return
            }
            "QUESTION_UPDATE_JUST_RATED_Q" -> {
                // Without the parcelable question nothing is updated.
                val question = intent.getParcelableExtra<Question>("DATA_PARCELABLE")
                        ?: return
                viewModel.updateFinishedClass(question)
            }
            "QUESTION_REFRESH_FINISH_LIST" -> {
                viewModel.refresh()
                return
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults) { isGranted ->
            if (isGranted && pendingQuestion != null) {
                AskRouter.startAskingWithExpiredQuestion(activity, pendingQuestion!!)
                pendingQuestion = null
            } else {
                PermissionUtils2.showNoPermissionAlert(activity as AppCompatActivity, permissions)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when set, which matches the optional restore in onCreateView.
        pendingQuestion?.let { outState.putParcelable("pending_question", it) }
    }

    override fun onScrollToTop() {
        // Stops any fling first so it cannot fight the smooth scroll back to the top.
        recyclerView.stopScroll()
        recyclerView.smoothScrollToPosition(0)
    }

    override fun onPageShown(page: TabItem) {

    }

    private fun startAskingExpired(question: Question) {
        // A true result goes straight to the ask flow; otherwise the question is kept until
        // onRequestPermissionsResult.
        if (PermissionUtils2.requestStoragePermission(this)) {
            AskRouter.startAskingWithExpiredQuestion(activity, question)
        } else {
            pendingQuestion = question
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching here, after onCreateView has attached every observer, ensures the first results
        // are delivered to the list.
        viewModel.fetch()
    }

    override fun onLoadMore() {
        viewModel.loadMore()
    }
}
