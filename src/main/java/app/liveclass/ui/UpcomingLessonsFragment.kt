/*
 * Shows upcoming live lessons as a subject filter row above a paged lesson list, and the companion
 * starts it inside SingleFragmentActivity. UpcomingLessonsViewModel, scoped to the activity,
 * drives the screen: onResume calls fetchAll, filter clicks call onFilter, the list adapter calls
 * loadMore, and swipe-to-refresh calls refresh. The observers feed results back into the two
 * RecyclerViews, show or hide shimmer placeholders and the empty text, stop the refresh spinner
 * and show error dialogs. Placeholders shown by setupViews or reloadData stay up until
 * refreshFinishEvent arrives. The "REFRESH_LIVE_LIST" and "VIEW_UPDATE_POST_PURCHASE" broadcasts
 * go through refreshLiveUpcoming, which delays the reload by 200 ms.
 */
package app.liveclass.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.TrackerFactory
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content.SubjectFilterUiModel
import co.drasalix.gallara.view.SpacingItemDecoration
import app.resources.R
import app.ui2.dp
import app.ui2.visibleIf
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.content.regularclass.UpcomingLessonLoadingView
import co.drasalix.gallara.feature.content.regularclass.UpcomingLessonsFilterLoadingView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpcomingLessonsFragment : BaseLiveLessonFragment() {

    companion object {
        fun newInstance() = UpcomingLessonsFragment()

        fun openLiveUpcomingLessonsFragment(activity: FragmentActivity) {
            activity.apply {
                val intent = Intent(this, SingleFragmentActivity::class.java)
                intent.action = "ACTION_VIEW_LIVE_UPCOMING"
                intent.putExtra("STRING_ACTION_BAR_TEXT", getString(app.resources.R.string.rcoptimization_watch_label_episodes))
                this.startActivity(intent)
            }
        }
    }

    /**
     * Keeps the pending delayed refresh so that a later broadcast can cancel it before it reloads.
     */
    private var refreshJob: Job? = null

    /**
     * Scoped to the activity, so the loaded lessons and filter state outlive a recreation of this
     * fragment's view.
     */
    override val viewModel: UpcomingLessonsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UpcomingLessonsViewModel::class.java)
    }

    override val section: String
        get() = "upcoming_episode"

    /**
     * Also toggles the content loader through showLoading, so showing the filter placeholder
     * always shows the content placeholder too.
     */
    private fun showFilterLoading(show: Boolean) {
        requireView().findViewById<UpcomingLessonsFilterLoadingView>(R.id.filterLoadingView).visibleIf(show)
        // The shimmer start is posted even when show is false, so a hidden view can still get
        // startShimmer.
        requireView().findViewById<UpcomingLessonsFilterLoadingView>(R.id.filterLoadingView).post {
            // the view may already be gone when the posted action runs
            view?.findViewById<UpcomingLessonsFilterLoadingView>(R.id.filterLoadingView)?.startShimmer()
        }

        showLoading(show)
    }

    private fun showLoading(show: Boolean) {
        requireView().findViewById<UpcomingLessonLoadingView>(R.id.contentLoadingView).visibleIf(show)
        requireView().findViewById<UpcomingLessonLoadingView>(R.id.contentLoadingView).post {
            view?.findViewById<UpcomingLessonLoadingView>(R.id.contentLoadingView)?.startShimmer()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upcoming_lessons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers can be attached before setupViews because LiveData only delivers once the view
        // lifecycle is started, and by then both adapters are set.
        observeViewModel(viewModel)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads all data.
        viewModel.fetchAll()
    }

    override fun onAfterResume() {
        TrackerFactory.track(RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_upcoming_episode_enter))
    }

    private fun setupViews() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setColorSchemeResources(R.color.blue100)
            setOnRefreshListener { reloadData() }
        }

        requireView().findViewById<RecyclerView>(R.id.subjectFilter).let {
            setupSubjectFilter(it)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
            setupRecyclerView(it)
        }

        requireView().findViewById<TextView>(R.id.emptyText).text =
            getString(app.resources.R.string.rcoptimization_watch_episodes_emptystate)

        // These placeholders stay visible until refreshFinishEvent calls showFilterLoading(false).
        showFilterLoading(true)
    }

    private fun setupSubjectFilter(recyclerView: RecyclerView) {
        recyclerView.adapter =
            SubjectFilterAdapter {
                // The tracking event joins the subject ids with commas, so ids [3, 7] are sent as
                // "3,7".
                viewModel.onFilter(it)

                with(TrackerFactory) {
                    track(RegularClassTracker.getRegularClassAllTrackers(R.string.action_regular_class_subject_click)
                        .property(R.string.property_subject_id, it.ids.joinToString(","))
                        .property(R.string.property_subject_title, it.title)
                        .property(R.string.property_section, section))
                }
            }
        recyclerView.addItemDecoration(SpacingItemDecoration(0,
            dp(4),
            dp(8),
            dp(6)))
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter =
            LiveLessonAdapter(recyclerView,
                ::loadMoreLessons,
                liveLessonClickEvent,
                instructorClickEvent)
        recyclerView.addItemDecoration(LiveLessonAdapter.LiveLessonItemDecoration())
    }

    private fun observeViewModel(viewModel: UpcomingLessonsViewModel) {
        viewModel.liveUiModelUpdatedEvent.observe(viewLifecycleOwner, Observer { data ->
            requireView().findViewById<TextView>(R.id.emptyText).visibleIf(
                data == null || data.isEmpty())

            data?.let {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).setLessonList(data)
            }
        })

        viewModel.subjectUpdatedEvent.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                requireView().findViewById<RecyclerView>(R.id.subjectFilter).setSubjectList(data)
            }
        })

        viewModel.refreshFinishEvent.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                false
            // Calling showFilterLoading(false) also calls showLoading(false), so this one event
            // clears both placeholders.
            showFilterLoading(false)
        })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer { loading ->
            loading?.let {
                showLoading(it)
            }
        })

        viewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer { msg ->
            activity?.showErrorDialog(msg)
        })

        viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer {
            activity?.showNoInternetDialog()
        })

        viewModel.isAllLoadedEvent.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).let {
                    it.setAllLoaded(data)
                }
            }
        })

        viewModel.onFilterResetEvent.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<RecyclerView>(R.id.subjectFilter).let {
                (it.adapter as SubjectFilterAdapter).resetFilter()
            }
        })
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when (action) {
            "VIEW_UPDATE_POST_PURCHASE" -> {
                refreshLiveUpcoming()
            }
            "REFRESH_LIVE_LIST" -> {
                refreshLiveUpcoming()
            }
        }
    }

    override fun registerCreateReceivers() {
        registerOnCreateEvent("REFRESH_LIVE_LIST")
        registerOnCreateEvent("VIEW_UPDATE_POST_PURCHASE")
    }

    private fun RecyclerView.setAllLoaded(allLoaded: Boolean) {
        (this.adapter as? LiveUiModelAdapter)?.setAllLoaded(allLoaded)
    }

    private fun RecyclerView.setLessonList(data: List<LiveListUi>) {

        (this.adapter as? LiveUiModelAdapter)?.setData(data)
        // Setting VISIBLE here undoes the INVISIBLE that reloadData sets once new rows arrive.
        this.visibility = View.VISIBLE
    }

    private fun RecyclerView.setSubjectList(data: List<SubjectFilterUiModel>) {

        (this.adapter as SubjectFilterAdapter).setData(data)
        this.visibility = View.VISIBLE
    }

    private fun refreshLiveUpcoming() {
        // When the screen is showing, any pending job is cancelled and a new one waits 200 ms
        // before refreshing and calling fetchAll. For example, broadcasts at 0 ms and 100 ms
        // cancel the first job while it is still in its delay, so only one reload runs, at about
        // 300 ms. When the screen is not showing, only refreshLiveUpcomingLessons runs here, and
        // fetchAll follows at the next onResume.
        if (isResumed && isVisible) {
            refreshJob?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }

            // lifecycleScope cancels this job if the fragment is destroyed during the delay.
            refreshJob = lifecycleScope.launch {
                delay(200)

                // refresh data
                viewModel.refreshLiveUpcomingLessons()
                viewModel.fetchAll()
            }
        } else {
            // refresh data
            viewModel.refreshLiveUpcomingLessons()
        }
    }

    private fun loadMoreLessons() {
        viewModel.loadMore()
    }

    private fun reloadData() {
        listOf(
            requireView().findViewById<RecyclerView>(R.id.subjectFilter),
            requireView().findViewById<RecyclerView>(R.id.recyclerView)).forEach {
            // INVISIBLE rather than GONE keeps the layout space, and setSubjectList and
            // setLessonList make the lists visible again when new data arrives.
            it.visibility = View.INVISIBLE
        }

        showFilterLoading(true)

        viewModel.refresh()
    }

}
