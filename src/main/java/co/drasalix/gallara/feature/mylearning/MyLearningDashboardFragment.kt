/*
 * Shows the learning dashboard as one RecyclerView list fed by an activity-scoped view model, and
 * turns that view model's events into dialogs, adapter updates and screen navigation. When the
 * view is created, the header setup installs the adapter first, then the observers are wired, then
 * a full refresh is requested. Broadcast intents and question-list refreshes go through
 * runRefreshAction, which refreshes the affected sections at once and, while resumed, schedules
 * one debounced fetchAll. The status bar and app bar switch between a light and a dark look
 * through isAtTop and appBarColorRes, which a scroll listener updates once the first data arrives.
 */
package co.drasalix.gallara.feature.mylearning

import co.drasalix.gallara.feature.mylearning.MyLearningAdapter as MyLearningDashboardAdapter
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fennelix.BaseQuestionAdapter
import app.fennelix.BaseQuestionListFragment
import app.course.CourseTracker
import app.course.openCourseRoom
import app.emptystate.QuestionListAdapter
import app.ui.finishedquestions.FinishedQuestionsFragment
import app.ui2.startActivity
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getColorExt
import app.ui3.navigateTo
import app.ui3.setDarkStatusBar
import app.ui3.setLightStatusBar
import app.ui3.setStatusBarColor
import app.ui3.setUpProfileIcon
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.updateProfileHint
import app.ui3.updateProfilePic
import analytics.TrackerFactory
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.drasalix.gallara.feature.student.dashboard.DashboardActivity
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.question.chat.Question
import com.google.android.material.appbar.AppBarLayout
import de.hdodenhof.circleimageview.CircleImageView
import course.list.CourseListFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mylive.MyLivePagerFragment

class MyLearningDashboardFragment : BaseQuestionListFragment<MyLearningUi>() {

    /**
     * Scoped to the activity, so any other fragment in the same activity that asks for this class
     * gets the same instance. Being lazy, it is created on first access, and requireActivity
     * throws if the fragment is not attached then.
     */
    override val viewModel: MyLearningDashboardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MyLearningDashboardViewModel::class.java)
    }

    /**
     * Picks light (true) or dark (false) mode in updateStatusBar. It starts true, becomes false
     * when the scroll listener is first set up, and after that is toggled on every scroll.
     */
    private var isAtTop = true
    /**
     * Stops setupScrollListener from adding a second onScrolled listener on each data update.
     * onDestroyView resets it so a recreated view gets its own listener.
     */
    private var scrollListenerAttached = false
    /**
     * The pending delayed fetchAll. Each resumed call to runRefreshAction replaces it, so a burst
     * of refreshes ends in a single fetch.
     */
    private var refreshJob: Job? = null
    @ColorRes
    private var appBarColorRes = R.color.background

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_learning_dashboard, container, false)
    }

    /**
     * The order matters: setupProfileHeader installs the adapter before the observers run, because
     * the data observer casts the RecyclerView's adapter without a null check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(view.findViewById(R.id.appbar))
        setupProfileHeader()
        observeViewModel(viewModel)
        viewModel.refreshAll()
    }

    /**
     * Refreshes the ask and up-next sections at once and then queues the debounced full fetch.
     */
    override fun refreshQuestionList() {
        runRefreshAction {
            viewModel.refreshAskSection()
            viewModel.refreshUpNextSection()
        }
    }

    // Runs the section refresh right away, then a delayed full fetch while resumed
    private fun runRefreshAction(action: () -> Unit) {
        action.invoke()
        // When not resumed, only the immediate section refresh happens; onResume calls fetchAll
        // itself later.
        if (isResumed) {
            // Cancels the previous pending fetch. For example, three broadcasts arriving 50 ms
            // apart give one fetchAll, about 200 ms after the last one.
            refreshJob?.run { if (isActive) cancel() }
            // Runs in lifecycleScope, so a pending fetch is cancelled together with the fragment.
            refreshJob = lifecycleScope.launch {
                delay(200L)
                viewModel.fetchAll()
            }
        }
    }

    /**
     * Looks the adapter up again on every access. It throws if the view does not exist or the
     * adapter is another type.
     */
    override val baseQuestionAdapter: BaseQuestionAdapter<MyLearningUi> get() =
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as MyLearningDashboardAdapter

    /**
     * Each resume refreshes the avatar hint, fetches all sections and reapplies the status bar
     * from the current isAtTop and appBarColorRes.
     */
    override fun onResume() {
        super.onResume()
        updateProfileHint(requireView().findViewById<View>(R.id.profileAvatar).findViewById<CircleImageView>(R.id.profileHint))
        viewModel.fetchAll()

        updateStatusBar()
    }

    private fun setupProfileHeader() {

        setUpProfileIcon(requireView().findViewById<View>(R.id.profileAvatar).findViewById<ImageView>(R.id.profileIcon), TabItem.MY_LEARNING)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        setupRecyclerView(recyclerView)

        // Opens DashboardActivity and then logs a learning-path click tracker event.
        requireView().findViewById<ImageView>(R.id.learningPathIcon).setOnClickListener {
            requireActivity().startActivity(DashboardActivity::class.java)
            TrackerFactory.track(MyLearningTrackers.getMyLearningTracker(R.string.action_my_learning_learning_path_click))
        }
    }

    /**
     * Called from the data observer on every update, but the flag makes every call after the first
     * return at once. The first call switches to dark mode with a transparent status bar before
     * any scroll has happened.
     */
    private fun setupScrollListener() {
        if (scrollListenerAttached) return

        appBarColorRes = R.color.transparent
        isAtTop = false
        updateStatusBar()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstItemVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val upNextSectionPos = (recyclerView.adapter as MyLearningDashboardAdapter).findUpNextSectionPos()

                // Dark look only while the first visible item is exactly the up-next section. For
                // example, if that section is at position 2, first visible 2 gives blue120 and a
                // disabled app bar, while 0, 1 or 3 give the background colour. The status bar
                // still uses appBarColorRes, not blue120.
                if (firstItemVisible == upNextSectionPos) {
                    isAtTop = false
                    requireView().findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(getColor(R.color.blue120))
                    requireView().findViewById<AppBarLayout>(R.id.appbar).isEnabled = false
                } else {
                    isAtTop = true
                    requireView().findViewById<AppBarLayout>(R.id.appbar).setBackgroundColor(getColor(R.color.background))
                    requireView().findViewById<AppBarLayout>(R.id.appbar).isEnabled = true
                }
                updateStatusBar()
            }
        })
        scrollListenerAttached = true
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again for a new view.
     */
    private fun observeViewModel(viewModel: MyLearningDashboardViewModel) {
        viewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer {
            activity?.run { showErrorDialog(this, it) }
        })

        viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer {
            activity?.run { showNoInternetDialog(this) }
        })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // Comparing with true hides the loader when the value is null.
            requireView().findViewById<ProgressBar>(R.id.loadingView).visibleIf(it == true)
        })

        // Null payloads are ignored. Non-null data sets up the scroll listener before handing the
        // list to the adapter.
        viewModel.myLearningUiModelUpdatedEvent.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                setupScrollListener()
                requireView().findViewById<RecyclerView>(R.id.recyclerview).setAdapterData(data)
            }
        })

        viewModel.ongoingSessionClickEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                ChatroomActivity.startQuestionRoomActivity(requireActivity(), it)
            }
        })

        viewModel.liveLessonClickEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                LiveTopicMainActivity.startActivity(requireActivity(), it)
            }
        })

        viewModel.liveTopicClickEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                LiveTopicMainActivity.startActivity(requireActivity(), it.id)
            }
        })

        viewModel.courseClickEvent.observe(viewLifecycleOwner, Observer {
            it?.run { openCourse(it) }
        })

        // The payload is a pair: first and second are passed to openCourseRoom in that order.
        viewModel.courseLessonClickEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                requireActivity().openCourseRoom(it.first, it.second)
            }
        })

        viewModel.moreMyScheduleEvent.observe(viewLifecycleOwner, Observer {
            with(MyLivePagerFragment) { requireActivity().openMyLiveScheduleFragment() }
        })

        viewModel.moreMyRegularClassEvent.observe(viewLifecycleOwner, Observer {
            with(MyLivePagerFragment) { requireActivity().openMyLiveClassFragment() }
        })

        viewModel.moreMyCourseEvent.observe(viewLifecycleOwner, Observer {
            // Opens the course list for the learning-progress group, then records the my-course
            // tracker event.
            CourseListFragment.openCourseListFragment(requireActivity(), getString(R.string.course_top_title1), "TYPE_LEARNING_PROGRESS_COURSES_GROUP")
            CourseTracker.trackMyCourseClick()
        })

        viewModel.isAllLoadedEvent.observe(viewLifecycleOwner, Observer { isAllLoaded ->
            isAllLoaded?.run {
                // This goes through the safe-cast extension, so it does nothing when the adapter
                // is missing or of another type.
                requireView().findViewById<RecyclerView>(R.id.recyclerview).setAllLoaded(isAllLoaded)
            }
        })

        viewModel.moreFinishedQuestionClickEvent.observe(viewLifecycleOwner, Observer {
            with(FinishedQuestionsFragment) { requireActivity().openFinishedQuestionFragment() }
        })

        viewModel.moreQaSessionEvent.observe(viewLifecycleOwner, Observer {
            navigateTo(BranchTarget.TargetPage.ONGOING_QUESTION)
        })

        viewModel.moreContinueWatchEvent.observe(viewLifecycleOwner, Observer {
            with(ContinueWatchFragment) { requireActivity().openContinueWatchFragment() }
        })

        viewModel.onQuestionInfoClickEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                openQuestionDetail(it.id)
            }
        })
    }

    /**
     * Uses an exact string match: any status other than "enrolled", including a different letter
     * case, opens the course intro instead of the course room.
     */
    private fun openCourse(course: Course) {
        if (course.enrollStatus == "enrolled") {
            requireActivity().openCourseRoom(course)
        } else {
            CourseIntroActivity.startActivity(requireActivity(), course)
        }
    }

    /**
     * The four extra actions registered here are the ones handled in onReceive's when block.
     */
    override fun registerCreateReceivers() {
        registerCommonEvents()
        registerRoleSpecificEvents()
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
        registerOnCreateEvent("REFRESH_LIVE_LIST")
        registerOnCreateEvent("REFRESH_WATCH_CONTENTS")
        registerOnCreateEvent("VIEW_UPDATE_POST_PURCHASE")
    }

    /**
     * The base handlers see every intent first; only the four registered actions get extra
     * handling below.
     */
    override fun onReceive(context: Context, intent: Intent) {
        handleActionIntent(intent)
        handleQuestionBroadcast(intent)

        // The avatar branch returns early when the view is gone. The refresh branches go through
        // runRefreshAction, so each is debounced into one fetch.
        when (intent.action) {
            "VIEW_UPDATE_AVATAR" -> updateProfilePic((view ?: return).findViewById<View>(R.id.profileAvatar).findViewById<ImageView>(R.id.profileIcon))
            "REFRESH_LIVE_LIST" -> {
                runRefreshAction {
                    viewModel.refreshUpNextSection()
                    viewModel.refreshMyLiveSections()
                }
            }
            "REFRESH_WATCH_CONTENTS" -> {
                runRefreshAction {
                    viewModel.refreshUpNextSection()
                    viewModel.refreshContinueWatchSection()
                }
            }
            "VIEW_UPDATE_POST_PURCHASE" -> {
                runRefreshAction { viewModel.refreshWatchSections() }
            }
        }
    }

    /**
     * Hard cast here, unlike setAllLoaded below, which uses a safe cast and becomes a no-op.
     */
    private fun RecyclerView.setAdapterData(data: List<MyLearningUi>) = (this.adapter as MyLearningDashboardAdapter).setData(data)

    private fun RecyclerView.setAllLoaded(isAllLoaded: Boolean) = (this.adapter as? MyLearningDashboardAdapter)?.setAllLoaded(isAllLoaded)

    /**
     * Looks appBarBackground and learningPathIcon up on the activity's view tree, not on this
     * fragment's view. Light mode uses the background colour, dark status bar icons, a hidden app
     * bar image and a text100 tint; dark mode uses appBarColorRes, a visible image and a white
     * tint.
     */
    private fun updateStatusBar() {
        val activity = requireActivity()
        if (isAtTop) {
            // Status Bar should be in light mode
            activity.setStatusBarColor(getColorExt(R.color.background))
            activity.setLightStatusBar()
            activity.findViewById<ImageView>(R.id.appBarBackground).visibility = View.INVISIBLE
            activity.findViewById<ImageView>(R.id.learningPathIcon).setColorFilter(getColorExt(R.color.text100), PorterDuff.Mode.SRC_IN)
        } else {
            // Status Bar should be in dark mode
            activity.setStatusBarColor(getColorExt(appBarColorRes))
            activity.setDarkStatusBar()
            activity.findViewById<ImageView>(R.id.appBarBackground).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.learningPathIcon).setColorFilter(getColorExt(R.color.white), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The adapter's callback calls fetchAll(false), unlike the calls without an argument
        // elsewhere.
        val recyclerViewAdapter = MyLearningDashboardAdapter(recyclerView) {
            viewModel.fetchAll(false)
        }
        recyclerViewAdapter.interactionListener = interactionListener
        recyclerView.adapter = recyclerViewAdapter
        recyclerView.addItemDecoration(MyLearningDashboardAdapter.MyLearningItemDecoration())
        // This drag listener is separate from the colour listener that setupScrollListener adds
        // later.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDestroyView() {
        // Runs before super, while requireView still returns the view. Resetting the flag lets the
        // next view's first data event attach a fresh colour listener.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).removeOnScrollListener(scrollListener)
        scrollListenerAttached = false
        super.onDestroyView()
    }

    /**
     * A question click marks the question read before opening the chatroom. A rate click opens the
     * chatroom without marking it and does not use the rating.
     */
    private val interactionListener = object : QuestionListAdapter.InteractionListener() {
        override fun onQuestionClick(question: Question) {
            viewModel.updateQuestionReadState(question.id, true)
            requireActivity().run { ChatroomActivity.startQuestionRoomActivity(this, question) }
        }

        override fun onRateClick(question: Question, rating: Int?) {
            requireActivity().run { ChatroomActivity.startQuestionRoomActivity(this, question) }
        }

        override fun onRejectedQuestionClick(question: Question) = showRejectedQuestionDialog(question)

        override fun onExpiredQuestionClick(question: Question) = showExpiredQuestionDialog(question)

        override fun onMatchingQuestionClick(anchor: View, question: Question) = showQuestionActions(anchor, question)

        override fun onOpenQuestionClick(anchor: View, question: Question) = showQuestionActions(anchor, question)

        override fun onMoreClick(anchor: View, question: Question) = showOptions(anchor, question)

        override fun onQuestionInfoClick(question: Question) = openQuestionDetail(question.id)
    }

    /**
     * Tells the adapter each time the user starts dragging the list.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                (recyclerView.adapter as MyLearningDashboardAdapter).onRecyclerViewDragging()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = MyLearningDashboardFragment()
    }
}
