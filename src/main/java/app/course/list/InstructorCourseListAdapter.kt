/*
 * Renders a mixed list of SubItem rows (titles, courses and live topics) in one RecyclerView.
 * getItemViewType maps each item's subtype to a constant, onCreateViewHolder builds the matching
 * holder for that constant, and onBindViewHolder casts the item back to the subtype that holder
 * expects. setData copies the new items into the internal list and redraws every row.
 */
package app.course.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import instructorprofile.CourseItemViewHolder
import instructorprofile.LiveTopicItemViewHolder
import instructorprofile.SubTitleViewHolder

class InstructorCourseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_SUB_TITLE = 1
        private const val TYPE_SUB_COURSE = 2
        private const val TYPE_SUB_LIVETOPIC = 3
    }

    private val list = mutableListOf<SubItem>()

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is SubItem.SubTitle -> TYPE_SUB_TITLE
            is SubItem.SubCourse -> TYPE_SUB_COURSE
            is SubItem.SubLiveTopic -> TYPE_SUB_LIVETOPIC
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindData = list[position]
        // Each cast relies on the holder at this position having been created from the same item's
        // view type; if the list changes without a notify call, a holder can meet an item of
        // another subtype and the cast throws.
        when (holder) {
            is SubTitleViewHolder -> holder.bindData(bindData as SubItem.SubTitle)
            is CourseItemViewHolder -> holder.bindData(bindData as SubItem.SubCourse)
            is LiveTopicItemViewHolder -> holder.bindData(bindData as SubItem.SubLiveTopic)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SUB_TITLE -> SubTitleViewHolder(parent)
            TYPE_SUB_COURSE -> CourseItemViewHolder(parent)
            else -> LiveTopicItemViewHolder(parent)
        }
    }

    fun setData(newList: List<SubItem>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }
}
