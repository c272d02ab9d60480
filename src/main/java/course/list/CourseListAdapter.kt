/*
 * Feeds a paginated RecyclerView with course rows of four kinds, and each row's viewType chooses
 * its holder. setData replaces the whole list and redraws it, and binding skips rows whose course
 * is null. Each holder gets one click listener when it is created. That listener looks up the row
 * by its current adapter position and routes the course to CourseClickListener: free rows go to
 * onFreeCourseClick, bought rows go to onBoughtCourseClick unless expired, and all others go to
 * onCourseClick.
 */
package course.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.BasePaginationAdapter
import app.datepicker.LoadMoreListener
import app.course.MyCourseViewHolder
import co.gallara.datamodel.model.course.Course

class CourseListAdapter(
    recyclerView: RecyclerView,
    loadMoreListener: LoadMoreListener,
    val listener: CourseClickListener) : BasePaginationAdapter<CourseListUiModel>(recyclerView, loadMoreListener) {

    companion object {
        /**
         * These values double as the viewType stored in each CourseListUiModel and are also read
         * by CourseItemDecoration.
         */
        const val TYPE_RECOMMEND = 0
        const val TYPE_BOUGHT = 1
        const val TYPE_NORMAL = 2
        const val TYPE_FREE = 3
    }

    private val items = ArrayList<CourseListUiModel>()

    override fun getContentItemCount() = items.size

    /**
     * Any value other than the four TYPE_ constants falls back to the normal holder in
     * onCreateContentViewHolder.
     */
    override fun getContentViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val course = items[position].course ?: return
        when (holder) {
            is CourseRecommendViewHolder -> holder.bind(items[position])
            is MyCourseViewHolder -> holder.bindData(course)
            is NormalCourseViewHolder -> holder.bind(items[position])
            is FreeCourseViewHolder -> holder.bind(items[position])
        }
    }

    override fun setData(dataList: List<CourseListUiModel>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RECOMMEND -> CourseRecommendViewHolder(parent)
            // Bought rows use MyCourseViewHolder, which is bound with the Course itself rather
            // than the UI model.
            TYPE_BOUGHT -> MyCourseViewHolder(parent)
            TYPE_FREE -> FreeCourseViewHolder(parent)
            else -> NormalCourseViewHolder(parent)
        }.apply { setupCourseClick(this) }
    }

    private fun setupCourseClick(holder: RecyclerView.ViewHolder) {
        holder.itemView.setOnClickListener {
            handleCourseClick(holder, it)
        }
    }

    private fun handleCourseClick(holder: RecyclerView.ViewHolder, view: View) {
        // The position is read at click time because rows may have moved since binding;
        // NO_POSITION means the holder no longer maps to a row.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        items[holder.adapterPosition].course?.run {
            when (holder) {
                is CourseRecommendViewHolder -> listener.onCourseClick(this, holder.adapterPosition)
                is NormalCourseViewHolder -> listener.onCourseClick(this, holder.adapterPosition)
                is FreeCourseViewHolder -> listener.onFreeCourseClick(this, holder.adapterPosition)
                is MyCourseViewHolder -> if (enrollStatus == "expired") {
                    listener.onCourseClick(this, holder.adapterPosition)
                } else {
                    listener.onBoughtCourseClick(this, holder.adapterPosition)
                }
            }
        }

    }


    interface CourseClickListener {
        fun onCourseClick(course: Course, position: Int)
        fun onFreeCourseClick(course: Course, position: Int)
        fun onBoughtCourseClick(course: Course, position: Int)
    }

}
