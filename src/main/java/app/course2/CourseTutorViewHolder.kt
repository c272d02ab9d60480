/*
 * Binds a tutor row: it shows the tutor's name and a circular avatar, and reports taps on the
 * whole row to the row's own instructor callback.
 */
package app.course2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui3.setPictureSource
import co.gallara.datamodel.model.instructor.Instructor
import course.detail.ui.CourseDetailUiState
import de.hdodenhof.circleimageview.CircleImageView

class CourseTutorViewHolder(parent: ViewGroup) :
    BaseViewHolder<CourseDetailUiState.TutorUi>(
        LayoutInflater.from(parent.context).inflate(gen.R.layout.holder_course_tutor, parent, false)
    ) {
    /**
     * Hands the tutor to the row's callback, which the view model turns into instructorClickEvent.
     */
    private fun onTutorClick(data: CourseDetailUiState.TutorUi, tutor: Instructor, view: View) {
        data.instructorClickEvent(tutor)
    }

    override fun bindData(data: CourseDetailUiState.TutorUi) {
        val itemData = data.tutor
        with(itemView) {
            // The listener is replaced on every bind, so a recycled holder always reports the
            // tutor of the row it now shows.
            setOnClickListener { onTutorClick(data, itemData, it) }
            itemView.findViewById<CircleImageView>(gen.R.id.avatar).apply {
                // The picture is loaded as a circle at 56dp.
                setPictureSource(itemData.picture, dp(56), isCircledImage = true)
            }
            itemView.findViewById<TextView>(gen.R.id.name).text = itemData.name
        }
    }
}
