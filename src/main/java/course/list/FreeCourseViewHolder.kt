/*
 * Binds a free-course row: the course picture, its name, and the title and length of its first
 * previewable lesson.
 */
package course.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.getTimerString
import app.ui3.setPictureSource

import co.drasalix.gallara.view.RatioImageView

class FreeCourseViewHolder(parent: ViewGroup) :
    CourseViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_free_course, parent, false)) {

    override fun bind(data: CourseListUiModel) {
        // Rows without a course are left unchanged, keeping whatever a recycled view showed.
        val course = data.course ?: return
        itemView.findViewById<RatioImageView>(ViewIds.image).setPictureSource(course.picture, dp(100))

        itemView.findViewById<TextView>(ViewIds.title).text = course.name

        itemView.findViewById<TextView>(ViewIds.lessonName).text = course.firstPreviewableLesson?.title
        // With no previewable lesson, a duration of 0L goes to the timer string.
        itemView.findViewById<TextView>(ViewIds.totalTime).text = getTimerString(duration = course.firstPreviewableLesson?.duration ?: 0L)
    }
}
