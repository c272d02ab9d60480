/*
 * Lists a course's downloadable materials in the course player and shares state with other
 * fragments through an activity-scoped CourseRoomViewModel. onViewCreated creates a
 * MaterialListAdapter with a click listener, then subscribes to getCourseEvent, which toggles an
 * empty-state group and feeds the adapter. Tapping a material posts it to
 * requestSelectLessonMaterial. Tapping download opens the file link in an in-app browser and
 * records a tracking event when both a course and a current lesson are known.
 */
package app.obvevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.config.WebLinks
import app.course.CourseRoomViewModel
import app.course.CourseTracker
import decoration.MaterialItemDecoration
import app.fragment.BaseFragment
import app.material.MaterialListAdapter
import app.resources.R
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.openInAppBrowserUrlLink
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Material
import kotlinx.android.synthetic.main.fragment_materials.*

/**
 * The materials tab on the course player.
 */
class MaterialsFragment : BaseFragment() {

    companion object {
        fun newInstance(): MaterialsFragment = MaterialsFragment()
    }

    private val trackingSource = "course_player_materials_tab"

    private val viewModel: CourseRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CourseRoomViewModel::class.java)
    }

    // Assigned in setupMaterialsList, which must run before the observer calls showMaterials.
    private lateinit var adapter: MaterialListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_materials, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupMaterialsList(recyclerView)
        // Observed with the view lifecycle, so each new view gets the latest course once started.
        viewModel.observeData()
    }

    private fun setupMaterialsList(recyclerView: RecyclerView) {
        adapter = MaterialListAdapter(object : MaterialListAdapter.OnMaterialActionListener {
            override fun onDownloadClick(material: Material, position: Int) {
                // A null or empty fileUrl opens nothing, but the tracking below still runs.
                material.fileUrl.takeUnless { it.isNullOrEmpty() }?.let { fileUrl ->
                    openInAppBrowserUrlLink(requireContext(),
                            WebLinks.getGoogleDriveUrl(fileUrl),
                            material.fileName)
                }
                // Both the course and the current lesson are needed for tracking; if either is
                // null the click is not recorded.
                val currentCourse = viewModel.course
                if (currentCourse != null) {
                    val currentLesson = viewModel.currentLesson
                    if (currentLesson != null) {
                        CourseTracker.trackCourseMaterialClick(currentCourse, currentLesson, material, trackingSource)
                    }
                }
            }

            override fun onMaterialClick(material: Material, position: Int) {
                viewModel.requestSelectLessonMaterial.value = material
            }
        })

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            MaterialItemDecoration(
                16.dp(),
                16.dp(),
                24.dp(),
                24.dp(),
                8.dp())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun CourseRoomViewModel.observeData() {
        getCourseEvent.observe(this@MaterialsFragment.viewLifecycleOwner, Observer {
            // The empty group is shown when the event, its course or its materials are null, or
            // the materials list is empty; for example, an empty list shows the group and also
            // clears the adapter through showMaterials.
            emptyGroup.visibleIf(it?.course?.materials.isNullOrEmpty())

            it?.course?.let {
                showMaterials(it)
            }
        })
    }

    private fun showMaterials(course: Course) {
        // Null materials return early, so the adapter keeps its previous items while the empty
        // group is shown.
        val materials = course.materials ?: return
        adapter.setData(materials)
    }
}
