/*
 * Shows the user's continue-watching list in a RecyclerView, with data and navigation driven by
 * ContinueWatchViewModel. When the view is created, the adapter is attached, the repository list
 * is refreshed and the view model's LiveData is observed. Every resume, every load-more request
 * from the adapter and every no-internet retry calls fetchAll, whose results come back as events
 * pushed into the adapter. Item taps go to onContinueWatchClick, which emits either a course or a
 * live-lesson event, and the fragment turns that event into an activity launch.
 */
package co.drasalix.gallara.feature.mylearning

import analytics.TrackerFactory
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.feature.content.regularclass.topic.LiveTopicMainActivity
import co.gallara.datamodel.model.mylearning.ContinueWatch
import app.ui2.visibleIf
import app.course.openCourseRoom
import app.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_continue_watch.*
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog

class ContinueWatchFragment : BaseFragment() {

    companion object {

        fun newInstance(): ContinueWatchFragment = ContinueWatchFragment()

        /**
         * Starts SingleFragmentActivity with the continue-watch action and the "continue" string
         * as the action bar title extra.
         */
        fun FragmentActivity.openContinueWatchFragment() {
            val intent = Intent(this, SingleFragmentActivity::class.java)
            intent.action = "ACTION_VIEW_CONTINUE_WATCH"
            intent.putExtra(
                "STRING_ACTION_BAR_TEXT",
                getString(R.string.home_my_courses_continue)
            )
            startActivity(intent)
        }
    }

    /**
     * Scoped to this fragment and created on first access, which is the refresh call in
     * onViewCreated. The adapter's lambdas reach it later through this same property.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ContinueWatchViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_continue_watch, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from a lesson shows fresh progress. Because
        // onViewCreated runs before onResume, refresh has already happened by the first fetch.
        viewModel.fetchAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindRecyclerView()
        // Called before observing and before the first fetchAll, so the repository is reset before
        // any page is requested.
        viewModel.refresh()
        observeEvents(viewModel)
    }

    private fun bindRecyclerView() {
        setupRecyclerView(recyclerview)
    }

    private fun observeEvents(viewModel: ContinueWatchViewModel) {
        viewModel.updateContinueWatchesEvent.observe(this, Observer {
            // Null payloads are ignored, so only a delivered list reaches the adapter.
            it ?: return@Observer

            updateContinueWatches(it)
        })
        viewModel.isAllLoadedEvent.observe(this, Observer {
            it ?: return@Observer

            (recyclerview.adapter as? ContinueWatchAdapter)?.setAllLoaded(it)
        })
        viewModel.isLoading.observe(this, Observer {
            // A null value counts as not loading and hides the view.
            loadingView.visibleIf(it == true)
        })
        viewModel.errorMsgEvent.observe(this, Observer {
            activity?.showErrorDialog(it)
        })
        viewModel.noInternetEvent.observe(this, Observer {
            // The dialog's retry repeats the same fetch that onResume makes.
            activity?.showNoInternetDialog(
                action = { viewModel.fetchAll() }
            )
        })
        viewModel.liveLessonClickEvent.observe(this, Observer {
            it ?: return@Observer

            LiveTopicMainActivity.startActivity(requireActivity(), it)
        })
        viewModel.courseLessonClickEvent.observe(this, Observer {
            it ?: return@Observer

            // first is the content id and second is the course lesson id, in the order
            // onContinueWatchClick builds the pair.
            requireActivity().openCourseRoom(it.first, it.second)
        })
    }

    /**
     * The hard cast relies on setupRecyclerView having installed a ContinueWatchAdapter before any
     * list event arrives.
     */
    private fun updateContinueWatches(data: List<ContinueWatch>) {
        (recyclerview.adapter as ContinueWatchAdapter).setData(data)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = ContinueWatchAdapter(
            recyclerView,
            loadMoreListener = {
                viewModel.fetchAll()
            },
            continueWatchClickAction = {
                viewModel.onContinueWatchClick(it)
                TrackerFactory.track(
                    MyLearningTrackers.getMyLearningTracker(R.string.action_my_learning_continue_watching_click)
                )
            }
        )
        recyclerView.addItemDecoration(
            ContinueWatchAdapter.ContinueWatchItemDecoration()
        )
    }
}
