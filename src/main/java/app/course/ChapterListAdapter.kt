/*
 * Shows a list of chapters and highlights the chapter that playback has reached, meaning the last
 * chapter whose start time is at or before the current second. setData replaces the list and
 * clears the highlight. updateProgress is then called with playback seconds; it finds the current
 * row, asks the host to scroll to it and rebinds the old and new rows. onBindViewHolder colours
 * each row from currentIndex. A row click reports the chapter and its one-based position only
 * after setChapterSelectable(true).
 */
package app.course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui3.getColor
import app.ui3.getTimerString
import co.gallara.datamodel.model.live.LiveLesson

class ChapterListAdapter(
    private val onChapterSelectedAction: (ChapterUiModel, Int) -> Unit,
    private val onScrollToPosition: (Int) -> Unit
) : RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder>() {

    private val chapters: ArrayList<ChapterUiModel> = ArrayList()

    /**
     * Row found by the last updateProgress call; -1 means no chapter has started yet, or setData
     * has just run.
     */
    private var currentIndex = -1

    /**
     * Row that was last drawn highlighted, kept so that updateProgress can rebind it when the
     * highlight moves elsewhere.
     */
    private var highlightedIndex = -1

    private var chapterSelectable = false

    override fun getItemCount(): Int {
        return chapters.size
    }

    fun setChapterSelectable(selectable: Boolean) {
        chapterSelectable = selectable
    }

    /**
     * Both indexes are reset, so an old highlight position cannot carry over onto the new list.
     * The whole list is then redrawn.
     */
    fun setData(data: List<ChapterUiModel>) {
        currentIndex = -1
        highlightedIndex = -1
        with(chapters) {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    fun updateProgress(seconds: Int) {
        // Takes the last chapter whose start is at or before seconds. With starts 0, 60 and 120
        // and seconds = 90, this gives 1. When no chapter qualifies, it gives -1.
        currentIndex = chapters.indexOfLast { it.startSeconds <= seconds }
        // Ticks that stay within the same chapter return here, so the host is not scrolled and no
        // rows are rebound on every update.
        if (highlightedIndex == currentIndex) {
            return
        }
        // Receives -1 when playback sits before the first chapter's start.
        onScrollToPosition(currentIndex)
        // The previous row is rebound to lose its highlight colours, and the new row is rebound to
        // gain them.
        notifyItemChanged(highlightedIndex)
        notifyItemChanged(currentIndex)
        highlightedIndex = currentIndex
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val item = chapters[position]
        holder.itemView.let {
            it.findViewById<TextView>(R.id.timestamp).text = getTimerString(item.startSeconds.toLong())
            it.findViewById<TextView>(R.id.index).text = item.index
            it.findViewById<TextView>(R.id.chapterName).text = item.name

            // The highlight comes from currentIndex rather than highlightedIndex, so it matches
            // the most recent progress update.
            val highlighted = currentIndex == position
            it.findViewById<ImageView>(R.id.selectedBackground).visibleIf(highlighted)

            it.findViewById<TextView>(R.id.timestamp).setTextColor(if (highlighted) getColor(R.color.blue100) else getColor(R.color.text80))
            it.findViewById<TextView>(R.id.index).setTextColor(if (highlighted) getColor(R.color.blue100) else getColor(R.color.text60))
            it.findViewById<TextView>(R.id.chapterName).setTextColor(if (highlighted) getColor(R.color.blue100) else getColor(R.color.text100))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        return ChapterViewHolder(parent)
            .also { holder ->
                holder.itemView.setOnClickListener {
                    onChapterClicked(
                        holder,
                        this,
                        it
                    )
                }
            }
    }

    inner class ChapterViewHolder(parent: ViewGroup) :
        BaseViewHolder<LiveLesson>(
            LayoutInflater.from(parent.context).inflate(R.layout.item_course_lesson_chapter, parent, false)
        )

    /**
     * The NO_POSITION check ignores clicks on a row that is not currently bound to an adapter
     * position. The reported position is one-based, so a click on row 0 passes 1.
     */
    private fun onChapterClicked(holder: ChapterViewHolder, adapter: ChapterListAdapter, view: View) {
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            if (adapter.chapterSelectable) {
                onChapterSelectedAction.invoke(adapter.chapters[holder.adapterPosition], holder.adapterPosition + 1)
            }
        }
    }
}
