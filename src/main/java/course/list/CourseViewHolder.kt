/*
 * Base holder: each course row type binds a CourseListUiModel through bind.
 */
package course.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: CourseListUiModel)
}
