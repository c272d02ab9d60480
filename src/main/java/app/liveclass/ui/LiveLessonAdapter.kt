/*
 * Extends the live-class list adapter with a free-watch banner row (view type 6), which it creates
 * and binds here, and passes every other holder and view type to the parent class. Its decoration
 * keeps the inherited spacing and overrides it only for the banner.
 */
package app.liveclass.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.LoadMoreListener
import app.ui2.dp
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveLesson

class LiveLessonAdapter(
    recyclerView: RecyclerView,
    listener: LoadMoreListener,
    liveLessonClickEvent: (LiveLesson, Int) -> Unit,
    instructorClickEvent: (Instructor) -> Unit
) : LiveClassListAdapter(
    recyclerView,
    listener,
    liveLessonClickEvent,
    instructorClickEvent
) {
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The banner is matched first, and any other holder goes to the parent's binding with the
        // same position.
        when (holder) {
            is LiveFreeWatchBannerViewHolder -> holder.bindData(getDataList()[position] as LiveListUi.FreeWatchBannerUi)
            else -> super.onBindContentViewHolder(holder, position)
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // free-watch banner view type
            6 -> LiveFreeWatchBannerViewHolder(parent)

            else -> super.onCreateContentViewHolder(parent, viewType)
        }
    }

    class LiveLessonItemDecoration : ItemSpacingDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // This runs after super, so for the banner set() replaces whatever offsets were
            // inherited: no side inset, 16dp top and 6dp bottom.
            when (adapter.getItemViewType(position)) {
                6 -> outRect.set(0, 16.dp, 0, 6.dp)
            }
        }
    }
}
