/*
 * Binds an FAQ row whose description opens and closes on tap. The expanded flag lives in the
 * holder, so each bind resets it to collapsed before the first apply, and each tap flips it and
 * then reports through the model's expand callback.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import kotlinx.android.synthetic.main.holder_topic_faq.view.*

class FaqViewHolder(parent: ViewGroup) : BaseViewHolder<DetailUiModel.FaqUi>
    (LayoutInflater.from(parent.context).inflate(R.layout.holder_topic_faq, parent, false)) {
    private var expanded = false

    private fun applyExpanded(view: View, isExpanded: Boolean) = with(view) {
        description.visibleIf(isExpanded)
        // The arrow sits at -90 degrees when open and 90 when closed.
        arrow.rotation = if (isExpanded) -90f else 90f
        expanded = isExpanded
    }

    override fun bindData(data: DetailUiModel.FaqUi) {
        expanded = false

        val faq = data.faq

        with(itemView) {
            title.text = faq.title
            description.text = faq.description
            applyExpanded(this, expanded)
            setOnClickListener {
                applyExpanded(this, !expanded)
                data.expandEvent.invoke()
            }
        }
    }
}
