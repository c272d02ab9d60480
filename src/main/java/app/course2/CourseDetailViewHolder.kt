/*
 * Binds a course-detail row whose inner RecyclerView lists detail entries and collapses to a fixed
 * height, with a mask and a "view more" link, when the content is taller. The inner adapter and
 * its decoration are attached once in init, so bindData only swaps the data. Each bind resets the
 * list to WRAP_CONTENT and then posts applyCollapse, so the height is measured after the next
 * layout pass. Tapping "view more" hands the detail list back through the DetailUi callback.
 */
package app.course2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.course2.CourseDetailAdapter2 as DetailViewAdapter
import course.detail.ui.CourseDetailUiState.DetailUi

class CourseDetailViewHolder(parent: ViewGroup) :
    BaseViewHolder<DetailUi>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.holder_course_detail, parent, false)
    ) {

    /**
     * Height from dp(240), used both as the threshold for collapsing and as the height the list is
     * clamped to.
     */
    private val collapsedHeight = dp(240)

    init {
        // The adapter is created once per holder, so bindData can cast and reuse it instead of
        // building one on every bind.
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = DetailViewAdapter()
            addItemDecoration(DetailViewAdapter.DetailItemDecoration())
        }
    }

    // Caps the list at collapsedHeight and shows the mask and "view more" only when the content is taller.
    private fun applyCollapse(root: View) {
        // Reads the laid-out height, so it only has meaning after layout, which is why bindData
        // calls this from post. Content exactly equal to collapsedHeight counts as fitting and
        // stays uncollapsed.
        if (root.findViewById<RecyclerView>(ViewIds.recyclerView).height > collapsedHeight) {
            root.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
                setViewHeight(this, collapsedHeight)
            }
            listOf<View>(
                root.findViewById<View>(ViewIds.mask),
                root.findViewById<TextView>(ViewIds.viewMore)
            ).forEach { it.visibility = View.VISIBLE }
        } else {
            // GONE rather than INVISIBLE, so a short list reserves no space for the mask or the
            // link.
            listOf<View>(
                root.findViewById<View>(ViewIds.mask),
                root.findViewById<TextView>(ViewIds.viewMore)
            ).forEach { it.visibility = View.GONE }
        }
    }

    private fun onViewMoreClick(data: DetailUi, v: View) {
        // Passes the complete details list, not just the part visible in the collapsed height.
        data.viewMoreClickEvent.invoke(data.details)
    }

    private fun setViewHeight(view: View, height: Int) {
        view.layoutParams.apply {
            this.height = height
            // Assigning layoutParams back makes the view request a new layout; changing the height
            // field alone would not.
            view.layoutParams = this
        }
    }

    override fun bindData(data: DetailUi) {
        itemView.apply {
            (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as DetailViewAdapter).apply {
                // Casts the adapter set in init; any other adapter type here would throw
                // ClassCastException.
                setData(data.details)
            }
            findViewById<RecyclerView>(ViewIds.recyclerView).apply {
                // A recycled holder may still have the collapsed height from an earlier bind,
                // which would measure as exactly collapsedHeight and never exceed it, so the
                // height is reset before measuring.
                setViewHeight(this, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            findViewById<RecyclerView>(ViewIds.recyclerView).apply {
                // Deferred so applyCollapse sees the height measured for the new data.
                post {
                    applyCollapse(itemView)
                }
            }

            findViewById<TextView>(ViewIds.viewMore).apply {
                setOnClickListener { onViewMoreClick(data, it) }
            }
        }
    }
}
