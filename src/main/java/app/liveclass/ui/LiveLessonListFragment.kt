/*
 * Abstract list screen for live lessons that inflates `fragment_live_lesson_list` and binds a list
 * view model's LiveData to the loading bar, the shimmer, the error dialogs, the empty view and the
 * list adapter. Subclasses provide the view model, the RecyclerView setup and the empty texts.
 * `onViewCreated` runs the bundle step, the RecyclerView setup, the observer binding with
 * `fetchAll`, and the action bar setup, then shows the shimmer. Adapter updates apply only when
 * the RecyclerView's adapter is a `LiveClassListAdapter` and are ignored otherwise. Back presses
 * go through a callback that consults `viewModel.canLeave`.
 */
package app.liveclass.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentEmptyUi as ContentEmptyUiModel
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.feature.content.ContentEmptyView
import co.drasalix.gallara.feature.content.regularclass.LiveLessonsLoadingView

abstract class LiveLessonListFragment : BaseLiveLessonFragment() {

    /**
     * Created on first access rather than during construction, so `createViewModel` runs once the
     * subclass is fully initialized; this single instance also serves as the base class's
     * `viewModel`.
     */
    override val viewModel: LiveLessonListViewModel by lazy { createViewModel() }

    abstract fun createViewModel(): LiveLessonListViewModel

    open fun initBundle() {}

    /**
     * Looks up the RecyclerView on every call, so it needs the fragment's view to exist; the base
     * class's save-status observer invokes it.
     */
    private val updateSaveStatusAction : (position: Int) -> Unit = {
        val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.recyclerview)
        updateSaveStatus(recyclerView,it)
    }

    /**
     * Replaces the base class's no-op, so save-status events refresh the adapter row.
     */
    override val updateLiveLessonSaveStatusAction: (position: Int) -> Unit get() = updateSaveStatusAction

    open val backPressedAction: () -> Unit = { }

    abstract val emptyTitle: String

    abstract val emptyDesc: String

    open val emptyCtaButton: String? = null

    /**
     * A getter, so the model is rebuilt on each access from the current texts, with the third
     * argument always null.
     */
    open val emptyUiModel get() =
        ContentEmptyUiModel(
            emptyTitle,
            emptyDesc,
            null,
            emptyCtaButton
        )

    /**
     * Starts enabled. When leaving is allowed, the callback disables itself before `goBack` so
     * that the back press dispatched again passes to the next handler instead of returning here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.canLeave) {
                isEnabled = false
                goBack()
            } else {
                backPressedAction()
            }
        }
    }

    protected fun showLoading(isLoading: Boolean) {
        view!!.findViewById<LiveLessonsLoadingView>(ViewIds.loadingView).visibleIf(isLoading)

        // The shimmer start is posted to the loading view, so it runs on a later pass of the
        // view's message queue after the visibility change.
        if (isLoading) {
            view!!.findViewById<LiveLessonsLoadingView>(ViewIds.loadingView).post {
                startLoadingShimmer()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher uses it only while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_live_lesson_list, container, false)

    }

    override fun onResume() {
        super.onResume()
        // Refreshes cached data only after a load has finished; both `null`, meaning no value yet,
        // and `true` skip the refresh.
        if (viewModel.isLoading.value == false) {
            viewModel.updateCached()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundle()
        // The adapter is set up before the observers are bound, so list events delivered on
        // observe can reach it.
        initRecyclerView()
        initViewModel()
        setupActionBar()
        // The shimmer stays until either `liveUiModelUpdatedEvent` or `showEmptyViewEvent` hides
        // it.
        showLoading(true)
    }

    open fun setupActionBar() {
        view!!.findViewById<ImageView>(ViewIds.backArrow).setOnClickListener { onBackArrowClicked(it) }
    }

    open fun initViewModel() {
        viewModel.bindViewModel()
        viewModel.fetchAll()
    }

    private fun startLoadingShimmer() {
        val loadingView = view!!.findViewById<LiveLessonsLoadingView>(ViewIds.loadingView)
        loadingView?.startShimmer()
    }

    abstract fun setupRecyclerView(recyclerView: RecyclerView)

    private fun initRecyclerView(){
        val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.recyclerview)
        setupRecyclerView(recyclerView)
    }

    private fun LiveLessonListViewModel.bindViewModel() {
        // These observers use `viewLifecycleOwner`, so they stop when the view is destroyed and
        // are bound again with each new view.
        isLoading.observe(viewLifecycleOwner, {
            view!!.findViewById<ProgressBar>(ViewIds.loadingBar).visibleIf(it == true)
        })
        errorMsgEvent.observe(viewLifecycleOwner, {
            requireActivity().showErrorDialog(it)
        })
        noInternetEvent.observe(viewLifecycleOwner, {
            requireActivity().showNoInternetDialog()
        })
        // Loading is hidden even when the list value is null.
        liveUiModelUpdatedEvent.observe(viewLifecycleOwner, {
            if (it != null) {
                val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.recyclerview)
                setLiveUiModels(recyclerView, it)
            }
            showLoading(false)
        })
        isAllLoadedEvent.observe(viewLifecycleOwner, {
            if (it != null) {
                val recyclerView = view!!.findViewById<RecyclerView>(ViewIds.recyclerview)
                setAllLoadedState(recyclerView, it)
            }
        })
        leaveEvent.observe(viewLifecycleOwner, {
            goBack()
        })
        showEmptyViewEvent.observe(viewLifecycleOwner, {
            if (it != null) {
                showEmptyView(it)
            }
            showLoading(false)
        })
    }

    private fun onBackArrowClicked(v: View) {
        goBack()
    }

    private fun showEmptyView(show: Boolean) {
        // Visibility follows `show`, but the empty data is bound in both cases.
        view!!.findViewById<ContentEmptyView>(ViewIds.emptyView).visibleIf(show)
        view!!.findViewById<ContentEmptyView>(ViewIds.emptyView).bindData(emptyUiModel)
    }

    fun goBack() {
        // Goes through the activity's back dispatch, so `backPressedCallback` handles the press
        // first while it is still enabled.
        requireActivity().onBackPressed()
    }

    private fun setLiveUiModels(recyclerView: RecyclerView, list: List<LiveListUi>) {
        // Any other adapter type is silently skipped.
        when (val adapter = recyclerView.adapter) {
            is LiveClassListAdapter -> adapter.setData(list)
        }
    }

    private fun updateSaveStatus(recyclerView: RecyclerView,position: Int) {
        when (val adapter = recyclerView.adapter) {
            is LiveClassListAdapter -> adapter.updateLiveLessonSaveStatus(position)
        }
    }

    private fun setAllLoadedState(recyclerView: RecyclerView, isAllLoaded: Boolean) {
        when (val adapter = recyclerView.adapter) {
            is LiveClassListAdapter -> adapter.setAllLoaded(isAllLoaded)
        }
    }
}
