/*
 * Adds two course-group row types to SectionAdapter. View type 10 builds a CourseGroupViewHolder2
 * and type 11 builds a SingleCourseGroupViewHolder; every other type falls through to the base
 * adapter. When a row is bound, its item is cast to the HomeSectionUi subtype that matches the
 * holder. CourseItemDecoration adds spacing around these two row types.
 */
package app.course

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.content.HomeSectionUi
import app.content.SectionAdapter
import app.datepicker.LoadMoreListener
import app.ui2.dp

class CourseDashboardAdapter(
    recyclerView: RecyclerView,
    listener: LoadMoreListener,
    lifecycleCoroutineScope: LifecycleCoroutineScope
) : SectionAdapter(recyclerView, listener, lifecycleCoroutineScope) {

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            10 -> CourseGroupViewHolder2(parent)
            11 -> SingleCourseGroupViewHolder(parent)
            else -> super.onCreateContentViewHolder(parent, viewType)
        }
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CourseGroupViewHolder2 -> {
                // The cast assumes that a type-10 row holds a CourseGroupUi. Any other item type
                // throws ClassCastException.
                holder.bindData(getDataList()[position] as HomeSectionUi.CourseGroupUi)
            }
            is SingleCourseGroupViewHolder -> {
                holder.bindData(getDataList()[position] as HomeSectionUi.SingleCourseGroupUi)
            }
            else -> {
                super.onBindContentViewHolder(holder, position)
            }
        }
    }

    class CourseItemDecoration : SectionAdapter.ItemSpacingDecoration() {

        override fun getItemViewTypeOffsets(viewType: Int, position: Int, parent: RecyclerView) {
            // View type of the row above, or null for the first row.
            val previousItemType = parent.adapter!!.run {
                (position - 1).let { previousPosition ->
                    if (previousPosition < 0) null else getItemViewType(previousPosition)
                }
            }

            when (viewType) {
                10, 11 -> {
                    // A course-group row gets 8dp on top only when the row above has view type 1,
                    // and it always gets 32dp below. For example, a type-1 row followed by a
                    // type-10 row gives the type-10 row 8dp on top and 32dp below.
                    if (previousItemType == 1) {
                        setTop(dp(8))
                    }
                    setBottom(dp(32))
                }
                else -> Unit
            }
        }
    }
}
