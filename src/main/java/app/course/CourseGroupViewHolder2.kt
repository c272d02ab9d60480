/*
 * Shows a titled, horizontally scrolling row of courses, with a "more" button that appears only
 * when the group says it has more. The holder owns an inner adapter created once in init. bindData
 * copies the group's courses into that adapter and stores the group's course click callback, which
 * the adapter then reads on every item tap.
 */
package app.course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.HomeSectionUi.CourseGroupUi
import course.list.CourseItemDecoration
import app.resources.LayoutIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIfAndSetup
import app.ui3.measureHorizontalMinimumHeightWhenScroll
import co.gallara.datamodel.model.course.Course
import kotlinx.android.synthetic.main.holder_course_dashboard_coursegroup.view.*

class CourseGroupViewHolder2(parent: ViewGroup) : BaseViewHolder<CourseGroupUi>(
    LayoutInflater.from(parent.context).inflate(LayoutIds.holder_course_dashboard_coursegroup, parent, false)
) {

    private var currentData: CourseGroupUi? = null
    // Set on each bind and read by the inner adapter's item click handler, so a bind must happen
    // before any item tap.
    private lateinit var courseClickAction: (Course) -> Unit

    init {
        // The adapter is created once here, and bindData casts it back to CourseGroupAdapter, so
        // it must not be replaced elsewhere.
        itemView.recyclerView.apply {
            adapter = CourseGroupAdapter()
            addItemDecoration(CourseItemDecoration(16.dp(), 8.dp()))
            measureHorizontalMinimumHeightWhenScroll()
        }
    }

    override fun bindData(data: CourseGroupUi) {
        currentData = data
        courseClickAction = data.courseClickAction

        itemView.title.text = data.title
        (itemView.recyclerView.adapter as CourseGroupAdapter).setData(data.courses)

        // The listener captures the data from this bind, so a recycled holder reports the group it
        // currently shows.
        itemView.more.visibleIfAndSetup(data.hasMore) { button -> button.setOnClickListener { onMoreClicked(data, it) } }
    }

    private fun onMoreClicked(data: CourseGroupUi, view: View) {
        // If leadGroupId is null, the function returns before the action is invoked, so the tap
        // does nothing.
        data.moreCourseClickAction.invoke(data.title to (data.leadGroupId ?: return))
    }

    // Declared inner so it can read the outer holder's courseClickAction.
    inner class CourseGroupAdapter : RecyclerView.Adapter<CourseGroupViewHolder>() {

        private val courses = mutableListOf<Course>()

        override fun getItemCount(): Int = courses.size

        /**
         * Replaces the whole list in the adapter's own list and redraws every item, rather than
         * computing which items changed.
         */
        fun setData(data: List<Course>) {
            courses.clear()
            courses.addAll(data)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: CourseGroupViewHolder, position: Int) {
            holder.bindData(courses[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseGroupViewHolder {
            return CourseGroupViewHolder(parent).apply {
                // The listener is attached once per created holder. It looks up the position at
                // click time, so recycled holders still map to the right course.
                itemView.setOnClickListener { onItemClicked(this, it) }
            }
        }

        private fun onItemClicked(holder: CourseGroupViewHolder, view: View) {
            // -1 is RecyclerView.NO_POSITION, for example while an item is being removed; such
            // taps are ignored.
            if (holder.adapterPosition != -1) {
                courseClickAction.invoke(courses[holder.adapterPosition])
            }
        }
    }
}
