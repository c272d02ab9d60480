/*
 * Hosts one page of a content dashboard: a swipe-to-refresh list whose adapter, spacing and view
 * models come from subclasses. On view creation it reads the subject filter arguments into the
 * page view model. It then subscribes to the parent view model's refresh event and to the page
 * model's data, loading, error and navigation events. Each resume fetches everything, and
 * pull-to-refresh hides the list until new section data arrives. Refresh requests from the parent
 * or a post-purchase broadcast are debounced while the page is shown, and otherwise only reset the
 * page model.
 */
package app.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.fragment.BaseFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.NavigationUtils
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.feature.instructorprofile.InstructorProfileActivity
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.SearchFeedbackDialogFragment

abstract class ContentDashboardPagerFragment : BaseFragment() {

    /**
     * Page-level model: it receives the subject filter and emits every event observed below.
     */
    abstract val viewModel: ContentDashboardPagerViewModel
    /**
     * Parent model shared with the host; this page sets its showContentLoadingView flag on
     * refresh, loading and finish.
     */
    abstract val contentDashboardViewModel: ContentDashboardViewModel
    abstract val itemDecoration: SectionAdapter.ItemSpacingDecoration

    /**
     * Called on each view creation; the adapter must be a SectionAdapter, or the casts below
     * silently skip data and all-loaded updates.
     */
    abstract fun createAdapter(recyclerView: RecyclerView): SectionAdapter

    /**
     * Pending debounced refresh; each call to refreshIfNeeded on a shown page replaces it.
     */
    private var refreshJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_content_dashboard_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        // With no arguments the page defaults to all subjects and a null id array.
        viewModel.isAllSubject = arguments?.getBoolean("BOOLEAN_IS_ALL_SUBJECT") ?: true
        viewModel.subjectIds = arguments?.getIntArray("INT_ARRAY")
        // initViews runs before the observers, so the adapter is already attached when data events
        // arrive.
        observePagerEvents(contentDashboardViewModel)
        observeViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the activities and dialogs opened below.
        viewModel.fetchAll()
    }

    /**
     * Only the post-purchase action is handled; it is registered in registerCreateReceivers.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "VIEW_UPDATE_POST_PURCHASE" -> refreshIfNeeded()
        }
    }

    private fun initViews() {
        // Despite its name, this holds the fragment's root view.
        val activity = requireView()
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(ColorRes2.blue100)
        swipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        setupRecyclerView(recyclerView)
    }

    private fun setupRecyclerView(view: RecyclerView) {
        val adapter = createAdapter(view)
        view.addItemDecoration(itemDecoration)
        view.adapter = adapter
    }

    private fun onRefreshRequested() {
        refreshContent()
    }

    private fun observeViewModel(viewModel: ContentDashboardPagerViewModel) {
        viewModel.contentUiModelUpdatedEvent.observe(viewLifecycleOwner) {
            it?.let {
                val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                showContentData(recyclerView, it)
            }
        }
        viewModel.refreshFinishEvent.observe(viewLifecycleOwner) {
            val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            swipeRefreshLayout.isRefreshing = false
            // A finished refresh clears both the pull spinner and the parent loading view,
            // whatever isLoading last reported.
            contentDashboardViewModel.showContentLoadingView.value = false
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            it?.let {
                contentDashboardViewModel.showContentLoadingView.value = it
            }
        }
        viewModel.errorMsgEvent.observe(viewLifecycleOwner) {
            activity?.let { context ->
                context.showErrorDialog(it)
            }
        }
        viewModel.noInternetEvent.observe(viewLifecycleOwner) {
            activity?.let { context ->
                context.showNoInternetDialog()
            }
        }
        viewModel.isAllLoadedEvent.observe(viewLifecycleOwner) {
            it?.let {
                val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
                updateAllLoaded(recyclerView, it)
            }
        }
        viewModel.instructorClickEvent.observe(viewLifecycleOwner) {
            it?.let {
                InstructorProfileActivity.startActivity(requireActivity(), it)
            }
        }
        // A null banner is ignored through the early return.
        viewModel.openBannerBrowserEvent.observe(viewLifecycleOwner) { banner: Banner? ->
            NavigationUtils.openBannerBrowserWithBanner(context, banner ?: return@observe)
        }
        // The plan is forwarded even when null.
        viewModel.openPlanDrawerEvent.observe(viewLifecycleOwner) { plan: Plan? ->
            PackageInfoSheetActivity.start(requireActivity(), plan)
        }
        viewModel.showRequestEvent.observe(viewLifecycleOwner) {
            SearchFeedbackDialogFragment.newInstance(1, viewModel.contentType).show(childFragmentManager, null)
        }
    }

    private fun observePagerEvents(parentViewModel: ContentDashboardViewModel) {
        parentViewModel.refreshPagerEvent.observe(viewLifecycleOwner) {
            refreshIfNeeded()
        }
    }

    private fun refreshContent() {
        contentDashboardViewModel.showContentLoadingView.value = true
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // The list stays hidden until showContentData makes it visible with fresh items.
        recyclerView.visibility = View.GONE
        viewModel.refresh()
        viewModel.fetchAll()
    }

    private fun updateAllLoaded(recyclerView: RecyclerView, isAllLoaded: Boolean) {
        // If the adapter is not a SectionAdapter, the safe cast yields null and the update is
        // skipped.
        val adapter = recyclerView.adapter
        (adapter as? SectionAdapter)?.setAllLoaded(isAllLoaded)
    }

    private fun showContentData(recyclerView: RecyclerView, items: List<HomeSectionUi>) {
        val adapter = recyclerView.adapter
        (adapter as? SectionAdapter)?.setData(items)
        recyclerView.visibility = View.VISIBLE
    }

    protected fun refreshIfNeeded() {
        // Only a resumed, visible page reloads now; any other page just resets, and its fetchAll
        // in onResume reloads it when it returns.
        if (isResumed && isVisible) {
            if (refreshJob?.isActive == true) {
                refreshJob?.cancel()
            }
            // Three requests within 200 ms cancel the first two jobs, so one refresh and fetch
            // pair runs 200 ms after the last request. Because the job runs in lifecycleScope, it
            // also ends when the fragment is destroyed.
            refreshJob = lifecycleScope.launch {
                // Debounce repeated refresh requests
                delay(200)
                viewModel.refresh()
                viewModel.fetchAll()
            }
        } else {
            viewModel.refresh()
        }
    }

    /**
     * Subscribes at creation to the post-purchase broadcast, which is delivered to onReceive.
     */
    override fun registerCreateReceivers() {
        registerOnCreateEvent("VIEW_UPDATE_POST_PURCHASE")
    }
}
