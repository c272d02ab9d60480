/*
 * Shows a course's overview as a list of rows in a RecyclerView inside a NestedScrollView, rebuilt
 * each time the activity-scoped CourseIntroViewModel reports a loaded course. Each course goes
 * through this fragment's own CourseIntroOverviewViewModel, which builds the row states and owns
 * one single-shot event per row action. The fragment relays each event to one of three places:
 * back to the activity view model (instructor, related-course and height-change requests), into
 * dialogs, or to the browser or email, with tracking calls alongside. The fragment also pauses the
 * info row's timer in onPause and resumes it in onResume.
 */
package app.course2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.config.WebLinks
import app.config2.AppPrefs
import app.course.CourseIntroViewModel
import app.course.CourseTracker
import app.course.list.InstructorTracker
import app.fragment.BaseFragment
import app.course2.CourseDetailAdapter as CourseIntroOverviewAdapter
import app.course2.CourseIntroInfoViewHolder as CourseInfoViewHolder
import app.ui3.NavigationUtils
import course.detail.ui.CourseDetailUiState
import rating.RatingListDialogFragment

class CourseIntroOverviewFragment : BaseFragment() {

    /**
     * Passed as the section value when tracking instructor profile entries from this screen.
     */
    private val sourceScreen = "course_detail"

    /**
     * Scoped to the activity, so it is shared with the hosting screen: it supplies the course and
     * receives click requests that the activity acts on.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CourseIntroViewModel::class.java)
    }

    /**
     * Scoped to this fragment; it builds the row list and owns the click events that the rows
     * fire.
     */
    private val overviewViewModel by lazy {
        ViewModelProvider(this).get(CourseIntroOverviewViewModel::class.java)
    }

    /**
     * Read from the arguments once, on first use; missing arguments or a missing key count as
     * false, so related courses are shown.
     */
    private val hideRelatedCourse by lazy {
        arguments?.getBoolean(COURSE_HIDE_RELATED_COURSE)
            ?: false
    }

    companion object {
        private const val COURSE_HIDE_RELATED_COURSE = "COURSE_HIDE_RELATED_COURSE"

        /**
         * The flag travels in the arguments bundle, so a recreated fragment reads the same value.
         */
        fun newInstance(hideRelatedCourse: Boolean): CourseIntroOverviewFragment {
            val f = CourseIntroOverviewFragment()
            f.arguments = Bundle().apply {
                putBoolean(COURSE_HIDE_RELATED_COURSE, hideRelatedCourse)
            }
            return f
        }
    }

    /**
     * Finds the bound info row by its adapter position. It returns null when the recycler view or
     * overview adapter is absent, or when that position has no bound holder of the info type.
     */
    private fun findCourseInfoHolder(): CourseInfoViewHolder? {
        return with(requireView().findViewById<RecyclerView>(gen.R.id.recyclerView) ?: return null) {
            findViewHolderForAdapterPosition((adapter as? CourseIntroOverviewAdapter)?.getCourseInfoPosition()
                    ?: RecyclerView.NO_POSITION) as? CourseInfoViewHolder
        }
    }

    private fun observeDetailViewModel(viewModel: CourseIntroViewModel) {
        // Every loaded course rebuilds the whole row list, honouring hideRelatedCourse; null
        // values are ignored.
        viewModel.getCourseSuccessEvent.observe(this, Observer {
            if (it != null) {
                updateOverviewData(
                    requireView().findViewById(gen.R.id.recyclerView),
                    overviewViewModel.createCourseIntroOverviewUiModels(it, hideRelatedCourse)
                )
            }
        })

        // Only a true value triggers tracking, and trackOverviewView still requires the fragment
        // to be visible and resumed.
        viewModel.isDataFirstLoadedEvent.observe(this, Observer {
            if (it == true) {
                trackOverviewView()
            }
        })
    }

    private fun observeOverviewEvents(viewModel: CourseIntroOverviewViewModel) {
        // Expanding a FAQ changes the list height, so the activity is asked to resize its view
        // pager.
        viewModel.expandEvent.observe(viewLifecycleOwner, Observer {
            activityViewModel.changeViewPagerHeightEvent.call()
        })

        viewModel.contactUsEvent.observe(viewLifecycleOwner, Observer {
            // With a free trial the contact page opens in the browser, otherwise a support email
            // is started; both paths log the free-trial click with "faq".
            if (AppPrefs.hasFreeTrial) {
                NavigationUtils.openBrowserUrlLink(requireActivity(), WebLinks.linkContactUs)
            } else {
                NavigationUtils.openSupportEmail(requireActivity())
            }
            CourseTracker.trackCourseFreeTrialClickEvent(activityViewModel.course, "faq")
        })

        viewModel.relativeCourseClickEvent.observe(viewLifecycleOwner, Observer {
            activityViewModel.openCourseIntroEvent.value = it
        })

        viewModel.viewMoreClickEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                // A null list opens no dialog.
                val dialog = CourseDetailDialog.newInstance(ArrayList(it))
                dialog.show(childFragmentManager, null)
            }
        })

        viewModel.instructorClickEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The activity only receives the instructor id, while tracking gets the whole
                // instructor plus this screen's section name.
                activityViewModel.instructorClickEvent.value = it.id
                InstructorTracker.trackInstructorProfileEnter(
                    actionId = gen.R.string.action_course_instructor_click,
                    instructor = it,
                    section = sourceScreen
                )
            }
        })

        viewModel.openAllRatingEvent.observe(viewLifecycleOwner, Observer {
            CourseTracker.trackCourseAllRatingClickEvent()
            // The dialog shows the activity course's average, or 0 when the course or its rate is
            // missing; a null ratings list becomes empty.
            val rating = activityViewModel.course?.averageRate ?: 0F
            val dialog = RatingListDialogFragment.newInstance(rating, it ?: emptyList())
            dialog.show(childFragmentManager, RatingListDialogFragment::class.java.simpleName)
        })

        viewModel.scrollToFeaturedReview.observe(viewLifecycleOwner, Observer {
            CourseTracker.trackCourseReviewSectionClickEvent()
            with(requireView().findViewById<RecyclerView>(gen.R.id.recyclerView)) {
                // The adapter position is used as a child index and is capped at the last attached
                // child. For example, a featured review at position 6 with 4 children gives index
                // 3, so the scroll goes to the last child instead.
                val position = (adapter as CourseIntroOverviewAdapter).getFeaturedReviewPosition().takeIf {
                    it <= (childCount - 1)
                } ?: (childCount - 1)
                // scroll to FeaturedReview position
                val y = getChildAt(position).y
                requireView().findViewById<NestedScrollView>(gen.R.id.nestedScrollView)
                    .scrollTo(0, y.toInt())
            }
        })
    }

    /**
     * Assumes the adapter installed by setupRecyclerView.
     */
    private fun updateOverviewData(view: RecyclerView, list: List<CourseDetailUiState>) {
        (view.adapter as CourseIntroOverviewAdapter).setData(list)
    }

    /**
     * Both the first-load event and onResume call this, so a load that finishes while the page is
     * hidden is tracked once the page is resumed.
     */
    private fun trackOverviewView() {
        if (isVisible && isResumed) {
            activityViewModel.course?.let {
                CourseTracker.trackCourseDetailOverviewView(it)
            }
        }
    }

    /**
     * Each new view gets an empty adapter; rows arrive later through updateOverviewData.
     */
    private fun setupRecyclerView(view: RecyclerView) {
        view.adapter = CourseIntroOverviewAdapter()
        view.addItemDecoration(CourseIntroOverviewAdapter.SpacingItemDecoration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment with the fragment as owner, so values arrive only while it
        // is started, which comes after onViewCreated has installed the adapter.
        observeDetailViewModel(activityViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(gen.R.layout.fragment_course_intro_overview, container, false)
    }

    override fun onPause() {
        // Pauses the info row's timer before the fragment pauses; resumeTimer in onResume undoes
        // this, and both do nothing when no info row is bound.
        findCourseInfoHolder()?.cancelTimer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findCourseInfoHolder()?.resumeTimer()
        trackOverviewView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeOverviewEvents(overviewViewModel)
        val overviewRecyclerView = requireView().findViewById<RecyclerView>(gen.R.id.recyclerView)
        setupRecyclerView(overviewRecyclerView)
    }
}
