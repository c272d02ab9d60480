/*
 * Shows regular classes as one page of the content dashboard and turns its view model's events
 * into navigation. It uses two view models: a LiveTopicContentProvider scoped to the host
 * activity, exposed to the base class as contentDashboardViewModel, and its own
 * LiveDashboardPagerViewModel. The RegularClassAdapter's load-more callback goes to
 * viewModel.loadMore. Lesson and class clicks open LiveTopicMainActivity, "see more" opens the
 * upcoming lessons screen, and a contact event is tracked before the free-trial link opens in the
 * browser. A "REFRESH_LIVE_LIST" broadcast, registered at creation, calls the base
 * refreshIfNeeded.
 */
package app.liveclass.ui

import android.content.Context
import android.content.Intent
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
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity

class RegularClassFragment2 : ContentDashboardPagerFragment() {

    companion object {
        /**
         * subjectIdList may be null, and putIntArray stores the null under "INT_ARRAY".
         */
        fun newInstance(isAllSubject: Boolean, subjectIdList: IntArray?) =
            RegularClassFragment2().apply {
                arguments = Bundle().apply {
                    putBoolean("BOOLEAN_IS_ALL_SUBJECT", isAllSubject)
                    putIntArray("INT_ARRAY", subjectIdList)
                }
            }
    }

    /**
     * Lazy because requireActivity only works once the fragment is attached, so the first read
     * must come after that.
     */
    private val dashboardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveTopicContentProvider::class.java)
    }

    override val contentDashboardViewModel: LiveTopicContentProvider
        get() = dashboardViewModel

    /**
     * Scoped to this fragment, so each page instance gets its own pager view model.
     */
    override val viewModel: LiveDashboardPagerViewModel by lazy {
        ViewModelProvider(this).get(LiveDashboardPagerViewModel::class.java)
    }

    /**
     * The getter builds a new decoration object every time it is read.
     */
    override val itemDecoration: SectionAdapter.ItemSpacingDecoration
        get() = RegularClassAdapter.RegularClassItemOffsets()

    override fun createAdapter(recyclerView: RecyclerView): SectionAdapter =
        RegularClassAdapter(recyclerView, ::loadMoreLessons, lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again when the view is recreated.
        observeViewModel(viewModel)
    }

    override fun registerCreateReceivers() {
        super.registerCreateReceivers()
        // super runs first so the base class's receivers stay registered next to this action.
        registerOnCreateEvent("REFRESH_LIVE_LIST")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            "REFRESH_LIVE_LIST" -> {
                refreshIfNeeded()
            }
        }
    }

    private fun loadMoreLessons() {
        viewModel.loadMore()
    }

    private fun observeViewModel(viewModel: LiveDashboardPagerViewModel) {
        viewModel.lessonClickEvent.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                // Both parts of the pair are converted with toInt before being passed as lesson
                // and topic ids.
                val lessonId = data.first.toInt()
                val topicId = data.second.toInt()
                LiveTopicMainActivity.startActivity(requireActivity(), lessonId, topicId)
            }
        })

        viewModel.upcomingLessonsSeeMoreEvent.observe(viewLifecycleOwner, Observer {
            UpcomingLessonsFragment.openLiveUpcomingLessonsFragment(requireActivity())
        })

        viewModel.classClickEvent.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                LiveTopicMainActivity.startActivity(requireActivity(), data)
            }
        })

        viewModel.contactEvent.observe(viewLifecycleOwner, Observer {
            // The section is always "all_subject", whatever isAllSubject was passed to
            // newInstance.
            RegularClassTracker.trackRegularClassFreeTrialClick(
                section = "all_subject")

            openBrowserUrlLink(requireActivity(), WebLinks.linkFreeTrial)
        })
    }
}
