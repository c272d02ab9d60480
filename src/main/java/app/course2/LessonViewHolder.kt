/*
 * Binds one lesson row of a course intro list: number, title, duration, lock and play icons,
 * release-date text and a nested list of materials. bindData stores the LessonUi and derives
 * clickability and icon visibility from the free, purchased, purchasable and coming-soon flags. It
 * then calls toggleLessonPlayingStatus to paint the playing state for selectedLessonId. The click
 * listeners are attached once in init and read the latest stored LessonUi. Row taps go to the
 * trailer or lesson action by id, and material taps go to the material action only when the lesson
 * is accessible.
 */
package app.course2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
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

class LessonViewHolder(parent: ViewGroup) : BaseViewHolder<CourseIntroItem.LessonUi>(
    LayoutInflater.from(parent.context).inflate(
        LayoutIds.holder_intro_lesson, parent, false
    )
) {
    /**
     * Compared with the lesson id in bindData, so it must be set before binding for the row to
     * show as playing. A null value matches no lesson.
     */
    var selectedLessonId: Int? = null

    /**
     * Set by bindData and read by both click handlers, which check isInitialized so that a tap
     * before the first bind does nothing.
     */
    private lateinit var lessonUi: CourseIntroItem.LessonUi

    init {
        itemView.findViewById<ConstraintLayout>(ViewIds.root).setOnClickListener { handleRootClick(it) }
        itemView.findViewById<RecyclerView>(ViewIds.materialsRecyclerView).adapter = MaterialAdapter { material ->
            if (!this::lessonUi.isInitialized) {
                return@MaterialAdapter
            }
            // A lesson is accessible when it is free, the course is bought or the lesson is
            // purchasable. Otherwise the material tap is ignored.
            val isAccessible =
                lessonUi.lesson.isFree || (lessonUi.isCoursePurchased || lessonUi.purchasable)

            if (isAccessible) {
                // The last argument is true for free lessons and otherwise the course-purchased
                // flag, so a lesson reachable only through purchasable passes false.
                lessonUi.event.materialClickAction?.invoke(
                    lessonUi.lesson,
                    material,
                    if (lessonUi.lesson.isFree) true else lessonUi.isCoursePurchased
                )
            }
        }
    }

    private fun handleRootClick(view: View) {
        if (!this::lessonUi.isInitialized) {
            return
        }
        // An id of -1 marks the trailer row, which reports its list index. Any other id goes to
        // the lesson action.
        when (val trailerId = lessonUi.lesson.id) {
            -1 -> {
                lessonUi.event.trailerClickAction?.invoke(lessonUi.index)
            }
            else -> {
                lessonUi.event.lessonClickAction?.invoke(trailerId)
            }
        }
    }

    /**
     * Can be called again after binding to switch the highlight without a rebind. The name text
     * and the play icon share one colour: blue100 while playing, text100 otherwise.
     */
    fun toggleLessonPlayingStatus(isPlaying: Boolean) {
        if (!this::lessonUi.isInitialized) {
            return
        }
        val lesson = lessonUi.lesson

        itemView.findViewById<View>(ViewIds.playingBackground).visibleIf(isPlaying)

        itemView.findViewById<TextView>(ViewIds.name).setTextColor(
            getColor(
                when (isPlaying) {
                    true -> ColorRes2.blue100
                    false -> ColorRes2.text100
                }
            )
        )

        itemView.findViewById<ImageView>(ViewIds.playIcon).apply {
            setColorFilter(
                getColor(
                    when (isPlaying) {
                        true -> ColorRes2.blue100
                        false -> ColorRes2.text100
                    }
                )
            )

            setImageResource(
                when (isPlaying) {
                    true -> DrawableIds.ic_audio_pause_240
                    false -> DrawableIds.ic_audio_play_240
                }
            )
        }

        // While playing, the duration slot shows a fixed string instead of the timer. Visibility
        // is set in bindData before this runs, so a coming-soon row keeps the slot invisible
        // either way.
        itemView.findViewById<TextView>(ViewIds.duration).text = when (isPlaying) {
            true -> getString(app.resources.StringResourceIds.course_enrolled_subtitle)
            false -> getTimerString(lesson.duration)
        }
    }

    override fun bindData(data: CourseIntroItem.LessonUi) {
        lessonUi = data
        val lesson = data.lesson
        // A null coming-soon flag counts as not coming soon.
        val isComingSoon = lesson.isComingSoon ?: false

        // The row is clickable only for an accessible, released lesson. A purchased but
        // coming-soon lesson gives false, and so does a lesson that is neither free, bought nor
        // purchasable.
        itemView.findViewById<ViewGroup>(ViewIds.root).isClickable =
            if (data.isCoursePurchased || lesson.isFree || data.purchasable) {
                !isComingSoon
            } else {
                false
            }

        itemView.findViewById<TextView>(ViewIds.number).visibleIfAndSetup(
            visible = lesson.id != -1 && lesson.order != null
        ) { view ->
            val number = lesson.order!!.toInt()
            // Orders below ten get a leading zero, so 7 shows as 07 and 12 as 12. The number is
            // hidden for the trailer (id -1) and for lessons without an order.
            view.text = when (number < 10) {
                true -> "0$number"
                else -> number.toString()
            }
        }

        itemView.findViewById<TextView>(ViewIds.name).text = lesson.title
        itemView.findViewById<TextView>(ViewIds.duration).text = getTimerString(lesson.duration)
        itemView.findViewById<TextView>(ViewIds.unlockDateText).apply {
            // Shows the release date when one is known and otherwise the generic coming-soon text.
            // The view itself appears only for coming-soon lessons, as set below.
            text = lesson.comingDate?.let {
                getString(StringResourceIds.courseoptimization_releaseDate, it)
            } ?: getString(StringResourceIds.courseoptimization_releaseDate_comingSoon)
        }

        // A null or empty list leaves the adapter's earlier items in place. In that case the list
        // view is hidden further down instead.
        lesson.materials?.takeIf { it.isNotEmpty() }?.apply {
            val adapter = itemView.findViewById<RecyclerView>(ViewIds.materialsRecyclerView).adapter as MaterialAdapter
            adapter.setData(this.map { MaterialAdapter.MaterialUiModel(it) })
        }

        // Just "Coming soon" text; No duration for coming soon lesson
        itemView.findViewById<TextView>(ViewIds.duration).visibility = when (isComingSoon) {
            true -> View.INVISIBLE
            false -> View.VISIBLE
        }
        itemView.findViewById<TextView>(ViewIds.unlockDateText).visibleIf(isComingSoon)

        // A purchased course shows the play icon even on coming-soon lessons. Without a purchase,
        // only free, released lessons get it.
        val isPlayIconVisible = lessonUi.isCoursePurchased || (lesson.isFree && !isComingSoon)
        itemView.findViewById<ImageView>(ViewIds.playIcon).visibleIf(isPlayIconVisible)

        // Lock and play never show together, because the lock needs the lesson to be neither free
        // nor purchased, which fails both play conditions. A coming-soon lesson that is neither
        // free nor bought shows neither icon.
        val isLockIconVisible = !lesson.isFree && !lessonUi.isCoursePurchased && !isComingSoon
        itemView.findViewById<ImageView>(ViewIds.lockIcon).visibleIf(isLockIconVisible)

        val isMaterialRecyclerViewVisible = !lesson.materials.isNullOrEmpty()
        itemView.findViewById<RecyclerView>(ViewIds.materialsRecyclerView).visibleIf(
            isMaterialRecyclerViewVisible
        )

        // Runs last so the playing colours and duration text replace the defaults set above.
        toggleLessonPlayingStatus(
            lesson.id == selectedLessonId
        )
    }
}
