/*
 * Keeps a one-shot set of question ids to highlight in a paged question list: callers queue an id,
 * and the next view holder bound to that id highlights itself and clears the entry.
 */
package app.fennelix

import adapter.BasePaginationAdapter
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.LoadMoreListener
import app.emptystate.QuestionViewHolder

/**
 * 题目列表 Adapter 的基类
 */
abstract class BaseQuestionAdapter<T>(recyclerView: RecyclerView, loadMoreListener: LoadMoreListener)
    : BasePaginationAdapter<T>(recyclerView, loadMoreListener) {

    private val highlightedQuestionIds = arrayListOf<Int>()
    //记录需要高亮的question_id
    fun setHighlightingQuestion(questionId: Int) {
        // Duplicate ids are ignored, so queueing an id twice still yields a single highlight.
        if (!highlightedQuestionIds.contains(questionId)) {
            highlightedQuestionIds.add(questionId)
        }
    }

    //找到当前question_id, highlight当前控件，并且去除高亮
    protected fun QuestionViewHolder.applyHighlight(questionId: Int) {
        if (highlightedQuestionIds.contains(questionId)) {
            highlight()
            highlightedQuestionIds.remove(questionId)
        }
    }

}
