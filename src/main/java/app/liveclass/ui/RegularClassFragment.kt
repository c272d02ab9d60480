/*
 * Regular-class dashboard screen that plugs a shared LiveTopicContentProvider view model, a pager
 * adapter and analytics hooks into ContentDashboardFragment. The pager builds one
 * RegularClassFragment2 per page, with the first page as the ongoing list and each page filtered
 * by its own subject ids. Grade-level filter taps and subject taps are sent to TrackerFactory.
 */
package app.liveclass.ui

import analytics.TrackerFactory
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.content.ContentDashboardFragment
import app.content.ContentPagerAdapter
import app.content.SubjectFilterUiModel
import app.resources.StringResourceIds
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegularClassFragment : ContentDashboardFragment() {

    companion object {
        fun newInstance(): RegularClassFragment = RegularClassFragment()
    }

    /**
     * sharedViewModel scopes the view model to the host activity, so other fragments in that
     * activity get the same instance.
     */
    override val viewModel: LiveTopicContentProvider by sharedViewModel()

    override fun createViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): ContentPagerAdapter =
        SectionPagerAdapter(fragmentManager, lifecycle)

    override val section: String get() = "rc_home"

    override fun trackGradeLevelFilterClickEvent() {
        TrackerFactory.track(
            RegularClassTracker.getRegularClassAllTrackers(StringResourceIds.action_rc_grade_level_filter_click)
        )
    }

    override fun trackSubjectClickEvent(subject: SubjectFilterUiModel) {
        with(TrackerFactory) {
            // The nested property calls attach the subject ids joined by commas (for example, [3,
            // 7] becomes "3,7"), then the title, then this screen's section.
            track(
                property(
                    property(
                        property(
                            RegularClassTracker.getRegularClassAllTrackers(StringResourceIds.action_regular_class_subject_click),
                            StringResourceIds.property_subject_id,
                            subject.ids.joinToString(",")
                        ),
                        StringResourceIds.property_subject_title,
                        subject.title
                    ),
                    StringResourceIds.property_section,
                    section
                )
            )
        }
    }

    inner class SectionPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : ContentPagerAdapter(fragmentManager, lifecycle) {

        override fun createFragment(position: Int): Fragment {
            val isOnGoing = position == 0
            return RegularClassFragment2.newInstance(isOnGoing, getSubjectIds(position)?.toIntArray())
        }
    }
}
