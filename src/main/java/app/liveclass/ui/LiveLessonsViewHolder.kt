/*
 * Shows upcoming live lessons as a horizontal list inside one section row. setup puts an
 * UpcomingLessonsAdapter on the inner RecyclerView, and bindData stores the section's click action
 * before handing the lessons to that adapter. The inner holders call back through the stored
 * action, so bindData must run before any lesson can be tapped.
 */
package app.liveclass.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.content.HomeSectionUi.UpcomingLessonsUi
import course.list.CourseItemDecoration
import app.ui2.dp
import app.home2.LiveLessonViewHolder
import app.resources.R
import co.drasalix.gallara.feature.mylearning.HorizontalSectionViewHolder
import co.gallara.datamodel.model.live.LiveLesson

class LiveLessonsViewHolder(parent: ViewGroup) : HorizontalSectionViewHolder<UpcomingLessonsUi>(parent) {

    /**
     * Being lateinit, this throws if it is read before the first bindData assigns it.
     */
    private lateinit var liveLessonClickAction: (liveLesson: LiveLesson) -> Unit

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        CourseItemDecoration(16.dp(), 6.dp())

    override fun setup(view: RecyclerView) = view.run {
        adapter = UpcomingLessonsAdapter()
    }

    override fun bindData(data: UpcomingLessonsUi) {
        liveLessonClickAction = data.liveLessonClickAction
        (itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as UpcomingLessonsAdapter).setData(data.liveLessons)
    }

    /**
     * It is an inner class so that its holders read the enclosing holder's liveLessonClickAction,
     * which holds the value from the latest bind.
     */
    inner class UpcomingLessonsAdapter : RecyclerView.Adapter<LiveLessonViewHolder>() {

        private val lessons = mutableListOf<LiveLesson>()

        override fun getItemCount(): Int = lessons.size

        override fun onBindViewHolder(holder: LiveLessonViewHolder, position: Int) = holder.bindData(lessons[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveLessonViewHolder {
            // The second argument of the callback is ignored.
            return LiveLessonViewHolder(parent) { liveLesson, _ -> liveLessonClickAction(liveLesson) }
        }

        /**
         * Copies the given items into the adapter's own list and redraws every row, so later
         * changes to the caller's list do not reach the adapter.
         */
        fun setData(data: List<LiveLesson>) {
            lessons.clear()
            lessons.addAll(data)
            notifyDataSetChanged()
        }
    }
}
