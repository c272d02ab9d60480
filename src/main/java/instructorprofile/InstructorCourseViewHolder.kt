/*
 * Shows the instructor's course section as a titled, nested course list. The
 * InstructorCourseListAdapter is created once when the holder is built, and each bindData call
 * only replaces its contents.
 */
package instructorprofile

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course.list.InstructorCourseListAdapter
import app.course.list.InstructorTab.CourseSection
import app.resources.R
import app.ui2.inflate

class InstructorCourseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_instructor_profile_course)) {
    init {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = InstructorCourseListAdapter()
    }

    fun bindData(data: CourseSection) {
        itemView.findViewById<TextView>(R.id.title).text = data.tabTitle

        // The cast depends on init having set this adapter type on the same RecyclerView.
        val adapter = itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as InstructorCourseListAdapter
        adapter.setData(data.courseList)
    }
}
