/*
 * Binds one lesson row: its number, title, material list, release-date text and a playing or idle
 * look. bindData stores the lesson, then calls togglePlayingState with the isPlaying flag that the
 * adapter set just before. The adapter also calls togglePlayingState alone through a payload, so
 * that method restyles only the views that depend on the playing state. That path reads the stored
 * lesson field and returns early if nothing has been bound yet. In the playing state with an
 * unrated lesson, the review button and its text are also shown and send clicks to
 * clickReviewEvent.
 */
package app.obvevan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.course2.MaterialAdapter
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getColor
import app.ui3.getString
import app.ui3.getTimerString
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material
import kotlin.math.ceil

class LessonViewHolder(
    itemView: View,
    clickEvent: (Lesson) -> Unit,
    clickMaterialEvent: (Material, Lesson) -> Unit,
    clickChapterEvent: (Lesson, Int) -> Unit,
    val clickReviewEvent: (Lesson) -> Unit
) : BaseViewHolder<Lesson>(itemView) {

    private var lesson: Lesson? = null
    /**
     * One material adapter is created per holder and reused across binds; material clicks are
     * paired with whichever lesson is bound at click time.
     */
    private val materialsAdapter =
        MaterialAdapter {
            lesson?.let { lesson -> clickMaterialEvent(it, lesson) }
        }

    /**
     * Set by LessonAdapter before each full bind; bindData reads it when it applies the playing
     * look.
     */
    var isPlaying: Boolean = false

    init {
        itemView.findViewById<View>(ViewIds.root)?.setOnClickListener {
            lesson?.let { lesson -> clickEvent(lesson) }
        }

        itemView.findViewById<TextView>(ViewIds.viewChapter).setOnClickListener {
            // Passes the holder's current adapter position along with the lesson.
            lesson?.let { lesson -> clickChapterEvent(lesson, adapterPosition) }
        }

        itemView.findViewById<RecyclerView>(ViewIds.materialsRecyclerView)
            .also { it.adapter = materialsAdapter }
    }

    override fun bindData(data: Lesson) {
        lesson = data

        // A null isComingSoon counts as available, and coming-soon rows get no click on the root.
        val isComing = data.isComingSoon ?: false
        // The row number below is 1-based and padded to two digits: adapterPosition 0 shows "01"
        // and position 9 shows "10".
        val itemView = itemView

        // Click Event
        itemView.findViewById<ConstraintLayout>(ViewIds.root).isClickable = !isComing

        // Title
        itemView.findViewById<TextView>(ViewIds.number).text = "${if (adapterPosition + 1 < 10) "0" else ""}${adapterPosition + 1}"
        itemView.findViewById<TextView>(ViewIds.name).text = data.title

        // Materials
        val materials = data.materials?.takeIf { it.isNotEmpty() }
        // An empty list is turned into null here, so the material adapter keeps its previous items
        // and the list is hidden instead.
        materials?.also { m ->
            val adapter = itemView
                .findViewById<RecyclerView>(ViewIds.materialsRecyclerView)
                .adapter as MaterialAdapter

            adapter.setData(m.map { material -> MaterialAdapter.MaterialUiModel(material, iconColorRes = ColorRes.text100) })
        }
        itemView
            .findViewById<RecyclerView>(ViewIds.materialsRecyclerView)
            .visibleIf(!materials.isNullOrEmpty())

        itemView.findViewById<TextView>(ViewIds.unlockDateText).visibleIfAndSetup(isComing) {
            // A non-blank comingDate is shown inside the release-date text; a null or blank one
            // falls back to the generic coming-soon string.
            text = if (data.comingDate?.isNotBlank() == true) {
                getString(
                    StringResourceIds.courseoptimization_releaseDate,
                    data.comingDate
                )
            } else getString(StringResourceIds.courseoptimization_releaseDate_comingSoon)
        }

        // Playing State
        togglePlayingState(isPlaying) { clickReviewEvent(data) }
    }

    /**
     * The clickReviewEvent parameter shadows the constructor property, so the adapter's payload
     * path and bindData each pass their own callback.
     */
    fun togglePlayingState(playing: Boolean, clickReviewEvent: (Lesson) -> Unit) {
        // No effect until bindData has stored a lesson.
        val lesson = lesson ?: return
        val isCompleted = lesson.isCompleted()
        val isComing = lesson.isComingSoon ?: false
        val isChapter = lesson.hasChapters()

        val itemView = itemView

        // Playing: white background, pause icon (hidden for chapter lessons), "enrolled" subtitle,
        // and "view chapter" visible only when the lesson has chapters.
        if (playing) {

            // Background Color
            itemView.findViewById<ConstraintLayout>(ViewIds.root)
                .setBackgroundColor(getColor(ColorRes.white))

            // Play Icon
            itemView.findViewById<ImageView>(ViewIds.playIcon).visibleIfAndSetup(!isChapter) {
                setImageResource(DrawableIds.ic_audio_pause_240)
                setColorFilter(getColor(ColorRes.blue100))
            }

            // Title Text Color
            itemView.findViewById<TextView>(ViewIds.name).setTextColor(getColor(ColorRes.blue100))

            // Duration (Enrolled)
            itemView.findViewById<TextView>(ViewIds.duration).also {
                it.text = getString(StringResourceIds.course_enrolled_subtitle)
                it.visibility = View.VISIBLE
            }

            // Completion, progress and unlock date are all hidden while playing, whatever the
            // lesson's state.
            itemView.findViewById<ImageView>(ViewIds.completedIcon).visibility = View.GONE

            // ViewChapter Text
            itemView.findViewById<TextView>(ViewIds.viewChapter).visibility =
                if (isChapter) View.VISIBLE else View.INVISIBLE

            // Progress
            itemView.findViewById<ProgressBar>(ViewIds.watchProgress).visibility = View.GONE

            // UnlockDate
            itemView.findViewById<TextView>(ViewIds.unlockDateText).visibility = View.GONE


        } else {

            // Background Color
            itemView.findViewById<ConstraintLayout>(ViewIds.root)
                .setBackgroundColor(getColor(ColorRes.background))

            // Play Icon
            itemView.findViewById<ImageView>(ViewIds.playIcon).visibleIfAndSetup(!isComing) {
                // In the idle state, coming-soon lessons show no play icon.
                setImageResource(DrawableIds.ic_audio_play_240)
                setColorFilter(getColor(ColorRes.text100))
            }

            // Title Text
            itemView.findViewById<TextView>(ViewIds.name).setTextColor(getColor(ColorRes.text100))

            // ViewChapter Text
            itemView.findViewById<TextView>(ViewIds.viewChapter).visibility =
                View.INVISIBLE

            // Duration or Completed
            if (isCompleted) {
                // The completed check wins over coming-soon when both are true.
                itemView.findViewById<TextView>(ViewIds.duration).also {
                    it.text = getString(StringResourceIds.courseoptimization_watch_completed)
                    it.visibility = View.VISIBLE
                }
                itemView.findViewById<ImageView>(ViewIds.completedIcon).visibility = View.VISIBLE

                itemView.findViewById<ProgressBar>(ViewIds.watchProgress).visibility = View.GONE

                itemView.findViewById<TextView>(ViewIds.unlockDateText).visibility = View.GONE

            } else if (isComing) {
                // The unlock text set in bindData is shown again here; duration becomes INVISIBLE
                // so it still takes up its layout space.
                itemView.findViewById<TextView>(ViewIds.unlockDateText).visibility = View.VISIBLE

                itemView.findViewById<TextView>(ViewIds.duration).visibility = View.INVISIBLE

                itemView.findViewById<ProgressBar>(ViewIds.watchProgress).visibility = View.GONE

                itemView.findViewById<ImageView>(ViewIds.completedIcon).visibility = View.GONE
            } else {
                val watched = lesson.watchProgressDuration
                val lessonDuration = lesson.duration
                // This can be negative if watched is larger than duration; the progress bar check
                // below hides the bar in that case.
                val remaining = lessonDuration - watched

                itemView
                    .findViewById<TextView>(ViewIds.duration).text = if (watched == 0) {
                    // Not started yet
                    getTimerString(lessonDuration)
                } else {
                    // The remaining amount is rounded up to whole units of 60, so 61 gives 2, 120
                    // gives 2, and 1 gives 1.
                    val minute = ceil(remaining.toDouble() / 60).toInt()
                    getString(
                        StringResourceIds.courseoptimization_watch_remaining,
                        minute
                    )
                }

                itemView.findViewById<TextView>(ViewIds.duration).visibility = View.VISIBLE

                itemView.findViewById<ImageView>(ViewIds.completedIcon).visibility = View.GONE

                // Requiring lessonDuration > 0 avoids dividing by zero. For example, watched 30
                // and duration 120 gives progress 25, and a fully watched lesson hides the bar.
                itemView.findViewById<ProgressBar>(ViewIds.watchProgress).visibleIfAndSetup(((remaining > 0) && (lessonDuration > 0))) {
                    progress = ((watched.toFloat() / lessonDuration) * 100).toInt()
                }
            }
        }

        // Review Button
        listOf(
            (itemView.findViewById<View>(ViewIds.rateButton)),
            (itemView.findViewById<TextView>(ViewIds.rateButtonText))
        ).forEach { it.visibleIfAndSetup(playing && lesson.isRated == false) { setOnClickListener { this@LessonViewHolder.lesson?.let { clickReviewEvent(it) } } } }
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            clickEvent: (Lesson) -> Unit,
            clickMaterialEvent: (Material, Lesson) -> Unit,
            clickChapterEvent: (Lesson, Int) -> Unit,
            clickReviewEvent: (Lesson) -> Unit
        ): LessonViewHolder {
            // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
            return LessonViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.holder_lesson, parent, false),
                clickEvent,
                clickMaterialEvent,
                clickChapterEvent,
                clickReviewEvent
            )
        }
    }
}
