/*
 * Turns live-class list items into rows: view type 4 gets this package's LiveTopicViewHolder and
 * every other type gets the mylive variant, both wired to the same class and instructor callbacks.
 * Binding picks the cast by the holder's class, so the item at that position in getDataList() must
 * be the matching LiveListUi subtype. The nested decoration spaces both row kinds.
 */
package app.liveclass.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.LoadMoreListener
import app.ui2.dp
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveTopic

class LiveClassAdapter(
    recyclerView: RecyclerView,
    listener: LoadMoreListener,
    private val liveClassClickEvent: (LiveTopic, Int) -> Unit,
    private val instructorClickEvent: (Instructor) -> Unit
) : LiveUiModelAdapter(recyclerView, listener) {

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound here.
        when (holder) {
            is LiveTopicViewHolder -> holder.bindData(getDataList()[position] as LiveListUi.HomeLiveClassUi)
            is mylive.LiveTopicViewHolder -> holder.bindData(getDataList()[position] as LiveListUi.SubscribedLiveClassUi)
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // home live class view type
            4 -> LiveTopicViewHolder(parent, liveClassClickEvent, instructorClickEvent)
            else -> mylive.LiveTopicViewHolder(parent, liveClassClickEvent, instructorClickEvent)
        }
    }

    class LiveClassItemDecoration : RecyclerView.ItemDecoration() {

        private var position: Int = -1
        private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A negative result means the view has no adapter position, and its offsets are then
            // left as they are.
            position = parent.getChildAdapterPosition(view)
            if (position < 0) return
            @Suppress("UNCHECKED_CAST")
            adapter = parent.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
            when (adapter.getItemViewType(position)) {
                // home and subscribed live class view types
                4, 5 -> {
                    // Only the first adapter item gets top space: position 0 gets a 24dp top and
                    // any later card gets 0, relying on the 12dp bottom of the card above.
                    val top = if (position == 0) 24.dp else 0
                    outRect.set(16.dp, top, 16.dp, 12.dp)
                }
            }
        }
    }
}
