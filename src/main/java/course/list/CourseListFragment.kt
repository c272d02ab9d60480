/*
 * Shows one group of courses in a paged list backed by CourseListViewModel. onViewCreated reads
 * the group type, id and title from the arguments, builds the view model for that group, observes
 * its LiveData, and only then sets up the views. Course lists flow from updateCoursesEvent into
 * the adapter, and the adapter's load-more goes back to the view model. Each resume requests
 * courses again and refreshes the filter icon.
 */
package course.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import architecture.ViewModelFactory
import app.course.CourseTracker
import app.course.openCourseRoom
import app.fragment.BaseFragment
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog

import analytics.BrazeEvent

import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import co.gallara.datamodel.model.course.Course

class CourseListFragment : BaseFragment() {

    private lateinit var viewModel: CourseListViewModel

    /**
     * Read from the COURSE_GROUP_ID argument; stays 0 when the caller passed no group id, and is
     * sent to tracking and the filter dialog.
     */
    private var courseGroupId: Int = 0
    private var groupTitle: String = ""

    /**
     * Needs viewModel to be assigned first, since updateEmptyView reads its group type.
     */
    private fun initViews() {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerview).setupRecyclerView()
        updateEmptyView()
        requireView().findViewById<Toolbar>(ViewIds.toolbar).apply {
            title = groupTitle
            setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
            setNavigationOnClickListener(::onNavigationClick)
        }

        requireView().findViewById<ImageView>(ViewIds.filterIcon).setOnClickListener(::onFilterIconClick)
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().onBackPressed()
    }

    private fun onFilterIconClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onFilterClick()
    }

    /**
     * The fragment itself is the lifecycle owner, so each observer is active only while the
     * fragment is at least started.
     */
    private fun observeViewModel(viewModel: CourseListViewModel) {
        viewModel.run {
            updateCoursesEvent.observe(this@CourseListFragment, Observer {
                it?.let { showCourses(it) }
            })

            isAllLoadedEvent.observe(this@CourseListFragment, Observer {
                it?.let {
                    // The type check skips the update while the recycler has no CourseListAdapter
                    // attached.
                    val adapter = requireView().findViewById<RecyclerView>(ViewIds.recyclerview).adapter
                    if (adapter is CourseListAdapter) {
                        adapter.setAllLoaded(it)
                    }
                }
            })

            isLoading.observe(this@CourseListFragment, Observer {
                // A null loading value counts as not loading, so the progress bar is hidden.
                requireView().findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(it ?: false)
            })

            errorMsgEvent.observe(this@CourseListFragment, Observer {
                activity?.showErrorDialog(it)
            })

            noInternetEvent.observe(this@CourseListFragment, Observer {
                activity?.showNoInternetDialog { reload() }
            })
        }
    }

    /**
     * My-courses groups set both the empty title and description; every other type only replaces
     * the description and leaves the title as the layout provides it.
     */
    private fun updateEmptyView() {
        if (viewModel.courseGroupType == TYPE_MY_COURSES) {
            requireView().findViewById<TextView>(ViewIds.emptyTitle).text = getString(StringResourceIds.course_my_empty_title)
            requireView().findViewById<TextView>(ViewIds.emptyDesc).text = getString(StringResourceIds.course_my_empty_desc)
        } else {
            requireView().findViewById<TextView>(ViewIds.emptyDesc).text = getString(StringResourceIds.course_top_empty)
        }
    }

    /**
     * Load-more callback from the adapter; passes refreshTopCourse = false, unlike the default
     * call made on resume.
     */
    private fun reloadCourses() {
        viewModel.getCourses(refreshTopCourse = false)
    }

    private fun updateFilterIcon() {
        // Skipped unless resumed; onResume calls this again, so an icon update missed while not
        // resumed is applied then.
        if (isResumed) {
            requireView().findViewById<ImageView>(ViewIds.filterIcon).visibleIf(viewModel.isShowFilterIcon)
            requireView().findViewById<ImageView>(ViewIds.filterIcon).setImageResource(
                    if (viewModel.isCoursesFiltered()) DrawableIds.ic_filter_active else DrawableIds.ic_filter_normal
            )
        }
    }

    private fun showCourses(courses: List<CourseListUiModel>) {
        // INVISIBLE rather than GONE keeps the empty view's layout space; an empty list shows it,
        // any course hides it.
        requireView().findViewById<LinearLayout>(ViewIds.emptyView).visibility = if (courses.isEmpty()) View.VISIBLE else View.INVISIBLE
        (requireView().findViewById<RecyclerView>(ViewIds.recyclerview).adapter as CourseListAdapter).setData(courses)
        // Refreshed after each data update, because the filtered state can change along with the
        // list.
        updateFilterIcon()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_course_page, container, false)
    }

    fun onFilterClick() {
        // Opens the filter dialog as a child fragment for the current group id and title, with no
        // tag.
        CourseFilterDialog.newInstance(id = courseGroupId, groupTitle = groupTitle)
            .show(childFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a group type argument the rest of the setup is skipped.
        val groupType = arguments?.getString("COURSE_GROUP_TYPE") ?: return
        courseGroupId = arguments?.getInt("COURSE_GROUP_ID") ?: 0
        groupTitle = arguments?.getString("COURSE_GROUP_TITLE") ?: ""

        // The factory lambda runs only when this fragment has no stored CourseListViewModel yet;
        // after a configuration change the existing instance is returned and the arguments read
        // above are not passed again.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory {
                CourseListViewModel(
                    application = requireActivity().application,
                    courseGroupType = groupType,
                    groupId = courseGroupId
                )
            }
        ).get(CourseListViewModel::class.java).also {
            observeViewModel(it)
        }
        // Entry tracking fires only for the my-courses group type.
        if (groupType == TYPE_MY_COURSES) {
            CourseTracker.trackMyCourseEnter()
        }

        initViews()
    }

    override fun onResume() {
        super.onResume()
        viewModel.getCourses()
        updateFilterIcon()
    }

    companion object {
        const val TYPE_LEAD_COURSES_GROUP = "TYPE_LEAD_COURSES_GROUP"
        const val TYPE_MY_COURSES = "TYPE_LEARNING_PROGRESS_COURSES_GROUP"
        const val TYPE_FREE_COURSES = "TYPE_FREE_COURSES"
        const val TYPE_RECOMMENDED_COURSES = "TYPE_RECOMMENDED_COURSES_GROUP"

        /**
         * groupId is stored only when given; the fragment then reads a missing id as 0.
         */
        fun newInstance(groupTitle: String, groupType: String, groupId: Int? = null): CourseListFragment {
            return CourseListFragment().apply {
                arguments = Bundle().apply {
                    putString("COURSE_GROUP_TITLE", groupTitle)
                    putString("COURSE_GROUP_TYPE", groupType)
                    groupId?.let { putInt("COURSE_GROUP_ID", it) }
                }
            }
        }

        /**
         * Starts SingleFragmentActivity with a custom action and extras named like this fragment's
         * argument keys, plus a flag for a custom action bar.
         */
        fun openCourseListFragment(activity: FragmentActivity, groupTitle: String, groupType: String, groupId: Int? = null) {
            val intent = Intent(activity, SingleFragmentActivity::class.java).apply {
                action = "ACTION_VIEW_COURSE_LIST"
                putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true)
                putExtra("COURSE_GROUP_TITLE", groupTitle)
                putExtra("COURSE_GROUP_TYPE", groupType)
                groupId?.let { putExtra("COURSE_GROUP_ID", it) }
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Wires load-more to reloadCourses and routes clicks: bought courses open the course room,
     * others open the intro screen, with free courses tagged as entered from the free list.
     */
    private fun RecyclerView.setupRecyclerView() {
        val courseListAdapter = CourseListAdapter(this,
            loadMoreListener = ::reloadCourses,
            listener = object : CourseListAdapter.CourseClickListener {
                override fun onBoughtCourseClick(course: Course, adapterPosition: Int) {
                    // adapterPosition is zero-based, so tracking gets a one-based rank: the first
                    // row is reported as 1.
                    CourseTracker.trackCourseListClick(course, courseGroupId, groupTitle, adapterPosition + 1)
                    activity?.openCourseRoom(course)
                }

                override fun onCourseClick(course: Course, adapterPosition: Int) {
                    CourseIntroActivity.startActivity(requireActivity(), course)
                    CourseTracker.trackCourseListClick(course, courseGroupId, groupTitle, adapterPosition + 1)
                    // The Braze click event is sent only for non-bought courses, with the course
                    // id as a string.
                    BrazeEvent(StringResourceIds.bz_event_clicked_course)
                        .property(StringResourceIds.bz_prop_course_id, course.id.toString())
                        .track()
                }

                override fun onFreeCourseClick(course: Course, adapterPosition: Int) {
                    CourseIntroActivity.startActivity(requireActivity(), course, "ENTER_FROM_FREE")
                    CourseTracker.trackCourseListClick(course, courseGroupId, groupTitle, adapterPosition + 1)
                    BrazeEvent(StringResourceIds.bz_event_clicked_course)
                        .property(StringResourceIds.bz_prop_course_id, course.id.toString())
                        .track()
                }
            }
        )
        addItemDecoration(CourseItemDecoration())
        adapter = courseListAdapter
    }
}
