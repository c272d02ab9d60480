/*
 * Binds a section title row by putting the row's title into the sectionTitle text view of the
 * holder_course_intro_section layout.
 */
package app.course2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.ui.BaseViewHolder
import course.detail.ui.CourseDetailUiState

class CourseIntroSectionViewHolder(parent: ViewGroup) :
    BaseViewHolder<CourseDetailUiState.SectionTitleUi>(
        LayoutInflater.from(parent.context)
            .inflate(gen.R.layout.holder_course_intro_section, parent, false)
    ) {

    override fun bindData(data: CourseDetailUiState.SectionTitleUi) {
        itemView.findViewById<TextView>(gen.R.id.sectionTitle).text = data.title
    }
}
