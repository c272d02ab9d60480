/*
 * Paged list adapter for a course's announcements, where each announcement arrives as a flat run
 * of title, author info and details items. Content rows are counted, typed, created and bound
 * through the base class's content hooks. The view type comes from the item's subclass, and the
 * holder is chosen from that type. SpacingDecoration reads the same view types to pad each row.
 */
package app.obvevan

import adapter.BasePaginationAdapter
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course2.CourseDetailViewHolder
import app.course2.CourseIntroSectionViewHolder
import app.datepicker.LoadMoreListener
import app.ui2.dp
import course.detail.ui.CourseDetailUiState

internal class AnnouncementsAdapter(recyclerView: RecyclerView, loadMoreListener: LoadMoreListener) :
    BasePaginationAdapter<CourseDetailUiState>(recyclerView, loadMoreListener) {

    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            val itemPosition = parent.getChildAdapterPosition(view)
            // Views with no adapter position (-1) get no offsets set here.
            if (itemPosition < 0) return

            val adapter = parent.adapter!!
            val itemCount = adapter.itemCount
            val itemViewType = adapter.getItemViewType(itemPosition)

            // These defaults apply to view types not listed below: 16dp at the sides and no
            // vertical spacing.
            var sideSpacing = 16.dp()
            var topSpacing = 0
            var bottomSpacing = 0

            when (itemViewType) {
                TYPE_TITLE -> {
                    topSpacing = 32.dp()
                    bottomSpacing = 12.dp()
                }
                TYPE_INFO -> {
                    bottomSpacing = 16.dp()
                }
                TYPE_DETAILS -> {
                    sideSpacing = 0
                    bottomSpacing = 0
                }
            }

            // The first and last items get their own outer spacing
            if (itemPosition == 0) {
                topSpacing = 24.dp()
            }

            // For example, a title at position 0 ends up with 24dp on top instead of 32dp and
            // keeps its 12dp bottom, and a one-item list gets both overrides.
            if (itemPosition == itemCount - 1) {
                bottomSpacing = 32.dp()
            }

            outRect.set(sideSpacing, topSpacing, sideSpacing, bottomSpacing)
        }
    }

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_INFO = 1
        const val TYPE_DETAILS = 2
    }

    private val items: MutableList<CourseDetailUiState> = mutableListOf()

    override fun getContentItemCount(): Int = items.size

    /**
     * Items of any other subclass map to -1, which onCreateContentViewHolder's else branch turns
     * into a details holder.
     */
    override fun getContentViewType(position: Int): Int {
        return when (items[position]) {
            is CourseDetailUiState.SectionTitleUi -> TYPE_TITLE
            is CourseDetailUiState.AnnouncementInfoUi -> TYPE_INFO
            is CourseDetailUiState.DetailUi -> TYPE_DETAILS
            else -> -1
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> CourseIntroSectionViewHolder(parent)
            TYPE_INFO -> AnnouncementInfoViewHolder(parent)
            else -> CourseDetailViewHolder(parent)
        }
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        // Each cast depends on the holder having been created from this position's view type, so
        // for the three known types the holder class and the item class match.
        when (holder) {
            is CourseIntroSectionViewHolder -> holder.bindData(data as CourseDetailUiState.SectionTitleUi)
            is AnnouncementInfoViewHolder -> holder.bindData(data as CourseDetailUiState.AnnouncementInfoUi)
            is CourseDetailViewHolder -> holder.bindData(data as CourseDetailUiState.DetailUi)
        }
    }

    /**
     * This replaces the whole list instead of appending to it, so callers pass every loaded item
     * each time.
     */
    override fun setData(data: List<CourseDetailUiState>) {
        super.setData(data)
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
