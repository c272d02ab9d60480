/*
 * Adds two row kinds to the section adapter: regular class topics (view type 2) and upcoming
 * lessons (view type 3). All other view types and holders are handled by SectionAdapter.
 * RegularClassItemOffsets sets their spacing from the view type and from the type of the row
 * above.
 */
package app.liveclass.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.content.HomeSectionUi
import app.content.SectionAdapter
import app.datepicker.LoadMoreListener
import app.ui2.dp

class RegularClassAdapter(
    recyclerView: RecyclerView,
    listener: LoadMoreListener,
    lifecycleCoroutineScope: LifecycleCoroutineScope
) : SectionAdapter(recyclerView, listener, lifecycleCoroutineScope) {

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LiveClassViewHolder -> holder.bindData(getDataList()[position] as HomeSectionUi.RegularClassUi)
            is LiveLessonsViewHolder -> holder.bindData(getDataList()[position] as HomeSectionUi.UpcomingLessonsUi)
            else -> super.onBindContentViewHolder(holder, position)
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // regular class topic view type
            2 -> LiveClassViewHolder(parent)
            // upcoming lessons view type
            3 -> LiveLessonsViewHolder(parent)
            else -> super.onCreateContentViewHolder(parent, viewType)
        }
    }

    class RegularClassItemOffsets : ItemSpacingDecoration() {

        override fun getItemViewTypeOffsets(viewType: Int, position: Int, parent: RecyclerView) {
            val adapter = parent.adapter!!
            // Position 0 has no row above, so previousType is null there.
            val previousType = if (position - 1 < 0) null else adapter.getItemViewType(position - 1)
            when (viewType) {
                2 -> {
                    setLeft(16.dp)
                    // A class directly after a type-1 row gets a 24dp top, and any other class
                    // gets 8dp. For example, a class at position 0 or one after another class gets
                    // 8dp.
                    setTop(if (previousType != null && previousType == 1) 24.dp else 8.dp)
                    setRight(16.dp)
                }
                // Lesson rows only get top space here.
                3 -> setTop(16.dp)
            }
        }
    }
}
