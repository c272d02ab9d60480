/*
 * Builds the rating bottom sheet's text and reports the submitted rating, drawing everything from
 * the activity-scoped CourseRoomViewModel that the course screen also uses. The title comes from
 * the current lesson, and the subtitle and five tag labels come from string resources. On dismiss
 * it fires one of two view-model events, depending on isSuccessShown(). The sheet opens fully
 * expanded with zero peek height, and DismissCallback closes the dialog once the sheet collapses.
 */
package rating

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.course.CourseRoomViewModel
import app.course.CourseTracker
import app.resources.ColorRes2
import app.resources.StringResourceIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * RatingDialogFragment
 *
 * To show the rating dailogfragment
 *
 */

class RatingDialogFragment : BaseContentRatingDialog() {
    companion object {
        fun newInstance(): RatingDialogFragment {
            return RatingDialogFragment()
        }
    }

    /**
     * Scoped to the activity, so this is the same CourseRoomViewModel instance the host screen
     * uses; the fragment must be attached when this is first read.
     */
    override val viewModel: CourseRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CourseRoomViewModel::class.java)
    }

    /**
     * Lazy because getString needs an attached context; list order is the order the tags are
     * offered in.
     */
    private val ratingTags: List<String> by lazy {
        listOf(
            getString(StringResourceIds.rating_tag_one),
            getString(StringResourceIds.rating_tag_two),
            getString(StringResourceIds.rating_tag_three),
            getString(StringResourceIds.rating_tag_four),
            getString(StringResourceIds.rating_tag_other)
        )
    }

    override fun getDescription(): String {
        return getString(StringResourceIds.rating_subtitle)
    }

    override fun getTagOptions() = ratingTags

    override fun getTitleText(): String {
        val lesson = viewModel.currentLesson
        // The current lesson's title fills the format argument of rating_title.
        return getString(StringResourceIds.rating_title, lesson?.title)
    }

    override fun submitRating(rating: Int, tags: List<String>?, comment: String?) {
        // With no course or no current lesson, the submission returns without tracking anything.
        val course = viewModel.course ?: return
        val currentLesson = viewModel.currentLesson ?: return
        // Tags are sent comma-joined, so ["a","b"] becomes "a,b" and null tags send null; the
        // comment text itself is not sent, only whether it is non-empty ("" gives false).
        CourseTracker.trackCoursePlayerRatingSend(
            course = course,
            lesson = currentLesson,
            starNum = rating,
            tagName = tags?.joinToString(","),
            comment = comment.isNullOrEmpty().not()
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss: fires leaveEvent if isSuccessShown() returns true,
        // otherwise postRating.
        if (isSuccessShown()) viewModel.leaveEvent.call() else viewModel.postRating()
        super.onDismiss(dialog)
    }

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        val behavior = behavior
        // With zero peek height, a drag down from expanded goes to the collapsed state, which
        // DismissCallback turns into a dismiss.
        behavior.peekHeight = 0
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(DismissCallback(this))
    }

    /**
     * Ignores slide progress and dismisses the wrapped dialog as soon as the sheet reports
     * STATE_COLLAPSED.
     */
    class DismissCallback(private val dialog: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // no-op
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) dialog.dismiss()
        }
    }
}
