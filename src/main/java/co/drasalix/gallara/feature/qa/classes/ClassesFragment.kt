/*
 * Shows one list of Q&A classes, either ongoing (with pending questions) or history, chosen by the
 * PageType in the fragment arguments and defaulting to ONGOING. onCreateView wires the
 * RecyclerView, swipe refresh, empty state and subject search to a ClassesViewModel, whose
 * LiveData events push lists into ClassesAdapter and toggle the loading and refresh indicators.
 * onViewCreated starts the first load and onResume reloads from cache. Broadcasts registered for
 * the page type are routed into viewModel updates. A class click branches on its AasmState, and
 * re-editing an expired question may wait for a storage permission result, holding the question in
 * mPendingEditQuestion.
 */
package co.drasalix.gallara.feature.qa.classes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.NetworkErrorException
import co.drasalix.gallara.architecture.Result
import co.drasalix.gallara.architecture.ServerErrorException
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.feature.qa.QaNavigator
import co.drasalix.gallara.feature.qa.list.QuestionAdapter
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.interfaces.OnLoadMoreListener
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.AskUtil
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.TabListener
import co.drasalix.gallara.util.onRequestPermissionsResult
import co.drasalix.gallara.util.requestStoragePermission
import co.drasalix.gallara.util.showNoPermissionAlert
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject

/**
 * Serves as its own scroll-to-top, tab and load-more listener; onLoadMore forwards to
 * viewModel.loadMore and onPageShown does nothing.
 */
class ClassesFragment : BaseFragment(), RecyclerViewScrollToTopHelper, TabListener, OnLoadMoreListener {

    /**
     * Built with the fragment but attached to a container only in onCreateView; every data
     * observer calls notifyDataChanged so the empty state follows the adapter's contents.
     */
    private val emptyAdapter = ClassEmptyStateAdapter()

    private lateinit var recyclerView: RecyclerView
    private lateinit var classesAdapter: ClassesAdapter
    private lateinit var viewModel: ClassesViewModel
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var loadingIcon: View
    /**
     * Expired question waiting for storage permission; set when the request has to ask the user,
     * then consumed and cleared in onRequestPermissionsResult.
     */
    private var mPendingEditQuestion: Question? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment machinery, not here.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_classes, container, false)

        loadingIcon = view.findViewById(R.id.loading_view)
        // Stays visible until the first success event, or the next one after a subject search,
        // hides it.
        loadingIcon.visibility = View.VISIBLE

        // Init recyclerview
        recyclerView = view.findViewById<RecyclerView>(R.id.ongoing_recycler_view).apply {
            addItemDecoration(ClassesAdapter.Decoration())
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The apply block stores the adapter in classesAdapter, so the lateinit is set before
            // the search listener is assigned further down.
            adapter = ClassesAdapter(this, this@ClassesFragment)
                .apply {
                    classItemClickEvent = { view, data -> onClassClick(view, data) }
                    classesAdapter = this
                }
        }

        // Setup SwipeRefresh
        swipeRefreshLayout = (view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)).apply {
            setColorSchemeResources(R.color.blue100)
            setOnRefreshListener {
                // viewModel is assigned later in this method; the lambda reads it only when a
                // refresh gesture fires, after onCreateView has returned.
                viewModel.refresh()
            }
        }

        // Setup empty state layout
        val emptyContainer = view.findViewById<FrameLayout>(R.id.empty_container)
        // Uses pageType(), which reads the same argument the viewModel's pageType is set from
        // below.
        emptyAdapter.attachOn(pageType(), emptyContainer, recyclerView)

        // Setup search listener
        classesAdapter.searchListener = (object : QuestionAdapter.SearchListener {
            override fun onSearchSubjectClick(subject: SearchSubject) {
                // Shows the loader until the next success event hides it again.
                hideOrShowLoadingIcon(true)
                viewModel.setSearchSubjectIds(subject.searchIds.toIntArray())
            }
        })

        // Setup viewModel
        viewModel = ViewModelProviders.of(this).get(ClassesViewModel::class.java).apply {
            // Set before the observers and before refresh() in onViewCreated, so the first load
            // already knows which lists to fetch.
            pageType = arguments?.getSerializable(BUNDLE_DATA_TYPE) as? PageType ?: PageType.ONGOING

            // Setup observers
            getPendingClassesSuccessEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer { classes ->
                classes?.let {
                    // Pending questions go to a separate adapter section through setPendingsData,
                    // while the ongoing and finished events replace the main list through setData
                    // with a mutable copy.
                    hideOrShowLoadingIcon(false)
                    classesAdapter.setPendingsData(it)
                    emptyAdapter.notifyDataChanged()
                }
            })
            getOngoingClassesSuccessEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer { classes ->
                classes?.let {
                    hideOrShowLoadingIcon(false)
                    classesAdapter.setData(it.toMutableList())
                    emptyAdapter.notifyDataChanged()
                }
            })
            getFinishedClassesSuccessEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer { classes ->
                classes?.let {
                    hideOrShowLoadingIcon(false)
                    classesAdapter.setData(it.toMutableList())
                    emptyAdapter.notifyDataChanged()
                }
            })
            // The ongoing and finished events feed the same setAllLoaded flag and the same refresh
            // spinner, so whichever list the viewModel loads drives them.
            ongoingClassesAllLoadedEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer {
                it?.let {
                    classesAdapter.setAllLoaded(it)
                }
            })
            ongoingClassesRefreshingEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer { isRefreshing ->
                isRefreshing?.let {
                    swipeRefreshLayout.isRefreshing = it
                }
            })
            finishedClassesAllLoadedEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer {
                it?.let {
                    classesAdapter.setAllLoaded(it)
                }
            })
            finishedClassesRefreshingEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer { isRefreshing ->
                isRefreshing?.let {
                    swipeRefreshLayout.isRefreshing = it
                }
            })
            // Cancel pending question
            cancelQuestionSuccessEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer { question ->
                question?.let { cancelSuccessEvent() }
            })
            // Carries a Result.Error; handleQuestionCancellingError picks the dialog from its
            // exception type.
            cancelQuestionErrorEvent.observe(this@ClassesFragment.viewLifecycleOwner, Observer { pair ->
                pair?.let { handleQuestionCancellingError(it) }
            })
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so every observer is attached before data arrives.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, which comes right after the refresh above.
        viewModel.updateFromCache()
    }

    override fun registerCreateReceivers() {
        // ONGOING listens for five actions and HISTORY for two; onReceive only gets the actions
        // registered for its page type.
        when (pageType()) {
            PageType.ONGOING -> {
                registerOnCreateEvent("ACTION_NEW_MESSAGE")
                registerOnCreateEvent("QUESTION_EXPIRED")
                registerOnCreateEvent("QUESTION_PICKED")
                registerOnCreateEvent("TB_QUESTION_START")
                registerOnCreateEvent("TB_QUESTION_END")
            }
            PageType.HISTORY -> {
                registerOnCreateEvent("QUESTION_REFRESH_FINISH_LIST")
                registerOnCreateEvent("QUESTION_UPDATE_JUST_RATED_Q")
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "ACTION_NEW_MESSAGE" -> {
                // If the extra is missing or blank, or Gson yields null, the chain ends in the
                // elvis and throws; notifyQuestionNewMessage returns Unit, so a parsed message
                // never reaches it.
                intent.getStringExtra("BUNDLE_PUBNUB_MESSAGE")
                    ?.takeIf { it.isNotBlank() }
                    ?.let { GsonUtil.getInstance().fromJson(it, PubnubMessage::class.java) }
                    ?.let { message -> notifyQuestionNewMessage(message) }
                    ?: throw NullPointerException()
            }
            "QUESTION_EXPIRED" -> {
                viewModel.refreshPendingClassData()
            }
            "QUESTION_PICKED"  -> {
                viewModel.refresh()
            }
            "TB_QUESTION_START" -> {
                // -1 is the default when the extra is absent, and only positive ids act, so a
                // missing id does nothing.
                val qId = intent.getIntExtra("QUESTION_ID", -1)
                if (qId > 0) {
                    classesAdapter.notifyQuestionChanged(qId)
                }
            }
            "TB_QUESTION_END"   -> {
                val qId = intent.getIntExtra("QUESTION_ID", -1)
                if (qId > 0) {
                    viewModel.removeOngoingClassById(qId)
                }
                // Sent whether or not the id was valid; a HISTORY page registered for
                // QUESTION_REFRESH_FINISH_LIST reloads when that action arrives.
                BroadcastHandler.getInstance().sendRefreshFinishList()
            }
            "QUESTION_REFRESH_FINISH_LIST" -> {
                 viewModel.refresh()
            }
            "QUESTION_UPDATE_JUST_RATED_Q" -> {
                // The !! throws if the broadcast carries no Question parcelable.
                viewModel.updateFinishedClass(intent.getParcelableExtra<Question>("DATA_PARCELABLE")!!)
            }
        }
    }

    /**
     * Only "system_message" and "content" update a class's latest message; any other action falls
     * to the empty branch.
     */
    private fun notifyQuestionNewMessage(message: PubnubMessage) = when (message.action) {
        "system_message", "content" -> {
            viewModel.updateClassLatestMessage(message)
        }
        else -> {
            // do nothing
        }
    }

    override fun onPageShown(page: TabItem) {}

    /**
     * Re-reads the arguments on every call, with the same ONGOING fallback used for the viewModel.
     */
    private fun pageType() = arguments?.getSerializable(BUNDLE_DATA_TYPE) as? PageType ?: PageType.ONGOING

    override fun onScrollToTop() {
        // Stopping the current fling first keeps it from overriding the smooth scroll to position
        // 0.
        recyclerView.stopScroll()
        recyclerView.smoothScrollToPosition(0)
    }

    override fun onLoadMore() {
        viewModel.loadMore()
    }

    /**
     * Returns the clicked question through also; nothing happens when aasmState is null.
     */
    private fun onClassClick(view: View?, data: Question) = data.also { question ->
        question.aasmState?.also { state ->
            when (state) {
                AasmState.OPEN      -> {
                    if (activity != null) {
                        // view!! throws if the adapter passes a null view for an OPEN question;
                        // the popup offers opening the detail or cancelling.
                        QaNavigator.showOpenQuestionPopupMenu(activity!!, view!!, { activity?.let { QaNavigator.openQuestionDetail(it, question) } }, { showConfirmCancel(question) })
                    }
                }
                AasmState.UNRATED   -> {
                    // The two role checks are independent, so a role that is neither STUDENT nor
                    // TUTOR opens nothing for an UNRATED class.
                    if (PrefManager.getRole(App.appCxt()) == Role.STUDENT) {
                        if (activity != null) {
                            QaNavigator.openRatingPage(activity!!, question)
                        }
                    }
                    if (PrefManager.getRole(App.appCxt()) == Role.TUTOR) {
                        if (activity != null) {
                            QaNavigator.openChatroom(activity!!, question)
                        }
                    }
                }
                AasmState.EXPIRED   -> {
                    if (activity != null) {
                        // The dialog's two callbacks are re-editing, which may need permission
                        // first, and cancelling.
                        QaNavigator.showEditExpiredClassDialog(activity!!, question, { requestPermissionOrReEditQuestion(question) }, { showConfirmCancel(question) })
                    }
                }
                AasmState.PICKED, AasmState.ONGOING, AasmState.FINISHED -> {
                    if (activity != null) {
                        QaNavigator.openChatroom(activity!!, question)
                    }
                    // Marks the class read even when the activity is gone and the chatroom did not
                    // open.
                    viewModel.updateClassReadState(question.id, true)
                }
                else                -> {
                    Unit
                }
            }
        }
    }

    private fun hideOrShowLoadingIcon(shouldShow: Boolean) {
        loadingIcon.visibleIf(shouldShow)
    }

    private fun requestPermissionOrReEditQuestion(data: Question) {
        // A true result lets editing start at once; otherwise the question waits for the
        // permission callback.
        if (requestStoragePermission(this)) {
            AskUtil.startAskingWithExpiredQuestion(activity, data)
        } else {
            mPendingEditQuestion = data
        }
    }

    private fun showConfirmCancel(questionData: Question) {
        if (activity != null) {
            QaNavigator.showConfirmCancelClassDialog(activity!!) {
                // The outcome comes back through cancelQuestionSuccessEvent or
                // cancelQuestionErrorEvent, observed in onCreateView.
                viewModel.patchCancelQuestion(questionData.id)
            }
        }
    }

    /**
     * Handle pending question cancel result
     */
    private fun cancelSuccessEvent() {
        // Reloads the pending section from the viewModel's cache instead of fetching again.
        viewModel.updatePendingClassesFromCache()
        Toast.makeText(context,
            R.string.common_cancelled, Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Handle patch cancel question error
     */

    private fun handleQuestionCancellingError(error: Result.Error) {
        // Exception types other than ServerErrorException and NetworkErrorException fall through
        // the when and show nothing.
        error.exception.apply {
            when (this) {
                is ServerErrorException -> {
                    // Server error
                    if (this.errorCode == "20-100-0005-001") {
                        // Picked question with 20-100-0005-001 error code
                        if (activity != null) {
                            // Confirming this dialog reloads the pending data so the list matches
                            // the server state.
                            QaNavigator.showCancelPickedQuestionErrorDialog(activity!!) {
                                viewModel.refreshPendingClassData()
                            }
                        }
                    } else {
                        // Other general error
                        DialogManager.showErrorDialog(context, error.exception.message)
                    }
                }
                is NetworkErrorException -> {
                    // No Internet
                    DialogManager.showNoInternetDialog(context!!, null)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The util helper reports a single isGranted flag; on grant, the stored question resumes
        // editing and is cleared so a later grant cannot reuse it.
        onRequestPermissionsResult(requestCode, permissions, grantResults) { isGranted ->
            if (isGranted) {
                AskUtil.startAskingWithExpiredQuestion(activity, mPendingEditQuestion)
                mPendingEditQuestion = null
            } else {
                // Casts activity to AppCompatActivity, which throws if the host is another type or
                // the fragment is detached.
                showNoPermissionAlert(activity as AppCompatActivity, permissions)
            }
        }
    }

    companion object {
        private const val BUNDLE_DATA_TYPE = "DATA_SERIALIZABLE"

        @JvmStatic
        fun newInstance(type: PageType) = ClassesFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_DATA_TYPE, type)
            }
        }
    }
}
