/*
 * Binds a list of search subjects to a horizontally scrolling bubble view and passes the optional
 * search listener along.
 */
package app.emptystate

import android.view.View
import app.resources.ViewIds
import app.ui.BaseViewHolder
import co.drasalix.gallara.view.HorizontalScrollBubbleView
import co.gallara.datamodel.model.question.subject.SearchSubject

class SubjectBubbleViewHolder(itemView: View, private val listener: QuestionListAdapter.SearchListener?) :
        BaseViewHolder<List<SearchSubject>>(itemView) {
    private val bubbleView = itemView.findViewById<HorizontalScrollBubbleView>(ViewIds.content)

    override fun bindData(data: List<SearchSubject>) {
        // If the item layout has no view with that id, binding does nothing.
        bubbleView?.setDataAndInit(data, listener)
    }

}
