/*
 * Shows highlighted classes in a horizontal RecyclerView supplied by HorizontalSectionViewHolder,
 * with spacing from CourseItemDecoration. setup installs HighlightsAdapter, and each bind replaces
 * its list. The adapter picks full-width or fixed-width cards by whether the list holds exactly
 * one class.
 */
package app.content

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import course.list.CourseItemDecoration
import app.content.HomeSectionUi.HighlightClass
import app.content.HomeSectionUi.HighlightsSectionUi
import app.resources.ViewIds
import app.ui2.dp
import co.drasalix.gallara.feature.mylearning.HorizontalSectionViewHolder

class HighlightsSectionViewHolder(parent: ViewGroup) :
    HorizontalSectionViewHolder<HighlightsSectionUi>(parent) {

    override fun getItemDecoration(): RecyclerView.ItemDecoration? =
        CourseItemDecoration(
            defaultMargin = dp(16),
            spaceBetween = dp(4)
        )

    override fun isMeasureMinHeight(): Boolean =
        true

    override fun setup(view: RecyclerView) = view.run {
        this.adapter = HighlightsAdapter()
    }

    override fun bindData(data: HighlightsSectionUi) {
        (itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as HighlightsAdapter).apply {
            setData(data.highlightClasses)
        }
    }

    inner class HighlightsAdapter : RecyclerView.Adapter<HighlightClassViewHolder>() {
        private val items = arrayListOf<HighlightClass>()

        override fun getItemCount(): Int = items.size

        fun setData(data: List<HighlightClass>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Changing the count between one and more also changes every item's type. After
         * notifyDataSetChanged, holders of the old type are not reused for the new one, and new
         * holders are built with the matching width.
         */
        override fun getItemViewType(position: Int): Int = if (items.size == 1) 1 else 0

        override fun onBindViewHolder(holder: HighlightClassViewHolder, position: Int) {
            holder.bindData(data = items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightClassViewHolder {
            // The width mode is fixed when the holder is created, from the view type, which follows
            // the current item count. Exactly one item means a full-width card.
            return HighlightClassViewHolder(parent = parent).apply { isSingleCard = viewType == 1 }
        }
    }
}
