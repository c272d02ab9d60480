/*
 * Shows one course overview content row: an optional icon loaded from iconUrl, plus the content
 * text.
 */
package app.course2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui3.setImageInside
import course.detail.ui.CourseDetailUiState

class ContentViewHolder(parent: ViewGroup) : BaseViewHolder<CourseDetailUiState.CourseIntroOverviewContentUi>(
    LayoutInflater.from(parent.context)
        .inflate(LayoutIds.holder_course_content, parent, false)) {

    override fun bindData(data: CourseDetailUiState.CourseIntroOverviewContentUi) {
        val content = data.content
        // also returns its non-null receiver, so the elvis branch runs only when takeIf yields
        // null, that is, only for an empty iconUrl.
        itemView.apply {
            // With an empty iconUrl the ImageView is cleared so it does not keep an image it
            // already held.
            content.iconUrl.takeIf { it.isNotEmpty() }?.also { iconUrl ->
                findViewById<ImageView>(ViewIds.icon).setImageInside(iconUrl)
            } ?: findViewById<ImageView>(ViewIds.icon).setImageDrawable(null)
            // The text is set on every bind, so a recycled holder never shows the previous item's
            // text.
            findViewById<TextView>(ViewIds.contentText).text = content.content
        }
    }
}
