/*
 * Lists preview lessons in a RecyclerView. Each row shows the lesson's name and, when the lesson
 * has a start time and the list is not for a semester, its date and a lowercased 12-hour time.
 */
package bundle.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.transaction.student.PreviewLesson
import app.resources.ViewIds
import app.ui2.visibleIfAndSetup
import app.ui3.getFormatTime12Hour
import app.ui3.getFormatYearDate

class LessonListAdapter(
    val lessons: List<PreviewLesson>,
    val isSemester: Boolean
) :
    RecyclerView.Adapter<PreviewLessonViewHolder>() {

    override fun getItemCount(): Int = lessons.size

    override fun onBindViewHolder(holder: PreviewLessonViewHolder, position: Int) {
        val lesson = lessons[position]
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.lessonName).text = lesson.name
            // The condition rules out a null or empty startAt before the two !! reads run. When
            // isSemester is true, the start line stays hidden even if a time exists.
            findViewById<TextView>(ViewIds.lessonStartAt).visibleIfAndSetup(lesson.startAt.isNullOrEmpty().not() && !isSemester) {
                text = "${getFormatYearDate(lesson.startAt!!)} - ${
                    getFormatTime12Hour(lesson.startAt!!).lowercase()
                }"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewLessonViewHolder =
        PreviewLessonViewHolder(parent)
}
