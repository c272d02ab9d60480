/*
 * Shows a home-screen section of courses as a horizontal, scrollable row with a "see more"
 * control. The constructor inflates the section layout, wires "see more" to the listener's
 * courseSeeMoreEvent and installs a single inner adapter. After that, bind only replaces the
 * adapter's list. Tapping a course card looks the course up by its adapter position, posts it to
 * watchCourseIntroEvent and reports the click to HomeTracker.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseGroupViewHolder
import app.home.EdgeSpacingDecoration
import app.home.HomeTracker
import app.resources.LayoutIds
import app.resources.ViewIds
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.HomeData

class CourseSectionViewHolder(parent: ViewGroup, listener: HomeSection.CourseSection?) :
    HomeItemViewHolder<HomeData.CourseSection, HomeSection.CourseSection>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.holder_home_course_section, parent, false),
        listener
    ) {

    /**
     * Setup runs once per holder, not on each bind, so a recycled holder keeps one adapter and one
     * spacing decoration; moving this into bind would stack another decoration on every rebind.
     */
    init {
        with(itemView.findViewById<TextView>(ViewIds.seeMore)) {
            setOnClickListener { view -> onSeeMoreClick(listener, view) }
        }
        with(itemView.findViewById<RecyclerView>(ViewIds.recyclerView)) {
            // bind casts the adapter back to HomeCourseAdapter, so installing any other adapter
            // type here makes bind throw ClassCastException.
            adapter = HomeCourseAdapter()
            addItemDecoration(EdgeSpacingDecoration())
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    private fun onSeeMoreClick(listener: HomeSection.CourseSection?, view: View) {
        // With a null listener or a null courseSeeMoreEvent the tap does nothing.
        listener?.courseSeeMoreEvent?.call()
    }

    override fun bind(data: HomeData.CourseSection) {
        val adapter = itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as HomeCourseAdapter
        adapter.setData(data.courses)
    }

    /**
     * Declared inner so onItemClick can reach the outer holder's event.
     */
    inner class HomeCourseAdapter : RecyclerView.Adapter<CourseGroupViewHolder>() {
        private val courses = mutableListOf<Course>()

        /**
         * Copies the items into its own list instead of keeping the caller's, then redraws the
         * whole row.
         */
        fun setData(data: List<Course>) {
            courses.clear()
            courses.addAll(data)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return courses.size
        }

        override fun onBindViewHolder(holder: CourseGroupViewHolder, position: Int) {
            holder.bindData(courses[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CourseGroupViewHolder(parent).apply {
                itemView.setOnClickListener { onItemClick(this) }
            }

        private fun onItemClick(holder: CourseGroupViewHolder) {
            // adapterPosition is NO_POSITION (-1) while the item is being removed or is not laid
            // out yet, and indexing courses with -1 would throw, so such taps are ignored.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                val course = this@HomeCourseAdapter.courses[holder.adapterPosition]
                event?.watchCourseIntroEvent?.value = course
                HomeTracker.trackHomeCourseClick(course)
            }
        }
    }
}
