/*
 * Shows the favourite-tutors section: a title with the count against the quota, a grid of tutor
 * avatars, and an empty state when there are none. The outer holder keeps the current list in
 * tutors, and its inner TutorAdapter reads that list directly. The column count is worked out once
 * from screen width, and SpacingDecoration uses the same count to centre each item. Tapping a
 * tutor writes that tutor's userId into the LiveData given at construction.
 */
package alterel

import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.getScreenWidth
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getHighlightedString
import app.ui3.getString
import app.ui3.setAvatar
import co.gallara.datamodel.model.account.AlteRel
import co.gallara.datamodel.model.account.FavouriteTutorsData
import kotlinx.android.synthetic.main.item_favorite_tutor_list.view.emptyState
import kotlinx.android.synthetic.main.item_favorite_tutor_list.view.recyclerView
import kotlinx.android.synthetic.main.item_favorite_tutor_list.view.sectionTitle
import kotlinx.android.synthetic.main.item_recent_ask_tutor.view.badge
import kotlinx.android.synthetic.main.item_recent_ask_tutor.view.name
import kotlinx.android.synthetic.main.item_recent_ask_tutor.view.seeMoreBackground
import kotlinx.android.synthetic.main.item_recent_ask_tutor.view.tutorAvatar

class AlteRelViewHolder(view: View, private val userIdLiveData: MutableLiveData<Int>? = null) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself; a null
         * userIdLiveData makes tutor taps do nothing.
         */
        fun create(parent: ViewGroup, userIdLiveData: MutableLiveData<Int>? = null): AlteRelViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_favorite_tutor_list,
                    parent,
                    false
                )
            return AlteRelViewHolder(view, userIdLiveData)
        }
    }

    /**
     * Shared by TutorAdapter and replaced whole on each bind; starts empty so the adapter reports
     * no items before the first bind.
     */
    private var tutors = listOf<AlteRel>()

    init {
        val columnCount = calculateColumnCount()
        view.recyclerView.apply {
            (layoutManager as GridLayoutManager).spanCount = columnCount
            adapter = TutorAdapter()
            addItemDecoration(SpacingDecoration(columnCount))
        }
    }

    fun bind(data: ListItem.FavoriteTutors) {
        itemView.apply {
            sectionTitle.text = buildTitle(data.favouriteTutorsData)
            // Assigned before notifyDataSetChanged so that the adapter's rebind reads the new
            // list.
            tutors = data.favouriteTutorsData.alteRel
            recyclerView.adapter?.notifyDataSetChanged()
            emptyState.visibleIf(data.favouriteTutorsData.alteRel.isEmpty())
        }
    }

    private fun buildTitle(data: FavouriteTutorsData): SpannableStringBuilder {
        // With 3 favourites and a quota of 10, the title becomes the section name followed by
        // (3/10), and only the name part is passed to be highlighted.
        val appendString = "(${data.alteRel.size}/${data.availableFavoriteQuota})"
        val appendTitle = "${getString(StringResourceIds.ask_find_tutor_quick_list_favourite)} $appendString"

        return getHighlightedString(appendTitle, getString(StringResourceIds.ask_find_tutor_quick_list_favourite), ColorRes2.text100)
    }

    private fun calculateColumnCount(): Int {
        // Integer division drops the remainder: if dp(96) came to 288 pixels on a 1080-pixel
        // screen, this gives 3 columns.
        return getScreenWidth() / dp(96)
    }

    inner class TutorAdapter : RecyclerView.Adapter<TutorViewHolder>() {
        override fun onBindViewHolder(holder: TutorViewHolder, position: Int) {
            val tutorItem = tutors[position]
            holder.itemView.apply {
                setOnClickListener {
                    onTutorClick(tutorItem, it)
                }
                tutorAvatar.setAvatar(tutorItem.picUrl)
                name.text = tutorItem.name

                // Visibility is set on every bind because holders are reused; this adapter always
                // hides the see-more background and shows the avatar, name and favourite badge.
                tutorAvatar.isVisible = true
                seeMoreBackground.isVisible = false
                badge.setImageResource(DrawableIds.ic_badge_favorite)
                badge.isVisible = true
                name.isVisible = true
            }
        }

        private fun onTutorClick(tutor: AlteRel, view: View) {
            userIdLiveData?.value = tutor.userId
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorViewHolder {
            return TutorViewHolder(LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_recent_ask_tutor, parent, false))
        }

        override fun getItemCount(): Int = tutors.size

    }

    inner class SpacingDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Horizontal padding that centres each 64dp item within its column.
            val width = (getScreenWidth() / spanCount - dp(64)) / 2
            // In the example above each column is 360 pixels, so if dp(64) is 192 the side padding
            // is 84 pixels on each side.
            outRect.set(width, dp(10), width, dp(10))
        }
    }

    inner class TutorViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
