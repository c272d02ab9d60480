/*
 * Shows a row of related courses inside one item of the course detail list. The holder creates a
 * RelativeCourseAdapter once in init. bindData stores the click callback and replaces the
 * adapter's course list. A tap on a course card looks the course up by adapter position, calls the
 * stored callback and sends a recommendation-click tracking event.
 */
package app.course2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseGroupViewHolder
import app.course.CourseTracker
import course.list.CourseItemDecoration
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import co.gallara.datamodel.model.course.Course
import course.detail.ui.CourseDetailUiState

class RelativeCoursesViewHolder(parent: ViewGroup) : BaseViewHolder<CourseDetailUiState.RelatedCoursesUi>(
    LayoutInflater.from(parent.context).inflate(
        LayoutIds.holder_relative_courses, parent, false
    )
) {

    /**
     * Set on each bind, and the inner adapter reads it on every tap, so clicks use the callback
     * from the latest bind. Courses are filled only from bindData after this is assigned, so no
     * card exists to tap before it is set.
     */
    private lateinit var relativeCourseClickEvent: (Course) -> Unit

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = RelativeCourseAdapter()
            addItemDecoration(
                CourseItemDecoration(dp(16), dp(8))
            )
        }
    }

    override fun bindData(data: CourseDetailUiState.RelatedCoursesUi) {
        relativeCourseClickEvent = data.relativeCourseClickEvent

        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            (adapter as RelativeCourseAdapter).setData(data.courses)
        }
    }

    inner class RelativeCourseAdapter : RecyclerView.Adapter<CourseGroupViewHolder>() {

        private val courses = mutableListOf<Course>()

        override fun getItemCount(): Int = courses.size

        /**
         * Replaces the whole list and redraws every item. Empty lists and duplicates are taken as
         * given.
         */
        fun setData(data: List<Course>) {
            courses.clear()
            courses.addAll(data)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: CourseGroupViewHolder, position: Int) {
            holder.bindData(courses[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseGroupViewHolder =
            CourseGroupViewHolder(parent).apply {
                // Each created holder gets one listener, which looks the course up at tap time, so
                // a recycled holder reports its current item.
                itemView.setOnClickListener { onItemClick(this, this@RelativeCourseAdapter, this@RelativeCoursesViewHolder, it) }
            }

        private fun onItemClick(
            holder: CourseGroupViewHolder,
            courseAdapter: RelativeCourseAdapter,
            owner: RelativeCoursesViewHolder,
            view: View
        ) {
            // A holder that is being removed or is not yet laid out has no position, so the tap is
            // dropped rather than indexing the list with -1.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            val data = courseAdapter.courses[holder.adapterPosition]

            owner.relativeCourseClickEvent(data)
            // Tracking uses a one-based position, so the first card reports 1.
            CourseTracker.trackCourseRecommendationClick(data, holder.adapterPosition + 1)
        }
    }
}
