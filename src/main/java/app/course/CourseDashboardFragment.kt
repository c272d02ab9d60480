/*
 * One page of the course dashboard pager. newInstance stores the all-subject flag and the subject
 * ids in the fragment arguments. The page's adapter is a CourseDashboardAdapter whose load-more
 * callback calls viewModel.loadMore. The page uses its own CourseDashboardPagerViewModel plus the
 * activity-scoped CourseContentLoader. After the view is created, it observes the view model's
 * events and turns them into navigation: course intro, course list, or a browser link for the free
 * trial.
 */
package app.course

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.config.WebLinks
import app.content.ContentDashboardPagerFragment
import app.content.SectionAdapter
import app.ui3.openBrowserUrlLink
import co.drasalix.gallara.feature.content.course.CourseIntroActivity
import course.list.CourseListFragment

class CourseDashboardFragment : ContentDashboardPagerFragment() {

    companion object {
        fun newInstance(isAllSubject: Boolean, subjectIds: IntArray?): CourseDashboardFragment {
            return CourseDashboardFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("BOOLEAN_IS_ALL_SUBJECT", isAllSubject)
                    putIntArray("INT_ARRAY", subjectIds)
                }
            }
        }
    }

    override fun createAdapter(recyclerView: RecyclerView): SectionAdapter {
        return CourseDashboardAdapter(
            recyclerView,
            { loadMoreCourses() },
            this.lifecycleScope
        )
    }

    /**
     * This getter builds a new decoration on every read.
     */
    override val itemDecoration: SectionAdapter.ItemSpacingDecoration
        get() = CourseDashboardAdapter.CourseItemDecoration()

    /**
     * Scoped to this fragment, so each pager page has its own instance.
     */
    override val viewModel by lazy {
        ViewModelProvider(this).get(CourseDashboardPagerViewModel::class.java)
    }

    /**
     * Taken from the activity's ViewModelStore, the same store CourseHomeFragment uses for this
     * class, so every fragment in the activity shares one loader.
     */
    override val contentDashboardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CourseContentLoader::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again when it is recreated.
        observeViewModel(viewModel)
    }

    private fun loadMoreCourses() {
        viewModel.loadMore()
    }

    private fun observeViewModel(viewModel: CourseDashboardPagerViewModel) {
        viewModel.run {
            courseIntroClickEvent.observe(viewLifecycleOwner, Observer {
                // Null events are ignored; a course id opens the course intro screen.
                it?.also { courseId -> CourseIntroActivity.startActivity(requireActivity(), courseId) }
            })

            moreCourseEvent.observe(viewLifecycleOwner, Observer {
                // if subjectId is null that mean is from recommend courses
                val subjectId = it?.second
                CourseListFragment.openCourseListFragment(
                    requireActivity(),
                    it?.first.orEmpty(),
                    if (subjectId == null) "TYPE_RECOMMENDED_COURSES_GROUP" else "TYPE_LEAD_COURSES_GROUP",
                    subjectId
                )
                CourseTracker.trackCourseListEnter(subjectId?.toString() ?: "0", it?.first.orEmpty())
            })

            lessonClickEvent.observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    // The first value of the pair is converted to the course id, and the screen is
                    // always opened with the free entry source.
                    val courseId = it.first.toInt()
                    it.second.toInt()
                    val enterFrom = "ENTER_FROM_FREE"
                    CourseIntroActivity.startActivity(requireActivity(), courseId, from = enterFrom)
                }
            })

            contactEvent.observe(viewLifecycleOwner, Observer {
                // The click is tracked before the browser opens.
                CourseTracker.trackCourseFreeTrialClickEvent(section = "all_subject")
                openBrowserUrlLink(requireActivity(), WebLinks.linkFreeTrial)
            })
        }
    }
}
