/*
 * Binds an expandable FAQ row: title and description text are set, and tapping the row toggles the
 * description and turns the arrow. Every bind resets the row to collapsed, because the holder is
 * recycled and the expanded flag would otherwise carry over from the previous item.
 */
package app.course2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import course.detail.ui.CourseDetailUiState.FaqUi

class CourseFaqViewHolder(parent: ViewGroup) :
    BaseViewHolder<FaqUi>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.holder_course_intro_faq, parent, false)
    ) {

    /**
     * Written only by applyExpanded and by the reset at the start of bindData.
     */
    private var expanded: Boolean = false

    private fun onItemClick(root: View, data: FaqUi, v: View) {
        // Toggles from the stored flag and then fires expandEvent, which takes no argument, so
        // listeners are not told the new state.
        applyExpanded(root, !expanded)
        data.expandEvent.invoke()
    }

    private fun applyExpanded(view: View, isExpanded: Boolean) {
        view.findViewById<TextView>(ViewIds.description)
            .visibleIf(isExpanded)

        view.findViewById<ImageView>(ViewIds.arrow)
            .rotation = if (!isExpanded) 90f else -90f

        this.expanded = isExpanded
    }

    override fun bindData(data: FaqUi) {
        expanded = false

        val faq = data.faq
        itemView.apply {
            findViewById<TextView>(ViewIds.title).apply {
                text = faq.title
            }

            findViewById<TextView>(ViewIds.description).apply {
                text = faq.content
            }

            applyExpanded(itemView, expanded)

            setOnClickListener {
                onItemClick(itemView, data, it)
            }
        }
    }
}
