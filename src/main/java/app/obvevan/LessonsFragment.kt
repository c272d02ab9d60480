/*
 * Shows a course's lessons as a vertical list in the course player and passes list clicks back to
 * a CourseRoomViewModel shared through the hosting activity. onViewCreated builds the adapter,
 * wires the ask button, then subscribes to the view model. Course data comes in through
 * getCourseEvent, which fills the list and sets up the ask button, while selectedLessonChangeEvent
 * is forwarded to the adapter. Clicks go the other way by writing to the view model's fields, so
 * other observers of that view model can react.
 */
package app.obvevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseRoomViewModel
import app.course.CourseTracker
import co.drasalix.gallara.view.SpacingItemDecoration
import app.fragment.BaseFragment
import app.resources.R
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.AskRouter
import co.gallara.datamodel.model.course.Course
import kotlinx.android.synthetic.main.fragment_lessons.*

/**
 * The lessons tab on the course player.
 */
class LessonsFragment : BaseFragment() {

    companion object {
        fun newInstance(): LessonsFragment = LessonsFragment()
    }

    private val trackingSource = "course_player_lessons_tab"

    // Scoped to the activity, so this fragment shares one CourseRoomViewModel instance with other
    // fragments of the same activity; lazy, so it is only looked up after the fragment is
    // attached.
    private val viewModel: CourseRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CourseRoomViewModel::class.java)
    }

    // Assigned in setupLessonsList; the observers read it, so it must be set before observeData
    // subscribes.
    private lateinit var lessonsAdapter: LessonAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lessons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before observeData so lessonsAdapter is initialized before any observer can use it.
        setupLessonsList(recyclerView)
        askButton.setOnClickListener { onAskClick() }
        // Observers use the view lifecycle as owner and reach lessonsAdapter and views, so each
        // new view gets the latest values once started.
        viewModel.observeData()
    }

    private fun setupLessonsList(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        lessonsAdapter = LessonAdapter(
            clickEvent = {
                viewModel.onLessonClick.value = it
            },
            clickMaterialEvent = { material, lesson ->
                viewModel.requestSelectLessonMaterial.value = material
                viewModel.course?.let {
                    // Tracking is skipped when the view model has no course yet, but the material
                    // selection above is still posted.
                    CourseTracker.trackCourseMaterialClick(it, lesson, material, trackingSource)
                }
            },
            clickChapterEvent = { lesson, chapterNum ->
                viewModel.requestSelectLessonChapter.value = lesson to chapterNum
            },
            clickReviewEvent = {
                viewModel.onReviewClick.value = it
            }
        )

        recyclerView.adapter = lessonsAdapter
        val spacing = 16.dp()
        recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 0, spacing))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun CourseRoomViewModel.observeData() {
        getCourseEvent.observe(this@LessonsFragment.viewLifecycleOwner, Observer {
            // A null event, or one without a course, is ignored and leaves the list and content
            // visibility unchanged.
            it?.course?.let { course ->
                lessonsAdapter.setData(course.lessons)
                updateAskButton(course, it.availableQuota)
                // The content is only made visible once a course has arrived.
                contentLayout.visibility = View.VISIBLE
            }
        })

        selectedLessonChangeEvent.observe(this@LessonsFragment.viewLifecycleOwner, Observer {
            it?.let {
                lessonsAdapter.notifySelectedLessonChanged(it)
            }
        })
    }

    // With homework and quota 3 the button is shown, enabled, and labelled with "3" through
    // course_enrolled_btn; with quota 0 or less it is disabled and shows course_enrolled_desc;
    // without homework it is hidden and its text and enabled state are left as they were.
    private fun updateAskButton(course: Course, quota: Int) {
        askButton.visibleIf(course.hasHomework)

        if (course.hasHomework) {
            askButton.isEnabled = quota > 0
            askButton.text = if (quota > 0) {
                app.ui3.getString(R.string.course_enrolled_btn, quota.toString())
            } else {
                this.getString(R.string.course_enrolled_desc)
            }
        }
    }

    private fun onAskClick() {
        // Does nothing if no course has loaded yet.
        viewModel.course?.let {
            AskRouter.startAskingWithDetails(requireActivity(), it)
        }
    }
}
