/*
 * Binds a list of search subjects into one row's horizontal bubble view, passing the optional
 * search listener on for subject clicks; a null list leaves the view as it was.
 */
package co.drasalix.gallara.feature.qa.list

import android.view.View

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.RecyclerViewHolder
import co.drasalix.gallara.view.HorizontalScrollBubbleView
import co.gallara.datamodel.model.question.subject.SearchSubject

class SearchSubjectsViewHolder(
    itemView: View,
    private val listener: QuestionAdapter.SearchListener?
) : RecyclerViewHolder<List<SearchSubject>>(itemView) {

    private val horizontalScrollBubbleView = itemView.findViewById<HorizontalScrollBubbleView>(R.id.content)

    init {
        // Set once at creation, so every bind of this holder keeps the same tag.
        itemView.setTag(R.id.question_list_divider, 4)
    }

    override fun bindData(data: List<SearchSubject>?) {
        data?.let {
            horizontalScrollBubbleView?.setDataAndInit(data, listener)
        }
    }
}
