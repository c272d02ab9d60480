/*
 * Renders a flat list of subtitle and lesson rows and remembers which single lesson row is
 * highlighted. setData diffs the new list against the current one and dispatches per-row changes.
 * A selection change is sent as payload notifications to at most two rows, so only their playing
 * status toggles instead of a full rebind. LessonSpacingDecoration derives each row's vertical gap
 * from its own view type and that of the row above.
 */
package app.course2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp
import app.ui3.ItemDiffCallback

class LessonsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Id of the highlighted lesson, or null when none is; the trailer uses
     * CourseIntroItem.TRAILER_FAKE_LESSON_ID.
     */
    var selectedLessonId: Int? = null
    
    private val lessons = arrayListOf<CourseIntroItem>()

    private val unselectedPayload = "PAYLOAD_LESSON_UNSELECTED"
    private val selectedPayload = "PAYLOAD_LESSON_SELECTED"

    override fun getItemCount(): Int = lessons.size

    override fun getItemViewType(position: Int): Int {
        return when (lessons[position]) {
            is CourseIntroItem.SubtitleUi -> VIEW_TYPE_SUBTITLE
            is CourseIntroItem.LessonUi -> VIEW_TYPE_LESSON
        }
    }

    fun setData(data: List<CourseIntroItem>) {
        // The diff lets the adapter issue per-row insert, remove and change notifications instead
        // of refreshing the whole list.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(lessons, data))
        diffResult.dispatchUpdatesTo(this)

        lessons.clear()
        lessons.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SUBTITLE) {
            CourseSubtitleViewHolder(parent)
        } else {
            LessonViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CourseSubtitleViewHolder -> {
                holder.bindData(lessons[position] as CourseIntroItem.SubtitleUi)
            }

            is LessonViewHolder -> {
                // Passing the selection on every full bind keeps a recycled row's playing state
                // right after scrolling.
                holder.selectedLessonId = selectedLessonId
                holder.bindData(lessons[position] as CourseIntroItem.LessonUi)
            }
        }
    }

    /**
     * If coalesced payloads contain both markers, the unselected one wins; binds with no known
     * payload fall back to the full bind through super.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.contains(unselectedPayload) -> (holder as LessonViewHolder).toggleLessonPlayingStatus(false)

            payloads.contains(selectedPayload) -> (holder as LessonViewHolder).toggleLessonPlayingStatus(true)

            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun notifySelectedLessonUiChanged(lessonId: Int) {
        // Example: with lesson 5 selected and lesson 7 tapped, row of 5 gets the unselected
        // payload, row of 7 the selected one, and selectedLessonId becomes 7; tapping 7 again
        // changes nothing.
        if ((selectedLessonId == null) or (lessonId != selectedLessonId)) {
            val lessonSelectedPosition = getLessonUiPosition(lessonId)

            selectedLessonId?.let { notifyItemChanged(getLessonUiPosition(it), unselectedPayload) }

            notifyItemChanged(lessonSelectedPosition, selectedPayload)

            selectedLessonId = lessonId
        }
    }

    /**
     * Returns the first row holding a lesson with that id, or -1 when none does; subtitle rows
     * never match.
     */
    fun getLessonUiPosition(lessonId: Int): Int {
        lessons.forEachIndexed { index, ui ->
            if ((ui as? CourseIntroItem.LessonUi)?.lesson?.id == lessonId) {
                return index
            }
        }

        return -1
    }

    class LessonSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Views being removed can report a negative adapter position; they get no offsets.
            if (itemPosition < 0) return

            val adapter = parent.adapter!!

            // Example: a lesson right under a subtitle gets 12dp, a lesson under another lesson
            // 16dp, the first subtitle 0 and any later subtitle 32dp.
            val top = when (adapter.getItemViewType(itemPosition)) {

                VIEW_TYPE_LESSON -> {
                    val prevViewType = if (itemPosition > 0) adapter.getItemViewType(itemPosition - 1) else null
                    if (prevViewType == VIEW_TYPE_SUBTITLE) 12.dp() else 16.dp()
                }

                VIEW_TYPE_SUBTITLE -> {
                    if (itemPosition == 0) 0 else 32.dp()
                }

                else -> 0
            }

            // Only the last row gets 16dp below it, leaving space at the end of the list.
            val bottom = if (itemPosition == adapter.itemCount - 1) 16.dp() else 0
            outRect.set(0, top, 0, bottom)
        }
    }

    companion object {
        const val VIEW_TYPE_SUBTITLE = 1
        /**
         * Derived from the subtitle type so the two view types stay distinct (1 and 2).
         */
        const val VIEW_TYPE_LESSON = VIEW_TYPE_SUBTITLE + 1
    }
}
