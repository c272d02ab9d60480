/*
 * Screen that lists a course's announcements with paging, an empty state and a detail dialog. It
 * reads the course id from its arguments and shares one CourseViewModel across its activity. It
 * subscribes to the model's three events in onCreate. Once the view exists, it installs the
 * adapter and starts the first fetch, and further loads come from the adapter's load-more
 * listener.
 */
package app.obvevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import architecture.ViewModelFactory
import app.course2.CourseDetailDialog
import app.datepicker.LoadMoreListener
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import course.detail.ui.CourseDetailUiState

class ObveVanFragment : BaseFragment() {

    /**
     * The model is scoped to the activity, so the factory runs only when that activity has no
     * CourseViewModel yet. A later fragment gets the existing model along with its course id.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            CourseViewModel(requireActivity().application, getCourseId())
        }).get(CourseViewModel::class.java)
    }

    private fun getCourseId(): Int {
        arguments?.let {
            return it.getInt(KEY_COURSE_ID)
        }

        return -1
    }

    companion object {
        private const val KEY_COURSE_ID = "COURSE_ID"

        fun newInstance(courseId: Int) = ObveVanFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_COURSE_ID, courseId)
            }
        }
    }

    private fun setAnnouncements(view: RecyclerView, list: List<CourseDetailUiState>) {
        (view.adapter as AnnouncementsAdapter).setData(list)
    }

    private fun setupAdapter(view: RecyclerView) {
        view.adapter = AnnouncementsAdapter(view, LoadMoreListener {
            // Load-more calls getAnnouncements rather than fetch, so it skips the repository
            // refresh.
            viewModel.getAnnouncements()
        })
        view.addItemDecoration(AnnouncementsAdapter.SpacingDecoration())
    }

    fun observeData(courseViewModel: CourseViewModel) {
        courseViewModel.getAnnouncementsEvent.observe(this, Observer {
            // A null or empty list shows the empty group. A non-null list still goes to the
            // adapter, so an empty result clears old rows.
            requireView().findViewById<Group>(ViewIds.emptyGroup).visibleIf(it.isNullOrEmpty())

            if (it != null) {
                setAnnouncements(requireView().findViewById(ViewIds.recyclerview), it)
            }
        })

        courseViewModel.viewMoreClickEvent.observe(this, Observer {
            it?.let { data ->
                val dialog = CourseDetailDialog.newInstance(ArrayList(data))
                dialog.show(childFragmentManager,null)
            }
        })
        courseViewModel.isAllLoadedEvent.observe(this, Observer {
            it?.let { isAllLoaded ->

                val adapter =
                    requireView().findViewById<RecyclerView>(ViewIds.recyclerview).adapter as AnnouncementsAdapter
                adapter.setAllLoaded(isAllLoaded)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers use the fragment as their owner, so they receive values only after it has
        // started, which is after onViewCreated. By then requireView works and the adapter is
        // installed.
        observeData(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_course_announcement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupAdapter(requireView().findViewById(ViewIds.recyclerview))
        viewModel.fetch()
    }
}
