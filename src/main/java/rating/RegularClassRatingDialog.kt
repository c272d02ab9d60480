/*
 * Shows a bottom-sheet rating dialog for a live topic or lesson, which newInstance passes in as
 * parcelable arguments. onCreate copies their ids into an activity-scoped view model that does the
 * posting, and the dialog closes when that model fires its dismiss event. An explicit submit only
 * records analytics here. Closing the dialog before the success state is shown calls postRating
 * without arguments. When both a lesson and a topic are given, the lesson supplies the title and
 * description.
 */
package rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.ColorRes2 as ColorResourceIds
import app.resources.StringResourceIds
import app.liveclass.ui.RegularClassTracker
import app.liveclass.ui.RegularClassTracker.appendRegularClassProperties
import analytics.TrackerFactory
import analytics.TrackerFactory.property
import app.ui3.getLiveLessonDisplayTime
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RegularClassRatingDialog : BaseContentRatingDialog() {
    private var topic: LiveTopic? = null
    private var lesson: LiveLesson? = null

    /**
     * Scoped to the activity, so the model and its ids outlive this dialog and are shared with any
     * later dialog in the same activity, which overwrites the ids in onCreate.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(RegularClassRatingViewModel::class.java)
    }
    override val viewModel by viewModelLazy

    /**
     * Built lazily because getString needs an attached context; the options are shown in this
     * list's order, not the order the resource names suggest.
     */
    private val ratingTagsLazy = lazy {
        listOf(
            getString(StringResourceIds.rating_tag_one),
            getString(StringResourceIds.rating_tag_three),
            getString(StringResourceIds.rating_tag_four),
            getString(StringResourceIds.rating_tag_two),
            getString(StringResourceIds.rating_rc_tag_one),
            getString(StringResourceIds.rating_tag_other)
        )
    }
    override fun getTagOptions(): List<String> = ratingTagsLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys must match those written in newInstance; either value may be null, and its id
        // below then stays null.
        topic = arguments?.getParcelable("PARCELABLE_LIVE_TOPIC")
        lesson = arguments?.getParcelable("PARCELABLE_LIVE_LESSON")

        viewModel.liveTopicId = topic?.id
        viewModel.liveLessonId = lesson?.id

        observeDismissEvent(viewModel)
    }

    private fun observeDismissEvent(viewModel: RegularClassRatingViewModel) {
        viewModel.dismissEvent.observe(this, Observer { dismiss() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TrackerFactory.track(
            RegularClassTracker.getRegularClassAllTrackers(
                StringResourceIds.action_regular_class_rating_enter
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Unless the success state is showing, every dismissal posts through the view model;
        // there, a null rating fires the dismiss event instead of the success event.
        if (!isSuccessShown()) {
            viewModel.postRating()
        }
        super.onDismiss(dialog)
    }

    override fun getTitleText() = lesson?.name ?: topic?.name ?: ""
    /**
     * A lesson gives its display time; a topic alone gives its first instructor's name; with no
     * instructors or no arguments this is an empty string.
     */
    override fun getDescription() = lesson?.let { getLiveLessonDisplayTime(it, false) } ?: topic?.instructors?.firstOrNull()?.name.orEmpty()

    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorResourceIds.transparent)
        behavior.apply {
            // A zero peek height plus the collapse callback below means dragging the sheet down
            // closes the dialog instead of leaving a peeking strip.
            peekHeight = 0
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(RatingSheetCallback(this@setup))
        }
    }

    /**
     * Only records analytics: the comment property says whether feedback is non-blank, not its
     * text, and the tags become one comma-separated string, or null when tags is null.
     */
    override fun submitRating(rating: Int, tags: List<String>?, feedback: String?) {
        TrackerFactory.track(
            RegularClassTracker.getRegularClassAllTrackers(
                StringResourceIds.action_regular_class_rating_submit_click
            )
                .appendRegularClassProperties(lesson, topic, false)
                .property(StringResourceIds.property_rating_star_num, rating)
                .property(StringResourceIds.property_rating_tag_name, tags?.joinToString(","))
                .property(StringResourceIds.property_comment, !feedback.isNullOrBlank())
        )
    }

    class RatingSheetCallback(private val dialog: BottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        override fun onStateChanged(bottomSheet: View, state: Int) {
            // With a zero peek height a collapsed sheet is no longer visible, so close the dialog.
            if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                dialog.dismiss()
            }
        }
    }

    companion object {
        fun newInstance(topic: LiveTopic? = null, lesson: LiveLesson? = null): RegularClassRatingDialog {
            return RegularClassRatingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("PARCELABLE_LIVE_TOPIC", topic)
                    putParcelable("PARCELABLE_LIVE_LESSON", lesson)
                }
            }
        }
    }
}
