/*
 * Shows a course's lessons in a RecyclerView and turns taps on them into actions on the
 * activity-scoped CourseIntroViewModel. Course data from that shared model is handed to the
 * fragment-scoped CourseLessonsViewModel, whose list events are pushed into LessonsAdapter; its
 * click events come back here and become learning, purchase, preview, trailer or material events
 * on the shared model. Course events are observed from onCreate with the fragment as owner, lesson
 * events from onViewCreated with viewLifecycleOwner. Selection highlighting is posted to the
 * RecyclerView and goes through LessonsAdapter.notifySelectedLessonUiChanged.
 */
package app.course2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseIntroViewModel
import app.course.CourseTracker
import app.dialog.DialogCallback
import app.dialog.DialogBuilder
import app.fragment.BaseFragment
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material

class CourseIntroLessonsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    private val courseViewModel: CourseIntroViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CourseIntroViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so it lives only as long as this fragment does.
     */
    private val introViewModel: CourseLessonsViewModel by lazy {
        ViewModelProvider(this).get(CourseLessonsViewModel::class.java)
    }

    /**
     * Only the value "ENTER_FROM_FREE" changes behaviour: it makes the first free lesson play when
     * the course data first loads.
     */
    private var enterFrom = "ENTER_FROM_NORMAL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterFrom = arguments?.getString("COURSE_INTRO_FROM") ?: "ENTER_FROM_NORMAL"
        observeCourseEvents(courseViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.fragment_course_intro_lessons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeIntroEvents(introViewModel)

        setupRecyclerView(this.view!!.findViewById(ViewIds.recyclerView))
    }

    /**
     * True when no lesson is highlighted yet or a different one is, so selecting the already
     * selected lesson does nothing.
     */
    private fun isLessonNotSelected(lessonId: Int): Boolean {
        val adapter = view!!.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as LessonsAdapter

        return (adapter.selectedLessonId == null) || (lessonId != adapter.selectedLessonId)
    }

    /**
     * These use the fragment itself as lifecycle owner, so they stay registered across recreation
     * of the fragment's view.
     */
    private fun observeCourseEvents(viewModel: CourseIntroViewModel) {
        viewModel.getCourseSuccessEvent.observe(this, Observer {
            it?.let { introViewModel.updateLessonsUiModels(it) }
        })

        // Only an explicit true triggers autoplay and the view tracking; null or false is ignored.
        viewModel.isDataFirstLoadedEvent.observe(this, Observer {
            if (it == true) {
                playFirstFreeLessonIfNeeded()
                trackLessonView()
            }
        })

        // The trailer is highlighted like a lesson row, using the fake lesson id from
        // CourseIntroItem.
        viewModel.notifyLessonTabTrailerSelected.observe(this, Observer { postLessonUiSelection(CourseIntroItem.TRAILER_FAKE_LESSON_ID) })
    }

    private fun observeIntroEvents(viewModel: CourseLessonsViewModel) {
        viewModel.updateLessonsUiModelsEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                updateLessonList(view!!.findViewById(ViewIds.recyclerView), it)
            }
        })

        viewModel.lessonClickEvent.observe(viewLifecycleOwner, Observer { it?.let { onLessonClicked(it) } })

        viewModel.lessonMaterialClickEvent.observe(viewLifecycleOwner, Observer { it?.let { onMaterialClicked(it) } })

        viewModel.lockedMaterialClickEvent.observe(viewLifecycleOwner, Observer { it?.let { onLockedMaterialClicked(it) } })

        viewModel.trailerClickEvent.observe(viewLifecycleOwner, Observer {
            it?.let {
                postLessonUiSelection(CourseIntroItem.TRAILER_FAKE_LESSON_ID)
                onTrailerClicked(it)
            }
        })
    }

    /**
     * A purchased course opens the lesson for learning; otherwise a free lesson is highlighted and
     * published as a preview selection, and a locked lesson starts a purchase only when the course
     * has a checkoutCollection.
     */
    private fun onLessonClicked(lesson: Lesson) {
        when {
            courseViewModel.course?.isCoursePurchased == true -> {
                courseViewModel.startLearning(lesson.id)
            }

            lesson.isFree -> {
                postLessonUiSelection(lesson.id)
                courseViewModel.selectLessonEvent.value = lesson
            }

            else -> {
                if (courseViewModel.course?.checkoutCollection != null) {
                    courseViewModel.buyCourse()
                }
            }
        }
    }

    private fun onMaterialClicked(material: Material) {
        courseViewModel.showMaterialEvent.value = material
    }

    private fun onTrailerClicked(course: Course) {
        courseViewModel.selectTrailerEvent.value = course
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = LessonsAdapter()
        recyclerView.addItemDecoration(LessonsAdapter.LessonSpacingDecoration())
    }

    /**
     * Posting defers the highlight until the RecyclerView runs its queued work, so it is applied
     * after the current frame's pending updates.
     */
    private fun postLessonUiSelection(lessonId: Int) {
        view!!.findViewById<RecyclerView>(ViewIds.recyclerView).post { applyLessonUiSelection(lessonId) }
    }

    private fun applyLessonUiSelection(lessonId: Int) {
        if (isLessonNotSelected(lessonId)) {
            val adapter = view!!.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as LessonsAdapter

            adapter.notifySelectedLessonUiChanged(lessonId)
        }
    }

    private fun onLockedMaterialClicked(lesson: Lesson) {
        // Without a checkoutCollection the tap on locked material is ignored and no dialog
        // appears.
        if (courseViewModel.course?.checkoutCollection == null) return

        DialogBuilder()
            .setDescription(StringResourceIds.contentpayment_material_dialogue)
            .setPositiveButtonText(StringResourceIds.common_purchase_now)
            .setDismissText(StringResourceIds.common_not_now)
            .setActionListener(object : DialogCallback() {
                // Purchase is started first; the tracking call runs only if the course is still
                // loaded.
                override fun onConfirmClick() {
                    courseViewModel.buyCourse()
                    courseViewModel.course?.let {
                        CourseTracker.trackCourseDetailMaterialCTAClick(it, lesson)
                    }
                }
            })
            .build(requireActivity().supportFragmentManager, null)
    }

    private fun playFirstFreeLessonIfNeeded() {
        if (enterFrom != "ENTER_FROM_FREE") {
            return
        }

        introViewModel.playFirstFreeLesson()
    }

    private fun updateLessonList(recyclerView: RecyclerView, list: List<CourseIntroItem>) {
        (recyclerView.adapter as LessonsAdapter).setData(list)
    }

    override fun onResume() {
        super.onResume()
        trackLessonView()
    }

    /**
     * Counted only while the fragment is both visible and resumed; it is called from onResume and
     * again once data first loads, since the course may still be null at resume time.
     */
    private fun trackLessonView() {
        if (isVisible && isResumed) {
            courseViewModel.course?.let { CourseTracker.trackCourseDetailLessonView(it) }
        }
    }

    companion object {
        /**
         * The entry source is stored in the arguments so onCreate can read it back after the
         * fragment is recreated.
         */
        fun newInstance(enterFrom: String) = CourseIntroLessonsFragment().apply {
            arguments = Bundle().apply { putString("COURSE_INTRO_FROM", enterFrom) }
        }
    }
}
