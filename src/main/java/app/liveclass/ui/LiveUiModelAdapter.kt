/*
 * Keeps its own copy of the rows for a pagination adapter and maps each LiveListUi subtype to an
 * integer view type. setData replaces the copy and redraws everything. Subclasses read the rows
 * through getDataList.
 */
package app.liveclass.ui

import adapter.BasePaginationAdapter
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.LoadMoreListener

abstract class LiveUiModelAdapter(recyclerView: RecyclerView, listener: LoadMoreListener) : BasePaginationAdapter<LiveListUi>(recyclerView, listener) {
    /**
     * Replaced in full on each setData, never appended.
     */
    private val contentData = ArrayList<LiveListUi>()
    private val secondaryData = ArrayList<LiveListUi>()

    override fun getContentItemCount(): Int {
        return contentData.size
    }

    override fun getContentViewType(position: Int): Int {
        // A negative position gets -1, which matches no constant below.
        return when (position <0) {
            true -> -1
            // There is no else, so this compiles only while the branches cover every LiveListUi
            // type. A new subtype needs its own branch and constant.
            false -> when (contentData[position]) {
                is LiveListUi.LiveSectionUi -> VIEW_TYPE_SECTION_TITLE
                is LiveListUi.LiveLessonUi -> VIEW_TYPE_LIVE_LESSON
                is LiveListUi.HeaderDescriptionUi -> VIEW_TYPE_HEADER
                is LiveListUi.HomeLiveClassUi -> VIEW_TYPE_HOME_LIVE_CLASS
                is LiveListUi.SubscribedLiveClassUi -> VIEW_TYPE_SUBSCRIBED_LIVE_CLASS
                is LiveListUi.FreeWatchBannerUi -> VIEW_TYPE_FREE_WATCH_BANNER
            }
        }
    }

    override fun setData(data: List<LiveListUi>) {
        super.setData(data)
        contentData.clear()
        contentData.addAll(data)
        // Every row is redrawn, with no per-item animation.
        notifyDataSetChanged()
    }

    protected fun getDataList(): List<LiveListUi> {
        // This is the backing list itself, so a later setData changes what callers hold.
        return contentData
    }

    companion object {
        const val VIEW_TYPE_SECTION_TITLE = 1
        const val VIEW_TYPE_LIVE_LESSON = 2
        const val VIEW_TYPE_HEADER= 3
        const val VIEW_TYPE_HOME_LIVE_CLASS = 4
        const val VIEW_TYPE_SUBSCRIBED_LIVE_CLASS = 5
        const val VIEW_TYPE_FREE_WATCH_BANNER = 6
    }
}
