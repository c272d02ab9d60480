/*
 * Shows a swipe-to-refresh list of fellowship questions for one list type, ongoing or finished,
 * which is read from the fragment arguments. The fragment builds a FellowshipQaViewModel for that
 * type and passes user actions to it: refresh, paging, role switch, cancel and retry. It then
 * draws the view model's LiveData events into the adapter, the empty view, the progress bar and
 * dialogs. Broadcasts, registered according to the list type, send incoming chat messages and
 * refresh signals into the same view model. A retry that is waiting for storage permission is kept
 * in pendingExpiredQuestion and written to the saved state so it survives recreation.
 */
package fellowship.qa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import architecture.ViewModelFactory
import app.fennelix.FenneLixItem
import app.fennelix.QuestionListType
import app.fennelix.QuestionNavigator
import app.broadcast.BroadcastSender
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.coredata.GsonUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.chat.PubnubMessage
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import app.ui3.AskRouter
import app.ui3.PermissionUtils2
import app.ui3.QuestionActionListener
import app.ui3.QuestionOptionsMenu
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.config2.AppPrefs
import app.fragment.BaseFragment
import app.emptystate.QuestionListAdapter
import resources.R
import app.asking.AskTracker
import app.ui2.ViewUtils

class FellowshipQaFragment : BaseFragment() {

    private lateinit var viewModel: FellowshipQaViewModel
    private lateinit var adapter: QuestionListAdapter
    /**
     * Expired question whose retry is waiting for the storage permission result; it is set in
     * retryExpiredQuestion, used and cleared in onRequestPermissionsResult, and saved under
     * "pending_question".
     */
    private var pendingExpiredQuestion: Question? = null

    /**
     * Menu behind the open and more buttons: cancelling goes through the view model's
     * patchCancelQuestion, and switching to public is ignored.
     */
    private val optionsMenu = QuestionOptionsMenu(this, object : QuestionActionListener {
        override fun onCancelQuestion(question: Question) {
            question?.let { viewModel.patchCancelQuestion(it) }
        }

        override fun onChangeToPublic(question: Question) {
            // Do nothing
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fellowship_qa, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before anything else so that a permission result arriving after recreation can
        // still resume the retry.
        savedInstanceState?.getParcelable<Question>("pending_question")?.let { pendingExpiredQuestion = it }

        // The factory lambda runs only when the provider has no instance for this fragment yet, so
        // the list type is fixed at first creation and the same view model is reused across
        // configuration changes.
        viewModel = ViewModelProvider(this, ViewModelFactory {
            FellowshipQaViewModel(requireActivity().application, getListType())
        }).get(FellowshipQaViewModel::class.java)

        setupViews()
        observeViewModel(viewModel)
    }

    private fun getListType(): QuestionListType {
        // When there are no arguments, or fromBundle yields null, the list is treated as Ongoing.
        return arguments?.let { QuestionListType.fromBundle(it) } ?: QuestionListType.Ongoing
    }

    private fun setupViews() {
        // Pulling down calls refresh; the spinner is turned off again only by refreshFinishEvent.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setColorSchemeResources(R.color.blue100)
            setOnRefreshListener { viewModel.refresh() }
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerview).apply {
            setupRecyclerView(this)
        }

        bindEmptyViewActions()
    }

    private fun bindEmptyViewActions() {
        view!!.findViewById<View>(R.id.emptyView)
            .findViewById<GallaraCommonButton>(R.id.askBtn)
            .setOnClickListener {
                onAskButtonClick(it)
            }
    }

    /**
     * Same tracking tag and ask source as the askQuestionEvent observer, so the empty-view button
     * and the adapter's ask action open the same flow.
     */
    private fun onAskButtonClick(view: View) {
        AskTracker.getInstance().onClick("fellowship_qa_empty")
        AskRouter.startAskingQuestion(requireActivity(), "fellowship")
    }

    /**
     * Only the Ongoing list listens for messages, expiry, quota and just-posted events; the
     * Finished list listens only for its own refresh, and any other type registers nothing.
     */
    override fun registerCreateReceivers() {
        val listType = getListType()
        if (listType == QuestionListType.Ongoing) {
            registerOnCreateEvent("ACTION_NEW_MESSAGE")
            registerOnCreateEvent("QUESTION_REFRESH_ONGOING_LIST")
            registerOnCreateEvent("QUESTION_EXPIRED")
            registerOnCreateEvent("QUESTION_QUOTA_UPDATED")
            registerOnCreateEvent("QUESTION_STUDENT_JUST_POSTED_Q")
        } else if (listType == QuestionListType.Finished) {
            registerOnCreateEvent("QUESTION_REFRESH_FINISH_LIST")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "ACTION_NEW_MESSAGE" -> {
                // Stops if the extra is missing, blank or parses to null, so only a decoded
                // message reaches handleMessage.
                val bundlePubNubMessage = intent.getStringExtra("BUNDLE_PUBNUB_MESSAGE") ?: return
                if (bundlePubNubMessage.isBlank()) return
                val pubNubMessage = GsonUtil.createGson().fromJson(bundlePubNubMessage, PubnubMessage::class.java) ?: return
                handleMessage(pubNubMessage)
            }
            "QUESTION_REFRESH_ONGOING_LIST",
            "QUESTION_REFRESH_FINISH_LIST",
            "QUESTION_EXPIRED" -> {
                viewModel.refresh()
            }
            "QUESTION_STUDENT_JUST_POSTED_Q" -> {
                // Expects the extras to carry the posted Question under "DATA_PARCELABLE"; its id
                // is passed to the adapter to be highlighted.
                val bundle = intent.extras!!
                val question = bundle.getParcelable<Question>("DATA_PARCELABLE")
                adapter.setHighlightingQuestion(question!!.id)
            }
            "QUESTION_QUOTA_UPDATED" -> {
                // A quota change redraws every row; it is skipped when the adapter has not been
                // built yet.
                if (this::adapter.isInitialized) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only written when a retry is pending, so the key is missing otherwise and nothing is
        // restored.
        pendingExpiredQuestion?.let { outState.putParcelable("pending_question", it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Resumes the ask flow and clears the pending question only when permission was granted
        // and a question is pending; every other case, including a grant with nothing pending,
        // shows the no-permission alert.
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults) { granted ->
            if (granted && pendingExpiredQuestion != null) {
                AskRouter.startAskingWithExpiredQuestion(activity, pendingExpiredQuestion!!)
                pendingExpiredQuestion = null
            } else {
                PermissionUtils2.showNoPermissionAlert(activity as AppCompatActivity, permissions)
            }
        }
    }

    private fun handleMessage(pubNubMessage: PubnubMessage) {
        // content and system_message update the preview in place; pick reloads the list and marks
        // the QA tab; end_session removes the question locally and asks the finished list to
        // refresh. Other actions are ignored.
        when (pubNubMessage.action) {
            "content",
            "system_message" -> viewModel.updateLatestMessage(pubNubMessage)

            "pick" -> {
                viewModel.refresh()
                BroadcastSender.sendShowBottomNaviRedDot(TabItem.QA)
            }

            "end_session" -> {
                viewModel.removeOngoingQuestionById(pubNubMessage.questionId)
                BroadcastSender.sendRefreshFinishList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, reloading the list from the view model's cache rather than the
        // network.
        viewModel.updateQuestionsFromCached()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val interactionListener = object : QuestionListAdapter.InteractionListener() {
            override fun onQuestionClick(question: Question) {
                // Marks the question read before opening its chat room.
                viewModel.updateOngoingQuestionReadState(question.id, true)
                ChatroomActivity.startQuestionRoomActivity(requireActivity(), question)
            }

            override fun onQuestionInfoClick(question: Question) {
                QuestionNavigator.openQuestionDetail(requireActivity(), question)
            }

            override fun onExpiredQuestionClick(question: Question) {
                activity?.let {
                    // The dialog's first action retries the question through the permission check,
                    // and the second asks for confirmation before cancelling it.
                    QuestionNavigator.showEditExpiredClassDialog(
                        it, question,
                        { retryExpiredQuestion(question) },
                        { confirmCancelQuestion(question) }
                    )
                }
            }

            // The open and more buttons lead to the same menu, which shows only for students.
            override fun onOpenQuestionClick(anchor: View, question: Question) {
                showMoreOptions(anchor, question)
            }

            override fun onMoreClick(anchor: View, question: Question) {
                showMoreOptions(anchor, question)
            }
        }

        val searchListener = object : QuestionListAdapter.SearchListener {
            override fun onSearchSubjectClick(subject: SearchSubject) {
                viewModel.onSearchSubjectClick(subject)
            }
        }

        // The adapter calls this lambda to load more; getQuestions pages further, and
        // questionAllLoadedEvent later tells the adapter to stop.
        adapter = QuestionListAdapter(recyclerView) { loadQuestions() }
        adapter.interactionListener = interactionListener
        adapter.searchListener = searchListener
        // The switch row in the list reports "ASK" or "TEACH", and switchRole receives that value.
        adapter.fellowshipSwitchEvent = { roleType ->
            viewModel.switchRole(roleType)
        }
        // The adapter is given the view model's askQuestionEvent so it can fire it; the observer
        // in observeViewModel opens the ask flow.
        adapter.askQuestionEvent = viewModel.askQuestionEvent

        recyclerView.adapter = adapter
    }

    private fun loadQuestions() {
        viewModel.getQuestions()
    }

    private fun confirmCancelQuestion(question: Question) {
        activity?.let {
            QuestionNavigator.showConfirmCancelClassDialog(it) {
                viewModel.patchCancelQuestion(question)
            }
        }
    }

    private fun retryExpiredQuestion(question: Question) {
        // When the request does not return true, the question is kept until
        // onRequestPermissionsResult arrives.
        if (PermissionUtils2.requestStoragePermission(this)) {
            AskRouter.startAskingWithExpiredQuestion(activity, question)
        } else {
            pendingExpiredQuestion = question
        }
    }

    private fun observeViewModel(viewModel: FellowshipQaViewModel) {
        // Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // while the view model lives on.
        viewModel.updateQuestionsEvent.observe(viewLifecycleOwner, Observer { it?.let { updateQuestionList(it) } })
        // Texts are refreshed only when the empty view is shown; a false or null value hides it.
        viewModel.showEmptyViewEvent.observe(viewLifecycleOwner, Observer { show ->
            if (show == true) {
                updateEmptyView()
            }
            ViewUtils.visibleIf(view!!.findViewById<View>(R.id.emptyView), show == true)
        })
        viewModel.questionAllLoadedEvent.observe(viewLifecycleOwner, Observer { it?.let { adapter.setAllLoaded(it) } })
        viewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer {
            activity?.let { act -> showErrorDialog(act, it) }
        })
        viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer {
            activity?.let { act -> showNoInternetDialog(act) }
        })
        // The progress bar shows only while loading and the swipe spinner is not already running.
        // For example, during a pull-to-refresh isRefreshing is true, so the bar stays hidden.
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                ViewUtils.visibleIf(
                    view!!.findViewById<ProgressBar>(R.id.loadingView),
                    it && !view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing
                )
            }
        })
        viewModel.refreshFinishEvent.observe(viewLifecycleOwner, Observer {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        })
        viewModel.askQuestionEvent.observe(viewLifecycleOwner, Observer {
            AskTracker.getInstance().onClick("fellowship_qa_empty")
            AskRouter.startAskingQuestion(requireActivity(), "fellowship")
        })
    }

    private fun updateQuestionList(questions: List<FenneLixItem>) {
        adapter.setData(questions)
    }

    private fun updateEmptyView() {
        val emptyView = view!!.findViewById<View>(R.id.emptyView)
        val roleType = viewModel.currentRoleType
        
        // An ASK role shows the asker texts, a TEACH role shows the tutor texts, and any other
        // value leaves the texts as they were.
        if (roleType == FellowshipSwitchViewHolder.TYPE_ASK) {
            emptyView.findViewById<TextView>(R.id.emptyTitle).text = getString(R.string.friends_empty_title)
            emptyView.findViewById<TextView>(R.id.emptyDesc).text = getString(R.string.friends_empty_desc)
            emptyView.findViewById<GallaraCommonButton>(R.id.askBtn).text = getString(R.string.qa_title_select_subject)
        } else if (roleType == FellowshipSwitchViewHolder.TYPE_TEACH) {
            emptyView.findViewById<TextView>(R.id.emptyTitle).text = getString(R.string.friends_tutor_empty_title)
            emptyView.findViewById<TextView>(R.id.emptyDesc).text = getString(R.string.friends_tutor_empty_desc)
            emptyView.findViewById<GallaraCommonButton>(R.id.askBtn).text = getString(R.string.friends_tutor_empty_btn)
        }
    }

    private fun showMoreOptions(moreButton: View, question: Question) {
        // Non-student roles get no menu, so both option buttons do nothing for them.
        if (AppPrefs.role == Role.STUDENT) {
            optionsMenu.showOptions(moreButton, question)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(listType: QuestionListType): FellowshipQaFragment {
            return FellowshipQaFragment().apply {
                arguments = listType.toBundle()
            }
        }
    }
}
