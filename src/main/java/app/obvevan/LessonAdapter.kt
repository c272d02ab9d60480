/*
 * Shows a list of lessons in a RecyclerView and marks at most one row, found by
 * currentSelectedPosition, as playing. setData replaces the whole list.
 * notifySelectedLessonChanged moves the mark by sending a Boolean payload, so the payload overload
 * of onBindViewHolder only restyles that row. A full bind copies the mark into the holder's
 * isPlaying before bindData.
 */
package app.obvevan

import android.view.ViewGroup
import app.ui.BaseListAdapter
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.course.Material

class LessonAdapter(
    val clickEvent: (Lesson) -> Unit,
    val clickMaterialEvent: (Material, Lesson) -> Unit,
    val clickChapterEvent: (Lesson, Int) -> Unit,
    val clickReviewEvent: (Lesson) -> Unit
) : BaseListAdapter<LessonViewHolder, List<Any>?>() {

    private val items = arrayListOf<Lesson>()
    /**
     * -1 means no row is marked as playing.
     */
    var currentSelectedPosition: Int = -1

    override fun getItemCount(): Int = items.size

    fun notifySelectedLessonChanged(indexPair: Pair<Int, Int>) {

        val (deselect, select) = indexPair
        if (deselect > -1) {
            // The mark is cleared only when the row being deselected is the marked one, so a stale
            // index cannot wipe a newer selection.
            if (deselect == currentSelectedPosition) currentSelectedPosition = -1
            notifyItemChanged(deselect, false)
        }

        if (select > -1) {
            currentSelectedPosition = select
            notifyItemChanged(select, true)
        }
    }

    override fun setData(data: List<Any>?) {
        data?.let {
            items.clear()
            @Suppress("UNCHECKED_CAST")
            items.addAll(it as List<Lesson>)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        return LessonViewHolder.newInstance(parent, clickEvent, clickMaterialEvent, clickChapterEvent, clickReviewEvent)
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        holder.isPlaying = position == currentSelectedPosition
        holder.bindData(items[position])
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, so the last queued toggle may not be the one
            // applied.
            holder.togglePlayingState(payloads[0] as Boolean) {
                clickReviewEvent(items[position])
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
