/*
 * Shows the fellowship question list with pull-to-refresh, paging, an empty state and an avatar
 * header. onViewCreated builds the views and adapter first, then subscribes to FellowshipViewModel
 * events that push list data, empty state, loading, errors and chat-room navigation back into the
 * views. Both view models come from the host activity, so their state is shared with it and
 * outlives this fragment's view. The adapter calls back for the next page, question details, picks
 * and subject filters. Opening a chat room arms a one-time tooltip that fires on the next
 * onResume.
 */
package app.fellowship

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.asking.AskTracker
import app.fennelix.QuestionNavigator
import app.config2.AppPrefs
import co.drasalix.gallara.view.SpacingItemDecoration
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.fragment.BaseFragment
import app.main.MainViewModel
import app.resources.R
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.AskRouter
import app.ui3.setUpProfileIcon
import app.ui3.updateProfilePic
import app.ui3.updateProfileHint
import co.drasalix.gallara.util.showErrorDialog
import app.ui3.showNoInternetDialog
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.Subject
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_fellowship.*

class FellowshipFragment : BaseFragment() {
    // Activity scope lets this fragment talk to other screens of the same activity. Being lazy
    // keeps requireActivity from running before the fragment is attached.
    private val sharedViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    private val fellowshipViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FellowshipViewModel::class.java)
    }

    // Set when a chat room opens from this list. onResume reads it after returning from that
    // activity.
    private var shouldShowToolTip = false

    private fun setupViews() {
        profileAvatar.findViewById<ImageView>(R.id.profileIcon).apply {
            setUpProfileIcon(this@FellowshipFragment, this, TabItem.FELLOWSHIP)
            updateProfilePic()
        }

        swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.blue100)
            // The spinner is cleared by refreshFinishEvent, not here.
            setOnRefreshListener {
                refreshOnSwipe()
            }
        }

        recyclerview.run {
            setupRecyclerView(this)
        }

        emptyView.findViewById<GallaraCommonButton>(R.id.askBtn).setOnClickListener {
            onAskClick(it)
        }
    }

    private fun refreshOnSwipe() {
        fellowshipViewModel.refresh()
    }

    private fun onAskClick(view: View) {
        AskTracker.getInstance().onClick("fellowship_open_empty")
        AskRouter.startAskingQuestion(requireActivity(),
            "fellowship")
    }

    private fun observeViewModel(viewModel: FellowshipViewModel) {
        viewModel.run {
            // Bound to viewLifecycleOwner, so observers are removed with the view and re-added on
            // recreation without piling up.
            updateQuestionsEvent.observe(viewLifecycleOwner, Observer {
                it?.let { questions -> updateQuestions(questions) }
            })

            showEmptyViewEvent.observe(viewLifecycleOwner, Observer {
                it?.let { state -> showEmptyState(state) }
            })

            questionAllLoadedEvent.observe(viewLifecycleOwner, Observer {
                // The cast relies on setupViews having installed the adapter before
                // observeViewModel runs.
                it?.let { allLoaded ->
                    (recyclerview.adapter as FellowshipQuestionAdapter).setAllLoaded(allLoaded)
                }
            })

            errorMsgEvent.observe(viewLifecycleOwner, Observer {
                activity?.showErrorDialog(it)
            })

            noInternetEvent.observe(viewLifecycleOwner, Observer {
                activity?.showNoInternetDialog {
                    // Retrying from the no-internet dialog repeats a full refresh.
                    this@run.refresh()
                }
            })

            loadingEvent.observe(viewLifecycleOwner, Observer {
                // While a swipe refresh is showing its own spinner, the center loader stays
                // hidden. For example, isLoading true during a swipe gives false, so only one
                // indicator shows.
                it?.let { isLoading ->
                    loadingView.visibleIf(isLoading && !swipeRefreshLayout.isRefreshing)
                }
            })

            refreshFinishEvent.observe(viewLifecycleOwner, Observer {
                swipeRefreshLayout.isRefreshing = false
            })

            openChatRoomEvent.observe(viewLifecycleOwner, Observer {
                it?.let { question ->
                    ChatroomActivity.startQuestionRoomActivity(
                        requireActivity(),
                        question
                    )
                    shouldShowToolTip = true
                }
            })
        }
    }

    // Compares against the view model's constants. Any other string leaves the current visibility
    // untouched.
    private fun showEmptyState(it: String) {
        when (it) {
            fellowshipViewModel.ALL_EMPTY -> {
                emptyView.visibility = View.VISIBLE
                emptyView.findViewById<Group>(R.id.emptyBackground).visibility = View.VISIBLE
                recyclerview.visibility = View.GONE
            }
            fellowshipViewModel.PARTIAL_EMPTY -> {
                emptyView.visibility = View.VISIBLE
                // The list stays visible with the empty view shown but without its background
                // group.
                emptyView.findViewById<Group>(R.id.emptyBackground).visibility = View.GONE
                recyclerview.visibility = View.VISIBLE
            }
            fellowshipViewModel.NOT_EMPTY -> {
                // The emptyBackground group keeps whatever visibility it had last.
                emptyView.visibility = View.GONE
                recyclerview.visibility = View.VISIBLE
            }
        }
    }

    private fun loadQuestions() {
        fellowshipViewModel.getQuestions()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The lambda is the adapter's load-more hook and asks the view model for the next page of
        // questions.
        val adapter = FellowshipQuestionAdapter(recyclerView,{
            loadQuestions()
        },
            object : FellowshipQuestionAdapter.QuestionInteractionListener {
                override fun onQuestionInfoClick(question: Question) {
                    QuestionNavigator.openQuestionDetail(requireActivity(), question)
                }

                override fun onQuestionPickClick(question: Question) {
                    // Picking needs confirmation. The dialog is not cancelable, so only its
                    // buttons close it, and only the confirm button calls pickQuestion.
                    ImageDialogFragment.getBuilder().run {
                        setTitle(R.string.friends_tutor_pickup_title)
                        setDescription(R.string.friends_tutor_pickup_desc)
                        setPositiveButtonText(R.string.friends_tutor_pickup_btn)
                        setDismissText(R.string.common_cancel)
                        setCancelable(false)
                        setActionListener(object : DialogCallback() {
                            override fun onConfirmClick() {
                                fellowshipViewModel.pickQuestion(question)
                            }
                        })
                    }.build(childFragmentManager, null)
                }
            }, object : FellowshipQuestionAdapter.SubjectSearchListener {
            override fun onSearchSubjectClick(subject: Subject) {
                fellowshipViewModel.getSubjectQuestions(subject.id)
            }
        })

        recyclerView.apply {
            // Spacing is 8 dp passed as the last SpacingItemDecoration argument, with the other
            // three zero.
            addItemDecoration(SpacingItemDecoration(0, 0, 0, dp(8)))
            this.adapter = adapter
        }
    }

    private fun showToolTipIfNeeded() {
        // Both conditions are required. Once shown, the stored flag blocks the tooltip for good,
        // even if shouldShowToolTip is set again.
        if (!AppPrefs.isFellowshipToolTipShown && shouldShowToolTip) {
            sharedViewModel.showFellowshipOngoingQuestionToolTip.call()
            shouldShowToolTip = false
            AppPrefs.isFellowshipToolTipShown = true
        }
    }

    private fun updateQuestions(it: List<FellowshipListItem>) {
        (recyclerview.adapter as FellowshipQuestionAdapter).setData(it)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fellowship, container, false)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the action registered in registerCreateReceivers is handled. Other actions are
        // ignored.
        when (intent.action) {
            "VIEW_UPDATE_AVATAR" -> {
                profileAvatar.findViewById<ImageView>(R.id.profileIcon).updateProfilePic()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from ChatroomActivity that set
        // shouldShowToolTip.
        showToolTipIfNeeded()
        profileAvatar.findViewById<CircleImageView>(R.id.profileHint).updateProfileHint()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before observeViewModel, because the observers cast the adapter that
        // setupViews installs.
        setupViews()
        observeViewModel(fellowshipViewModel)
    }

    override fun registerCreateReceivers() {
        // The action string must match the case in onReceive for avatar refreshes to arrive.
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
    }

    companion object {
        @JvmStatic
        fun newInstance() = FellowshipFragment()
    }
}
