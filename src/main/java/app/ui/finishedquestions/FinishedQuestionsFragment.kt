/*
 * Shows a swipe-refreshable, paginated list of finished questions with an empty state, backed by a
 * QuestionListViewModel shared at activity scope. onViewCreated builds the view model, subscribes
 * to its events, then sets up swipe refresh, the list adapter and the empty state before asking
 * for the first refresh. The observers use adapter and emptyStateAdapter, which are lateinit and
 * only assigned by those later setup calls. Data flows from view-model events into the adapter,
 * while taps either go back to the view model or open other screens through
 * SingleFragmentActivity.
 */
package app.ui.finishedquestions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import architecture.ViewModelFactory
import app.fennelix.FenneLixItem
import app.fennelix.BaseQuestionAdapter
import app.fennelix.BaseQuestionListFragment
import app.fennelix.QuestionListType
import app.fennelix.QuestionListViewModel
import app.fennelix.QuestionNavigator
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject
import app.datepicker.LoadMoreListener
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import app.emptystate.EmptyStateController
import app.emptystate.QuestionListAdapter
import app.ui2.visibleIf
import kotlinx.android.synthetic.main.fragment_student_finished.*
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui3.AskRouter
import app.ui3.CommonUtils
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog

class FinishedQuestionsFragment : BaseQuestionListFragment<FenneLixItem>(), RecyclerViewScrollToTopHelper {

    /**
     * Assigned in setupRecyclerView; baseQuestionAdapter returns it, so reading that property
     * before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: QuestionListAdapter
    private lateinit var emptyStateAdapter: EmptyStateController

    private fun refreshEmptyState() {
        emptyStateAdapter.notifyDataChanged()
    }

    private fun showLoading(isShow: Boolean) {
        loadingView.visibleIf(isShow)
    }

    /**
     * A question tap and a rate tap both open the chatroom, and the rating value is ignored; only
     * the info tap opens the details screen.
     */
    private val questionListener: QuestionListAdapter.InteractionListener =
        object : QuestionListAdapter.InteractionListener() {
            override fun onQuestionClick(question: Question) {
                handleQuestionClick(question)
            }

            override fun onQuestionInfoClick(question: Question) {
                openQuestionDetails(question)
            }

            override fun onRateClick(question: Question, rating: Int?) {
                handleQuestionClick(question)
            }
        }

    override val baseQuestionAdapter: BaseQuestionAdapter<FenneLixItem>
        get() = adapter

    /**
     * Needs viewModel to be assigned, so it is only called from onViewCreated after the view model
     * is built.
     */
    private fun setupEmptyState() {
        emptyStateAdapter = EmptyStateController(viewModel)
        emptyStateAdapter.attachOn(2, questionEmptyView, recyclerView)
    }

    /**
     * A null question triggers a reload instead of navigation; when no activity is attached,
     * nothing happens.
     */
    private fun handleQuestionClick(question: Question?) {
        // No question: reload the finished questions
        if (question == null) viewModel.refreshFinishedQuestions()
        else activity?.let {
            QuestionNavigator.openChatroom(
                it,
                question
            )
        }
    }

    private fun openQuestionDetails(question: Question) {
        activity?.let {
            // Skips navigation while the host activity is finishing.
            if (!it.isFinishing) {
                val intent = Intent(activity, SingleFragmentActivity::class.java).apply {
                    action = "ACTION_VIEW_SINGLE_QUESTION"
                    putExtra(
                        "STRING_ACTION_BAR_TEXT", getString(StringResourceIds.qa_question_details)
                    )
                    // The details screen receives the question by id under "DATA_INT" and its
                    // title under "STRING_ACTION_BAR_TEXT".
                    putExtra("DATA_INT", question.id)
                }
                it.startActivity(intent)
                // Applied right after startActivity so the new screen slides in from the left
                // while the current one holds.
                it.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_hold)
            }

        }
    }

    private fun setupSwipeRefresh() {
        CommonUtils.setRefreshProgressColor(swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener { viewModel.refreshFinishedQuestions() }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The load-more listener asks the view model for the next page, and the result comes back
        // through getFinishedQuestionsSuccessEvent.
        adapter = QuestionListAdapter(recyclerView, LoadMoreListener { viewModel.getFinishedQuestions() })
        adapter.interactionListener = questionListener
        adapter.searchListener = object : QuestionListAdapter.SearchListener {
            override fun onSearchSubjectClick(subject: SearchSubject) {
                // The spinner shown here is hidden again by the success observer when the filtered
                // list arrives.
                showLoading(true)
                viewModel.setSearchSubjectIds(subject.searchIds.toIntArray())
            }

        }
        recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_student_finished, container, false)
    }

    override fun onReceive(context: Context, intent: Intent) {
        handleQuestionBroadcast(intent)
    }

    override lateinit var viewModel: QuestionListViewModel

    override fun onScrollToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to Finished when there are no arguments or when fromBundle returns null.
        val questionListType = arguments?.let { QuestionListType.fromBundle(it) } ?: QuestionListType.Finished
        // Scoped to the activity, so fragments in the same activity share one instance. The
        // factory only runs when no instance exists yet, so the questionListType of the first
        // fragment to create it wins.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory { QuestionListViewModel(requireActivity().application, questionListType) }
        ).get(QuestionListViewModel::class.java)

        // Each success replaces the adapter data, hides the loading spinner and re-evaluates the
        // empty state.
        viewModel.getFinishedQuestionsSuccessEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                adapter.setData(it)
                showLoading(false)
                refreshEmptyState()
            }
        })
        viewModel.finishedQuestionAllLoadedEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                adapter.setAllLoaded(it)
            }
        })
        viewModel.finishedQuestionRefreshEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                swipeRefreshLayout.isRefreshing = it
            }
        })
        viewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer {
            // Null or empty messages are ignored so that no blank error dialog appears.
            if (!it.isNullOrEmpty()) {
                requireActivity().showErrorDialog(it)
            }
        })
        viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().showNoInternetDialog()
        })
        viewModel.askQuestionEvent.observe(viewLifecycleOwner, Observer {
            AskRouter.startAskingQuestion(activity)
        })
        viewModel.askFavLanleRioEvent.observe(viewLifecycleOwner, Observer {
            AskRouter.startAskingWithDetails(requireActivity(), it)
        })

        setupSwipeRefresh()
        setupRecyclerView()
        setupEmptyState()
        // Initial load; later reloads come from swipe refresh, taps on a null question and
        // refreshQuestionList.
        viewModel.refreshFinishedQuestions()
    }

    override fun registerCreateReceivers() {
        registerRoleSpecificEvents()
    }

    override fun refreshQuestionList() = viewModel.refreshFinishedQuestions()

    companion object {
        @JvmStatic
        fun newInstance(type: QuestionListType): Fragment {
            // The type is stored in arguments so it survives fragment recreation and is read back
            // in onViewCreated.
            return FinishedQuestionsFragment().apply { arguments = type.toBundle() }
        }

        // Inside apply the receiver is the Intent, so the labeled this is needed to start it from
        // the activity this extension was called on.
        fun FragmentActivity.openFinishedQuestionFragment() {
            Intent(this, SingleFragmentActivity::class.java).apply {
                action = "ACTION_VIEW_FINISHED_QUESTION_LIST"
                putExtra(
                    "STRING_ACTION_BAR_TEXT",
                    getString(StringResourceIds.mylearning_qa_completed)
                )
                this@openFinishedQuestionFragment.startActivity(this)
            }
        }
    }
}
