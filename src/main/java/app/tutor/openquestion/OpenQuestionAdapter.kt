/*
 * Feeds a paged RecyclerView of open questions. setData wraps the questions in ListItem rows
 * behind one blank header row, diffs them against the current rows with QuestionDiffCallback, and
 * then swaps in the stored list. Question rows are built as OpenQuestionViewHolder and share one
 * ActionListener for clicks. A set of ids marks questions to flash once on their next bind, and
 * updateQuestion asks for one row to be rebound without replacing its data.
 */
package app.tutor.openquestion

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.BasePaginationAdapter
import app.datepicker.LoadMoreListener
import co.gallara.datamodel.model.question.chat.Question

internal class OpenQuestionAdapter(
    recyclerView: RecyclerView,
    progressMarginLoader: LoadMoreListener,
    private val actionListener: ActionListener
) : BasePaginationAdapter<Question>(recyclerView, progressMarginLoader) {

    companion object {
        private const val TYPE_CONTENT: Int = 1
        private const val TYPE_SPACER: Int = 2
    }

    /**
     * After the first setData this always starts with EmptyHeaderItem, so question n sits at
     * content position n + 1; before that it is empty.
     */
    private val items: MutableList<ListItem> = mutableListOf()
    // Ids of questions to highlight once, the next time they are bound.
    private val highlightedQuestionIds: HashSet<Int> = HashSet()

    override fun getContentItemCount(): Int = items.size

    override fun getContentViewType(position: Int): Int = when (items[position]) {
        is ListItem.EmptyHeaderItem -> TYPE_SPACER
        else -> TYPE_CONTENT
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == TYPE_SPACER) {
        SpacerViewHolder(View(parent.context))
    } else {
        OpenQuestionViewHolder(parent, actionListener)
    }

    /**
     * Spacer rows are left unbound. The id is removed after the highlight, so a later rebind of
     * the same question does not flash again.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as? ListItem.NormalData)?.question?.let {
            if (holder is OpenQuestionViewHolder) {
                holder.bindData(it)
                if (highlightedQuestionIds.contains(it.id)) {
                    holder.highlight()
                    highlightedQuestionIds.remove(it.id)
                }
            }
        }
    }

    override fun setData(data: List<Question>) {
        super.setData(data)

        val newData = mutableListOf<ListItem>().apply {
            add(ListItem.EmptyHeaderItem)
            data.forEach { add(ListItem.NormalData(it)) }
        }

        // The diff runs from the old rows to the new rows before items is replaced. With an empty
        // old list, every new row, header included, is reported as inserted.
        DiffUtil.calculateDiff(QuestionDiffCallback(items, newData)).dispatchUpdatesTo(this)

        items.clear()
        items.addAll(newData)
    }

    fun setHighlightingQuestion(questionId: Int) {
        highlightedQuestionIds.add(questionId)
    }

    fun updateQuestion(question: Question) {
        // Matches by question equality, not by id, and only notifies. The stored item is kept, so
        // the rebind shows whatever that stored Question object holds.
        val target = items.firstOrNull { it is ListItem.NormalData && it.question == question }

        if (target != null) {
            val index = items.indexOf(target)

            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }

    class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ActionListener {
        fun onPickUp(question: Question)
        fun onDecline(question: Question)
        fun onViewInfo(question: Question)
    }

    sealed class ListItem {
        object EmptyHeaderItem : ListItem()
        data class NormalData(val question: Question) : ListItem()
    }

    class QuestionDiffCallback(
        private val oldList: List<ListItem>,
        private val newList: List<ListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            return when {
                // Rows with equal ids are one item, so question 7 in both lists is an update or
                // move rather than a remove plus an insert.
                old is ListItem.NormalData && new is ListItem.NormalData -> (old.question.id == new.question.id)
                old is ListItem.EmptyHeaderItem && new is ListItem.EmptyHeaderItem -> true
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            return when {
                old is ListItem.NormalData && new is ListItem.NormalData ->
                    old.question.run {
                        // The info objects are compared by reference, so a newly built object with
                        // identical fields still counts as changed; two nulls compare equal. Other
                        // fields, such as desc or updatedAt, never trigger a rebind on their own.
                        aasmState == new.question.aasmState
                            && competitionInfoData === new.question.competitionInfoData
                            && matchingInfoData === new.question.matchingInfoData
                    }

                old is ListItem.EmptyHeaderItem && new is ListItem.EmptyHeaderItem -> true
                else -> false
            }
        }
    }
}
