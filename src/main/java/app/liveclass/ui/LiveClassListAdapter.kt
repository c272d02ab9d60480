/*
 * Adapter for the live-class list that maps section, lesson and header-description items to their
 * view holders, built on LiveUiModelAdapter, which supplies the data list and the fallback view
 * holders. Lesson clicks are turned from adapter positions into lesson-only indexes before they
 * reach the caller. Save-status changes go through a payload so that only the save indicator is
 * rebound. The nested decoration spaces each item by its own view type and the type of the item
 * before it.
 */
package app.liveclass.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.LoadMoreListener
import app.liveclass.ui.LiveListUi.HeaderDescriptionUi
import app.liveclass.ui.LiveListUi.LiveLessonUi
import app.liveclass.ui.LiveListUi.LiveSectionUi
import app.ui2.dp
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveLesson

open class LiveClassListAdapter(
        recyclerView: RecyclerView,
        listener: LoadMoreListener,
        liveLessonClickEvent: (LiveLesson, Int) -> Unit,
        instructorClickEvent: (Instructor) -> Unit
) : LiveUiModelAdapter(recyclerView, listener) {

    /**
     * Adapter positions also count sections and headers, so the position goes through
     * toLessonIndex, which reads the data list at the moment of the click.
     */
    private val liveLessonClick: (LiveLesson, Int) -> Unit = { liveLesson, position ->
        liveLessonClickEvent(liveLesson, toLessonIndex(position))
    }

    private val instructorClick: (Instructor) -> Unit = { instructorClickEvent(it) }

    // position among lessons only: items before it that are not lessons are left out
    protected fun toLessonIndex(position: Int): Int {
        // Counts the non-lesson items in [0, position) and subtracts that count. Example: in
        // [section, lesson, lesson, section, lesson], position 4 has two non-lessons before it, so
        // the result is 2. The cost grows linearly with position.
        return position - getDataList().subList(0, position).filter { it !is LiveLessonUi }.size
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder casts the item at this position to its matching UI class, so the data at a
        // position must agree with its view type; a holder of any other type is left unbound.
        when (holder) {
            is LiveHomeSectionViewHolder -> holder.bindData(getDataList()[position] as LiveSectionUi)
            is ScheduleSaveViewHolder -> holder.bindData(getDataList()[position] as LiveLessonUi)
            is LiveHeaderDescriptionViewHolder -> holder.bindData(getDataList()[position] as HeaderDescriptionUi)
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the three constants falls through to the base class's creation.
        return when (viewType) {
            ITEM_TYPE_SECTION -> LiveHomeSectionViewHolder(parent)
            ITEM_TYPE_LESSON -> LiveLessonViewHolder(parent, liveLessonClick, instructorClick)
            ITEM_TYPE_HEADER_DESCRIPTION -> LiveHeaderDescriptionViewHolder(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    fun updateLiveLessonSaveStatus(lessonId: Int) {
        // Finds the first lesson with a matching id; the payload tells the partial bind below to
        // refresh only the save status instead of redrawing the whole row.
        val liveLessonUiIndex = getDataList().indexOfFirst { it is LiveLessonUi && it.liveLesson.id == lessonId }
        notifyItemChanged(liveLessonUiIndex, PAYLOAD_LESSON_SAVE_STATUS)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // On the payload path only a ScheduleSaveViewHolder is updated, and it reads isSaved from
        // the current data; any other holder returns without a rebind. A call without this
        // payload, such as a full change, falls back to the full bind.
        if (payloads.contains(PAYLOAD_LESSON_SAVE_STATUS)) {
            val viewHolder = holder as? ScheduleSaveViewHolder ?: return
            val liveLessonUi = getDataList()[position] as LiveLessonUi
            viewHolder.updateSaveStatus(liveLessonUi.liveLesson.isSaved)
        } else {
            onBindContentViewHolder(holder, position)
        }
    }

    /**
     * View-type ids and the payload key are private, but the nested decoration can still reach
     * them.
     */
    companion object {
        private const val ITEM_TYPE_SECTION = 1
        private const val ITEM_TYPE_LESSON = 2
        private const val ITEM_TYPE_HEADER_DESCRIPTION = 3
        private const val PAYLOAD_LESSON_SAVE_STATUS = "PAYLOAD_LESSON_SAVE_STATUS"
    }

    open class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        /**
         * Assigned on each getItemOffsets call that has a valid position, so a subclass must not
         * read it before the first such call.
         */
        protected lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

        /**
         * Adapter position of the child measured last, -1 until the first measurement; a subclass
         * can read it but not change it.
         */
        protected var position: Int = -1
            private set

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            position = parent.getChildAdapterPosition(view)
            // A view with no adapter position, such as one being removed, gets no offsets.
            if (position < 0) return

            adapter = parent.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val prevPos = position - 1

            // The position 0 check in each branch runs first, so prevPos is never -1 when it is
            // read.
            when (adapter.getItemViewType(position)) {
                ITEM_TYPE_SECTION -> {
                    val topSpacing = when {
                        position == 0 -> 24.dp()
                        // A section placed right after a header description gets 32dp on top;
                        // every other section, including one at the top, gets 24dp.
                        adapter.getItemViewType(prevPos) == ITEM_TYPE_HEADER_DESCRIPTION -> 32.dp()
                        else -> 24.dp()
                    }
                    outRect.set(16.dp(), topSpacing, 16.dp(), 0)
                }
                ITEM_TYPE_LESSON -> {
                    val topSpacing = when {
                        position == 0 -> 16.dp()
                        // A lesson directly after a section gets 12dp, and later lessons get 0, so
                        // consecutive lessons stack with no gap between them.
                        adapter.getItemViewType(prevPos) == ITEM_TYPE_SECTION -> 12.dp()
                        else -> 0
                    }
                    outRect.set(0, topSpacing, 0, 0)
                }
                ITEM_TYPE_HEADER_DESCRIPTION -> {
                    outRect.set(16.dp(), 24.dp(), 16.dp(), 0)
                }
            }
        }
    }

}
