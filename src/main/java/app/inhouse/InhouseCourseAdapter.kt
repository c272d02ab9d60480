/*
 * Lists courses by name and picture and passes the tapped course to the onCourseClick callback
 * given to the constructor. setData replaces the whole list and redraws it. onCreateViewHolder
 * always builds a CourseViewHolder, which is why the cast in onBindViewHolder holds.
 */
package app.inhouse

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import app.ui3.setPictureSource
import co.gallara.datamodel.model.course.Course

class InhouseCourseAdapter(private val onCourseClick: (Course) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val courses = ArrayList<Course>()

    override fun getItemCount(): Int = courses.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CourseViewHolder).bindData(courses[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = CourseViewHolder(parent)

    fun setData(data: List<Course>) {
        courses.clear()
        courses.addAll(data)
        notifyDataSetChanged()
    }

    inner class CourseViewHolder(parent: ViewGroup) : BaseViewHolder<Course>(parent.inflate(R.layout.item_inhouse_course)) {

        override fun bindData(data: Course) {
            with(itemView) {
                findViewById<TextView>(R.id.lessonName).text = data.name
                findViewById<ImageView>(R.id.image).apply {
                    setPictureSource(data.picture, 140.dp())
                }

                // The listener is set again on every bind, so a recycled row reports the course it
                // currently shows and not an earlier one.
                setOnClickListener { onCourseClick(data) }
            }
        }
    }
}
