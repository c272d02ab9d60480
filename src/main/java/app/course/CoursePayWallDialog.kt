/*
 * Full-screen paywall dialog shown for one lesson of a course. newInstance stores the course and
 * lesson in the arguments. The dialog shares the CourseIntroViewModel scoped to the host activity,
 * so the purchase button runs buyCourse on the intro screen's instance and uses the course loaded
 * there, not the dialog's argument. The arguments are used only for tracking, and each button ends
 * by dismissing the dialog.
 */
package app.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import architecture.ViewModelFactory
import app.resources.AppResources
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.course.Lesson

class CoursePayWallDialog : AppCompatDialogFragment() {

    /**
     * Read lazily from the keys that newInstance writes, and null if the dialog was created
     * without them.
     */
    private val courseArgument: Course? by lazy { arguments?.getParcelable("PARCELABLE_COURSE") }
    private val lessonArgument: Lesson? by lazy { arguments?.getParcelable("PARCELABLE_LESSON") }

    /**
     * Scoped to the activity, so the factory builds a new instance only when the activity has none
     * yet.
     */
    private val viewModel: CourseIntroViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory { CourseIntroViewModel(requireActivity().application) })
            .get(CourseIntroViewModel::class.java)
    }

    /**
     * buyCourse is called before dismiss, and its checkout coroutine runs in the activity-scoped
     * ViewModel, so it keeps going after the dialog closes.
     */
    private fun purchaseCourse() {
        viewModel.buyCourse()

        val course = courseArgument
        val lesson = lessonArgument
        // Tracking needs both arguments and is skipped if either is missing.
        if (course != null && lesson != null) {
            CourseTracker.trackCoursePaywallClick(course, lesson)
        }

        this@CoursePayWallDialog.dismiss()
    }

    private fun bindClickListeners() {
        // Uses requireView, so it must run after onCreateView has returned a view, as it does from
        // onViewCreated.
        requireView().findViewById<ImageView>(AppResources.ViewIds.close).setOnClickListener(::onCloseClicked)
        requireView().findViewById<GallaraCommonButton>(AppResources.ViewIds.purchaseButton).setOnClickListener(::onPurchaseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onPurchaseClicked(view: View) {
        purchaseCourse()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog window is built.
        setStyle(STYLE_NORMAL, AppResources.StyleResources.transparent_fullscreen_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(AppResources.LayoutIds.fragment_course_pay_wall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Preferred way to create the dialog, because it puts both arguments under the keys the
         * lazy fields read.
         */
        fun newInstance(course: Course, lesson: Lesson): CoursePayWallDialog =
            CoursePayWallDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("PARCELABLE_COURSE", course)
                    putParcelable("PARCELABLE_LESSON", lesson)
                }
            }
    }
}
