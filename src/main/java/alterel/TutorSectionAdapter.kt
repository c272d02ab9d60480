/*
 * Turns a list of ListItem sections into rows, picking a favourite-tutors or recent-ask holder for
 * each item and handing both holders the shared openTutorProfileEvent for tutor taps.
 */
package alterel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.findtutor.RecentAskSectionViewHolder
import app.resources.StringResourceIds
import app.ui3.getString

class TutorSectionAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when a holder is created, so it must be set before rows first appear; later
     * changes do not reach existing holders.
     */
    var openTutorProfileEvent: SingleLiveEvent<Int>? = null
    private var items = listOf<ListItem>()

    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is ListItem.FavoriteTutors -> AlteRelAdapterViewHolderType.FAVOURITE_TUTOR_LIST
            is ListItem.RecentAskTutors -> AlteRelAdapterViewHolderType.RECENT_ASK_TUTOR_LIST
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            AlteRelAdapterViewHolderType.FAVOURITE_TUTOR_LIST -> {
                AlteRelViewHolder.create(parent, openTutorProfileEvent)
            }
            AlteRelAdapterViewHolderType.RECENT_ASK_TUTOR_LIST -> {
                RecentAskSectionViewHolder.create(parent, openTutorProfileEvent, null)
            }
            else -> AlteRelViewHolder.create(parent)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The casts rely on getItemViewType having paired each holder type with its matching item
        // subtype.
        if (holder is AlteRelViewHolder) {
            holder.bind(item as ListItem.FavoriteTutors)
        } else if (holder is RecentAskSectionViewHolder) {
            holder.onBind((item as ListItem.RecentAskTutors).recentAskTutors, getString(StringResourceIds.ask_find_tutor_quick_list_recent), false)
        }
    }

    internal object AlteRelAdapterViewHolderType {
        const val FAVOURITE_TUTOR_LIST: Int = 0
        const val RECENT_ASK_TUTOR_LIST: Int = 1
    }

    fun setData(data: List<ListItem>) {
        // Replaces the list and redraws every row, with no item-level diffing.
        items = data
        notifyDataSetChanged()
    }

    companion object {
    }
}
