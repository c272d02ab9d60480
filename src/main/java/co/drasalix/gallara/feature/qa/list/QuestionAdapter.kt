/*
 * Shows a paged list mixing a subject search row, category headers and question rows, kept in its
 * own snapshot, dataList. setData passes the data to the pagination base class, diffs the old
 * snapshot against it with QuestionDiffCallback, dispatches the changes, then replaces the
 * snapshot; counting, view types and binding all read dataList. Each model subtype maps to one
 * view-type constant and one holder. Question ids queued by setHighlightingQuestion are
 * highlighted once, at their next bind.
 */
package co.drasalix.gallara.feature.qa.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BasePaginationAdapter
import co.drasalix.gallara.adapter.RecyclerViewHolder
import co.drasalix.gallara.feature.qa.QuestionUiModel
import co.drasalix.gallara.interfaces.OnLoadMoreListener
import app.emptystate.QuestionListAdapter
import app.emptystate.QuestionViewHolder
import co.gallara.datamodel.model.question.chat.Question
import co.gallara.datamodel.model.question.subject.SearchSubject

class QuestionAdapter(recyclerView: RecyclerView, loadMoreListener: OnLoadMoreListener) :
    BasePaginationAdapter<QuestionUiModel>(recyclerView, loadMoreListener) {

    /**
     * Read only when holders are created, so it must be assigned before then; holders made earlier
     * keep the value they were given, possibly null.
     */
    var interactionListener: InteractionListener? = null
    var searchListener: SearchListener? = null

    /**
     * Use to compare difference.
     */
    private val dataList = mutableListOf<QuestionUiModel>()

    /**
     * Ids waiting for a one-time highlight; an id stays queued until a question with that id is
     * bound, even if no such question is loaded yet.
     */
    private val highlightIds = mutableListOf<Int>()

    override fun setData(data: MutableList<out QuestionUiModel>) {
        super.setData(data)
        // dataList still holds the previous snapshot here, which the diff needs as its old list;
        // copying first would make both lists equal and report no change.
        val result = DiffUtil.calculateDiff(QuestionDiffCallback(dataList, data))
        result.dispatchUpdatesTo(this)
        dataList.clear()
        dataList.addAll(data)
    }

    override fun getContentItemCount(): Int = dataList.size

    override fun getContentViewType(position: Int): Int {
        // The when has no else branch, so these three cases cover every QuestionUiModel subtype; a
        // new subtype will not compile until it gets a view type.
        return when (dataList[position]) {
            is QuestionUiModel.SearchSubjectData -> VIEW_TYPE_SEEKER
            is QuestionUiModel.CategoryData -> VIEW_TYPE_CATEGORY
            is QuestionUiModel.QuestionData -> VIEW_TYPE_QUESTION
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SEEKER -> SearchSubjectsViewHolder(
                inflater.inflate(R.layout.holder_seek_suject, parent, false),
                searchListener
            )
            VIEW_TYPE_CATEGORY -> CategoryViewHolder(
                inflater.inflate(R.layout.item_class_category, parent, false)
            )
            else -> QuestionViewHolder(
                inflater.inflate(R.layout.holder_question_view_2, parent, false),
                interactionListener
            )
        }
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The hard cast holds because the view type came from this same element.
            VIEW_TYPE_SEEKER -> (holder as? SearchSubjectsViewHolder)?.bindData((dataList[position] as QuestionUiModel.SearchSubjectData).data)
            VIEW_TYPE_CATEGORY -> (holder as? CategoryViewHolder)?.bindData(dataList[position])
            VIEW_TYPE_QUESTION -> {
                getQuestionForAdapterPos(position)?.let {
                    (holder as? QuestionViewHolder)?.apply {
                        bindData(it)
                    }
                    // Removing the id after the first highlight keeps later rebinds of the row,
                    // such as after scrolling, from highlighting it again.
                    if (highlightIds.contains(it.id)) {
                        (holder as? QuestionViewHolder)?.highlight()
                        highlightIds.remove(it.id)
                    }
                }
            }
        }
    }

    /**
     * Get question by adapter position.
     */
    private fun getQuestionForAdapterPos(adapterPos: Int): Question? {
        return (dataList.getOrNull(adapterPos) as? QuestionUiModel.QuestionData)?.data
    }

    fun setHighlightingQuestion(questionId: Int) {
        // Duplicate requests are ignored, so an id is queued at most once.
        if (!highlightIds.contains(questionId)) {
            highlightIds.add(questionId)
        }
    }

    /**
     * Only question rows count; an empty list or one with only header rows gives false.
     */
    fun hasUnreadQuestion(): Boolean = dataList.any { it is QuestionUiModel.QuestionData && !it.data.isRead }

    /**
     * Gives empty defaults for five callbacks, leaving only onQuestionClick and
     * onQuestionInfoClick for subclasses to implement.
     */
    abstract class InteractionListener : QuestionListAdapter.InteractionListener() {

        override fun onOpenQuestionClick(anchor: View, question: Question) {}

        override fun onExpiredQuestionClick(question: Question) {}

        override fun onRejectedQuestionClick(question: Question) {}

        override fun onRateClick(question: Question, score: Int?) {}

        override fun onPickedQuestionClick(question: Question) {}

        abstract override fun onQuestionClick(question: Question)

        abstract override fun onQuestionInfoClick(question: Question)

    }

    interface SearchListener : QuestionListAdapter.SearchListener {
        override fun onSearchSubjectClick(subject: SearchSubject)
    }

    class CategoryViewHolder(itemView: View) : RecyclerViewHolder<QuestionUiModel>(itemView) {

        private val title: TextView = itemView.findViewById(R.id.title)

        /**
         * A non-category item or a null name leaves the title untouched, so a recycled holder
         * keeps its previous text.
         */
        override fun bindData(data: QuestionUiModel?) {
            (data as? QuestionUiModel.CategoryData)?.name?.let {
                title.text = it
            }
        }
    }

    class QuestionDiffCallback(val oldList: List<QuestionUiModel>, val newList: List<QuestionUiModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Any two category rows, or any two search rows, count as the same item; only question
         * rows are matched by id. For example, old [category A] against new [category B] is one
         * item with changed contents, so it is rebound rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)
            return when {
                old is QuestionUiModel.CategoryData && new is QuestionUiModel.CategoryData -> true
                old is QuestionUiModel.SearchSubjectData && new is QuestionUiModel.SearchSubjectData -> true
                // A question row never matches a non-question row; a category row against a search
                // row reaches the else branch and also gives false, since neither is null.
                old is QuestionUiModel.QuestionData && new !is QuestionUiModel.QuestionData
                        || old !is QuestionUiModel.QuestionData && new is QuestionUiModel.QuestionData -> false
                old is QuestionUiModel.QuestionData && new is QuestionUiModel.QuestionData -> old.data.id == new.data.id
                else -> old == null && new == null
            }
        }

        /**
         * Only state, answerer id, latest message id, update time and read flag are compared, so a
         * change to any other question field does not rebind the row; search rows always compare
         * equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList.getOrNull(oldItemPosition)
            val new = newList.getOrNull(newItemPosition)
            return when {
                old is QuestionUiModel.CategoryData && new is QuestionUiModel.CategoryData -> old.name == new.name
                old is QuestionUiModel.SearchSubjectData && new is QuestionUiModel.SearchSubjectData -> true
                old is QuestionUiModel.QuestionData && new is QuestionUiModel.QuestionData -> {
                    old.data.aasmState == new.data.aasmState
                            && old.data.answeredBy?.id == new.data.answeredBy?.id
                            && old.data.latestMessage?.id == new.data.latestMessage?.id
                            && old.data.updatedAt == new.data.updatedAt
                            && old.data.isRead == new.data.isRead
                }
                else -> old == null && new == null
            }
        }
    }

    companion object {
        /**
         * Any view type other than 1 or 2 is built as a question holder in
         * onCreateContentViewHolder.
         */
        const val VIEW_TYPE_SEEKER = 1
        const val VIEW_TYPE_CATEGORY = 2
        const val VIEW_TYPE_QUESTION = 3
    }
}
