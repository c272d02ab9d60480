/*
 * Drives the instructor profile's section list: each InstructorTab becomes one row whose layout is
 * chosen by subtype, and anything that is not About, Course or Tutor is shown as a footer. setData
 * replaces all rows, while notifyUpdateQuota refreshes only the tutor row. Attach and detach
 * events are passed on as adapter positions to the ViewAttachListener given at construction.
 */
package app.course.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import instructorprofile.InhouseTutorViewHolder
import instructorprofile.InstructorAboutViewHolder
import instructorprofile.InstructorCourseViewHolder
import instructorprofile.InstructorFooterViewHolder

class InstructorTabsAdapter(private val tabHelper: ViewAttachListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ABOUT = 1
        private const val TYPE_COURSE = 2
        private const val TYPE_TUTOR = 3
        private const val TYPE_FOOTER = 4
    }

    private val list = mutableListOf<InstructorTab>()

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        // EmptySection falls to TYPE_FOOTER; the footer holder matches no branch in
        // onBindViewHolder, so it is never bound.
        return when {
            list[position] is InstructorTab.AboutSection -> TYPE_ABOUT
            list[position] is InstructorTab.CourseSection -> TYPE_COURSE
            list[position] is InstructorTab.TutorSection -> TYPE_TUTOR
            else -> TYPE_FOOTER
        }
    }

    /**
     * Rebinds only the first TutorSection row: for [About, Course, Tutor, Empty] it notifies
     * position 2, and with no tutor row indexOfFirst gives -1, so the method returns without
     * notifying.
     */
    fun notifyUpdateQuota() {
        val targetPosition = list.indexOfFirst { it is InstructorTab.TutorSection }.takeIf { it >= 0} ?: return
        notifyItemChanged(targetPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindData = list[position]
        when (holder) {
            is InstructorAboutViewHolder -> holder.bindData(bindData as InstructorTab.AboutSection)
            is InstructorCourseViewHolder -> holder.bindData(bindData as InstructorTab.CourseSection)
            is InhouseTutorViewHolder -> holder.bindData(bindData as InstructorTab.TutorSection)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ABOUT -> InstructorAboutViewHolder(parent)
            TYPE_COURSE -> InstructorCourseViewHolder(parent)
            TYPE_TUTOR -> InhouseTutorViewHolder(parent)
            else -> InstructorFooterViewHolder(parent)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be RecyclerView.NO_POSITION (-1) when the holder's position is not
        // currently known, so the listener may receive that value.
        tabHelper.onViewAttachedToWindow(holder.adapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        tabHelper.onViewDetachedFromWindow(holder.adapterPosition)
    }

    fun setData(data: List<InstructorTab>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }
}
