/*
 * Binds the course detail contact row. A tap on the button runs the contactUsEvent of the most
 * recently bound item, because the listener is replaced on every bind.
 */
package app.course2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import course.detail.ui.CourseDetailUiState

class ContactUsViewHolder(parent: ViewGroup) : BaseViewHolder<CourseDetailUiState.ContactUsUi>(
    LayoutInflater.from(parent.context)
        .inflate(LayoutIds.holder_course_contact_us, parent, false)
) {
    override fun bindData(data: CourseDetailUiState.ContactUsUi) {
        itemView.findViewById<TextView>(ViewIds.contactBtn).setOnClickListener {
            data.contactUsEvent.invoke()
        }
    }
}
