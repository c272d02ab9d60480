/*
 * Shows the user's finished questions in a list backed by a QuestionListViewModel shared with the
 * hosting activity. onCreateView subscribes to the view model's events, then sets up swipe
 * refresh, the list adapter and the empty-state view, and onViewCreated asks for the first load.
 * Data flows from the view model's LiveData into the adapter. Paging, subject-search taps,
 * pull-to-refresh and two broadcast actions call back into the view model. Taps on a question open
 * the chatroom, the rating page or a detail screen, depending on the user's role and what was
 * tapped.
 */
package co.drasalix.gallara.feature.qa.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.drasalix.gallara.R
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.databinding.FragmentStudentFinishedBinding
import co.drasalix.gallara.feature.qa.QaNavigator
import co.drasalix.gallara.feature.qa.QuestionListViewModel
import co.drasalix.gallara.feature.qa.list.EmptyStateAdapter
import co.drasalix.gallara.feature.qa.list.QuestionAdapter
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.interfaces.OnLoadMoreListener
import co.drasalix.gallara.interfaces.RecyclerViewScrollToTopHelper
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.AskUtil
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject

class FinishedQuestionFragment : BaseFragment(), RecyclerViewScrollToTopHelper {

    private lateinit var mBinding: FragmentStudentFinishedBinding
    private lateinit var viewModel: QuestionListViewModel
    private lateinit var mAdapter: QuestionAdapter
    private lateinit var mEmptyStateAdapter: EmptyStateAdapter

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return FinishedQuestionFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentStudentFinishedBinding.inflate(inflater, container, false)

        // The view model is scoped to the activity, so other fragments in the same activity get
        // the same instance and its state. activity!! throws if the fragment is not attached when
        // the view is created.
        viewModel = ViewModelProviders.of(activity!!).get(QuestionListViewModel::class.java).apply {

            // LiveData delivers only once this fragment's view is at least STARTED, which comes after
            // onCreateView returns. By then setupRecyclerView and initEmptyViewModel have assigned
            // the adapters these callbacks use.
            getFinishedQuestionsSuccessEvent.observe(viewLifecycleOwner, Observer {
                // Null values are ignored. A non-null list is copied into a mutable list for the
                // adapter. The loading icon, which a subject search turns on, is hidden, and the
                // empty state is checked again.
                it?.let {
                    mAdapter.setData(it.toMutableList())
                    hideOrShowLoadingIcon(false)
                    examineShowEmptyState()
                }
            })

            // Passes the all-loaded flag to the adapter, whose OnLoadMoreListener is the only
            // caller of getFinishedQuestions.
            finishedQuestionAllLoadedEvent.observe(viewLifecycleOwner, Observer {
                it?.let {
                    mAdapter.setAllLoaded(it)
                }
            })

            finishedQuestionRefreshEvent.observe(viewLifecycleOwner, Observer {
                it?.let {
                    mBinding.swipeRefreshLayout.isRefreshing = it
                }
            })

            errorMsgEvent.observe(viewLifecycleOwner, Observer {
                // Null or empty messages show no dialog.
                if (!it.isNullOrEmpty()) {
                    DialogManager.showErrorDialog(context, it)
                }
            })

            // A dialog is shown on every emission, whatever the value.
            noInternetEvent.observe(viewLifecycleOwner, Observer {
                DialogManager.showNoInternetDialog(context, null)
            })

            askQuestionEvent.observe(viewLifecycleOwner, Observer {
                AskUtil.startAskingQuestion(activity)
            })

            askFavLanleRioEvent.observe(viewLifecycleOwner, Observer {
                AskUtil.startAskingWithDetails(activity, it)
            })
        }

        setupSwipeRefreshView()
        setupRecyclerView()
        // Must run after viewModel is assigned, because the EmptyStateAdapter is built from it.
        initEmptyViewModel()

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so the list is reloaded each time this view is rebuilt, for
        // example when the fragment comes back from the back stack.
        viewModel.refreshFinishedQuestions()
    }

    private fun setupSwipeRefreshView() {
        UIUtils.setRefreshProgressColor(mBinding.swipeRefreshLayout)
        mBinding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshFinishedQuestions()
            }
        })
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

        mAdapter = QuestionAdapter(mBinding.recyclerView, object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Called by the adapter to fetch the next page, unlike refreshFinishedQuestions,
                // which reloads the list from the start.
                viewModel.getFinishedQuestions()
            }
        })
        mAdapter.interactionListener = (object : QuestionAdapter.InteractionListener() {
            override fun onQuestionClick(question: Question) {
                openQuestionRoomByQuestion(question)
            }

            override fun onQuestionInfoClick(question: Question) {
                questionDetail(question)
            }

            // Students get the rating page, with a null score passed as 0. Tutors get the chatroom
            // instead. Any other role does nothing. The role is read from preferences twice.
            override fun onRateClick(question: Question, score: Int?) {
                if (PrefManager.getRole(App.appCxt()) == Role.STUDENT) {
                    activity?.let { QaNavigator.openRatingPage(it, question, score ?: 0) }
                }

                if (PrefManager.getRole(App.appCxt()) == Role.TUTOR) {
                    openQuestionRoomByQuestion(question)
                }
            }
        })
        mAdapter.searchListener = (object : QuestionAdapter.SearchListener {
            override fun onSearchSubjectClick(subject: SearchSubject) {
                // The icon stays visible until the next finished-questions success event hides it.
                hideOrShowLoadingIcon(true)
                viewModel.setSearchSubjectIds(subject.searchIds.toIntArray())
            }
        })
        mBinding.recyclerView.adapter = mAdapter
    }

    /**
     * These two actions are the ones onReceive handles.
     */
    override fun registerCreateReceivers() {
        registerOnCreateEvent("QUESTION_REFRESH_FINISH_LIST")
        registerOnCreateEvent("QUESTION_UPDATE_JUST_RATED_Q")
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "QUESTION_REFRESH_FINISH_LIST" -> viewModel.refreshFinishedQuestions()
            "QUESTION_UPDATE_JUST_RATED_Q" -> {
                // The rated question arrives as a parcelable under "DATA_PARCELABLE" and is handed
                // to the view model's updateFinishedQuestion.
                val question: Question = intent.getParcelableExtra("DATA_PARCELABLE")
                updateOneQuestionAfterRating(question)
            }
        }
    }

    private fun hideOrShowLoadingIcon(shouldShow: Boolean) {
        mBinding.loadingView.visibleIf(shouldShow)
    }

    private fun initEmptyViewModel() {
        mEmptyStateAdapter = EmptyStateAdapter(viewModel)
        // Binds the empty-state view and the recycler view to the empty-state adapter.
        // examineShowEmptyState later asks it to re-check after each data delivery.
        mEmptyStateAdapter.attachOn(
            2,
            mBinding.questionEmptyView as ViewGroup,
            mBinding.recyclerView
        )
    }

    private fun examineShowEmptyState() {
        mEmptyStateAdapter.notifyDataChanged()
    }

    private fun openQuestionRoomByQuestion(question: Question?) {
        // A null question triggers a list refresh instead of navigation.
        question ?: run {
            viewModel.refreshFinishedQuestions()
            return
        }
        activity?.let { QaNavigator.openChatroom(it, question) }
    }

    private fun questionDetail(question: Question) {
        val activity: FragmentActivity? = activity

        // Navigation is skipped when the fragment is detached or its activity is finishing.
        if (activity == null || activity.isFinishing) {
            return
        }

        // SingleFragmentActivity is told what to show through the action, the action-bar title and
        // the question id.
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.action = "ACTION_VIEW_SINGLE_QUESTION"
        intent.putExtra("STRING_ACTION_BAR_TEXT", getString(R.string.qa_question_details))
        intent.putExtra("DATA_INT", question.id)

        activity.startActivity(intent)
        // Replaces the default transition with a slide-in animation for the new screen, while the
        // current one holds in place.
        activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_hold)
    }

    private fun updateOneQuestionAfterRating(question: Question) {
        viewModel.updateFinishedQuestion(question)
    }

    override fun onScrollToTop() {
        // Scrolls smoothly back to the first item, as the RecyclerViewScrollToTopHelper contract
        // asks.
        mBinding.recyclerView.smoothScrollToPosition(0)
    }
}
