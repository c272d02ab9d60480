/*
 * Inflates the intro subtitle row and fills its one text view with the subtitle name on each bind.
 */
package app.course2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder

class CourseSubtitleViewHolder(parent: ViewGroup) : BaseViewHolder<CourseIntroItem.SubtitleUi>(
    LayoutInflater.from(parent.context).inflate(
        LayoutIds.holder_course_intro_subtitle, parent, false
    )
) {

    /**
     * The view is looked up again on every bind rather than cached.
     */
    override fun bindData(data: CourseIntroItem.SubtitleUi) {
        itemView.findViewById<TextView>(ViewIds.subtitle).text = data.name
    }
}
