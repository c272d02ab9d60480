/*
 * Feeds a paginated RecyclerView a mixed list of a subject-tabs row and question rows, supplying
 * counts, view types and holders to BasePaginationAdapter through the getContent and
 * onCreate/onBindContent overrides. setData computes a DiffUtil diff between the held items and
 * the new list, dispatches it, then replaces items. Question rows are bound through
 * QuestionViewHolder.bind, while the subject row gets its subjects only when its holder is created
 * and is not rebound here. Taps leave through the two listener interfaces declared below.
 */
package app.fellowship

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.BasePaginationAdapter
import app.datepicker.LoadMoreListener
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.Subject

class SearchAdapter(
    recyclerView: RecyclerView,
    loadMoreListener: LoadMoreListener,
    private val interactionListener: QuestionInteractionListener,
    private val searchListener: SubjectSearchListener
) : BasePaginationAdapter<SearchItem>(recyclerView, loadMoreListener) {
    /**
     * Holds the list last passed to setData; it becomes the old list in the next diff.
     */
    private val items = mutableListOf<SearchItem>()

    override fun getContentItemCount(): Int = items.size

    override fun getContentViewType(position: Int): Int {
        // SearchSubjectData maps to SUBJECT_TYPE (2); the other subclass, NormalData, maps to
        // QUESTION_TYPE (1).
        if (items[position] is SearchItem.SearchSubjectData) {
            return SUBJECT_TYPE
        }

        return QUESTION_TYPE
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Subject rows skip binding; for question rows the safe casts turn a mismatched item or
        // holder into a silent return instead of a crash.
        if (getItemViewType(position) == QUESTION_TYPE) {
            val question = (items[position] as? SearchItem.NormalData)?.question ?: return
            (holder as? QuestionViewHolder)?.bind(question)
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SUBJECT_TYPE) {
            // The subject tabs row always takes its subjects from the first item
            return SubjectTabsViewHolder.create(parent, (items[0] as SearchItem.SearchSubjectData).data, searchListener)
        }

        return QuestionViewHolder.create(parent, interactionListener)
    }

    override fun setData(data: List<SearchItem>) {
        super.setData(data)

        // The callback reads this.items, so the diff must run before items is cleared and
        // refilled; running it afterwards would compare the new list with itself and dispatch no
        // changes.
        val diffResult = DiffUtil.calculateDiff(SearchDiffCallback(this.items, data))
        diffResult.dispatchUpdatesTo(this)

        items.clear()
        items.addAll(data)
    }

    companion object {
        private const val QUESTION_TYPE = 1
        private const val SUBJECT_TYPE = 2
    }

    /**
     * QuestionViewHolder calls these with its bound question: the first on a tap on the row, the
     * second on a tap on the answer button.
     */
    interface QuestionInteractionListener {
        fun onQuestionInfoClick(question: Question)
        fun onQuestionPickClick(question: Question)
    }

    /**
     * Called by SubjectTabsViewHolder with the subject behind the selected tab.
     */
    interface SubjectSearchListener {
        fun onSearchSubjectClick(subject: Subject)
    }

    /**
     * Example: old [subjects, Q(id 7, state a)] and new [subjects, Q(id 7, state b)] match as
     * items at both positions but differ in contents at position 1, so only that row is reported
     * as changed.
     */
    class SearchDiffCallback(
        private val oldList: List<SearchItem>,
        private val newList: List<SearchItem>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            // Two subject rows always count as equal in contents, so a new subject list alone does
            // not cause a rebind.
            return if (old is SearchItem.NormalData && new is SearchItem.NormalData) {
                // Only aasmState is compared, so a question whose other fields change while its
                // state stays the same is treated as unchanged.
                old.question.aasmState == new.question.aasmState
            } else
                (old is SearchItem.SearchSubjectData && new is SearchItem.SearchSubjectData)
        }

        /**
         * Questions match by id, any subject row matches any other subject row, and a question
         * never matches a subject row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            return if (old is SearchItem.NormalData && new is SearchItem.NormalData) {
                old.question.id == new.question.id
            } else
                (old is SearchItem.SearchSubjectData && new is SearchItem.SearchSubjectData)
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}
