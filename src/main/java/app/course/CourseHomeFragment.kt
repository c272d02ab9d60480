/*
 * Top-level course home screen built on ContentDashboardFragment. It supplies the activity-shared
 * CourseContentLoader, the "course_home" section used for tracking, and a pager adapter that
 * creates one CourseDashboardFragment per page. The file-wide opt-in covers the Koin getKoinScope
 * call used below.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.course

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import app.content.ContentDashboardFragment
import app.content.ContentPagerAdapter
import app.content.SubjectFilterUiModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

class CourseHomeFragment : ContentDashboardFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): CourseHomeFragment = CourseHomeFragment()
    }

    // Shared with the hosting activity
    override val viewModel: CourseContentLoader by run {
        // The activity is the owner, so the loader outlives this fragment and is shared with the
        // dashboard pages.
        val ownerProducer = { requireActivity() }
        createViewModelLazy(
            CourseContentLoader::class,
            { ownerProducer().viewModelStore }
        ) {
            // The Koin factory is built for the activity as owner, with the three null arguments
            // left unset and the scope taken from this fragment.
            getViewModelFactory(
                ownerProducer(),
                CourseContentLoader::class,
                null,
                null,
                null,
                getKoinScope()
            )
        }
    }

    override val section: String
        get() = "course_home"

    override fun trackSubjectClickEvent(subject: SubjectFilterUiModel) {
        // Passes this screen's section name, so the tracked event names "course_home".
        CourseTracker.trackCourseSubjectClickEvent(subject, section)
    }

    override fun trackGradeLevelFilterClickEvent() {
        CourseTracker.trackCourseGradeLevelFilterClick()
    }

    override fun createViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ): ContentPagerAdapter {
        return CourseHomePagerAdapter(fragmentManager, lifecycle)
    }

    inner class CourseHomePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : ContentPagerAdapter(fragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            // Page 0 is the all-subject page. Each page receives the subject ids for its position
            // as an IntArray, or null when there are none.
            return getSubjectIds(position)?.toIntArray().let { intArray ->
                CourseDashboardFragment.newInstance(
                    isAllSubject = position == 0,
                    subjectIds = intArray
                )
            }
        }
    }
}
