/*
 * Abstract base for screens that list live topics. Subclasses supply the view model and the
 * empty-state texts, while this class attaches a LiveClassAdapter, observes the view model's
 * LiveData and starts the first fetch. Data flows from view-model events into the adapter through
 * setData and setAllLoaded, and into the loading, empty and error views. The adapter must be
 * attached before any event arrives, because updates are dropped when no LiveClassAdapter is set.
 */
package app.liveclass.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentEmptyUi as ContentEmptyUiModel
import app.resources.LayoutIds
import app.ui2.visibleIf
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveTopic
import kotlinx.android.synthetic.main.fragment_live_class_list.*

/**
 * base [Fragment] for fragment that shows list of LiveLesson
 */
abstract class LiveClassListFragment : BaseRegularClassFragment() {

    abstract val emptyTitle: String
    abstract val emptyDesc: String
    open val emptyCtaButton: String? = null

    abstract val viewModel: LiveClassListViewModel

    // Opens the topic screen by its id, then tracks the click with the item position and the
    // inherited section.
    private val topicClickHandler: (LiveTopic, position: Int) -> Unit = { liveClass, position ->
        startLiveTopicMainActivity(liveClass.id)
        trackTopicClick(liveClass, position, section)
    }

    private val instructorClickHandler: (Instructor) -> Unit = { instructor ->
        openInstructorProfile(instructor)
        trackInstructorClick(instructor, section)
    }

    // Rebuilt from the abstract texts on every read; override it to change the empty state beyond
    // its text.
    open val emptyUiModel: ContentEmptyUiModel
        get() = ContentEmptyUiModel(emptyTitle, emptyDesc, ctaText = emptyCtaButton)

    // Observers are registered before fetchAll so that the fetch's results reach them; an override
    // must keep this order or call super.
    open fun initViewModel() {
        observeViewModel(viewModel)
        viewModel.fetchAll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(LayoutIds.fragment_live_class_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set up first because updateData and applyAllLoaded ignore events when no
        // LiveClassAdapter is attached.
        bindRecyclerView()
        initViewModel()

        // Shown after the fetch starts and hidden by the first data event or empty-state event.
        setLoadingVisible(true)
    }

    private fun bindRecyclerView() {
        with(recyclerview) {
            setupRecyclerView(this)
        }
    }

    private fun observeViewModel(viewModel: LiveClassListViewModel) {
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // A null value counts as not loading.
            loadingBar.visibleIf(it ?: false)
        })

        viewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer<String> {
            requireActivity().showErrorDialog(it)
        })

        viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer<Void?> {
            requireActivity().showNoInternetDialog()
        })

        // The empty and loading views are hidden even when the payload is null.
        viewModel.liveUiModelUpdatedEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                updateData(recyclerview, it)
            }

            emptyView.visibility = View.GONE
            setLoadingVisible(false)
        })

        viewModel.isAllLoadedEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                applyAllLoaded(recyclerview, it)
            }
        })

        viewModel.showEmptyViewEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                setEmptyViewVisible(it)
            }
            // Loading ends whether the empty view is shown, hidden or given a null value.
            setLoadingVisible(false)
        })
    }

    private fun applyAllLoaded(recyclerView: RecyclerView, isAllLoaded: Boolean) {
        // The event is ignored unless the attached adapter is a LiveClassAdapter.
        recyclerView.adapter?.takeIf { it is LiveClassAdapter }?.let {
            (it as LiveClassAdapter).setAllLoaded(isAllLoaded)
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        loadingView.visibleIf(visible)

        if (visible) {
            // Shimmer starts in a posted block after the view is made visible; the safe call
            // covers the view being gone by the time the block runs.
            loadingView.post {
                loadingView?.startShimmer()
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The second argument is what the adapter runs to load more items, and it asks the view
        // model for more live classes.
        val ad = LiveClassAdapter(
                recyclerView,
                { viewModel.getLiveClasses() },
                topicClickHandler,
                instructorClickHandler
        )
        with(recyclerView) {
            addItemDecoration(LiveClassAdapter.LiveClassItemDecoration())
            adapter = ad

        }
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        emptyView.visibleIf(visible)
        // The empty-state model is rebound on every toggle, hiding included.
        emptyView.bindData(emptyUiModel)
    }

    private fun updateData(recyclerView: RecyclerView, data: List<LiveListUi>) {
        recyclerView.adapter?.takeIf { it is LiveClassAdapter }?.let {
            (it as LiveClassAdapter).setData(data)
        }
    }

}
