/*
 * Shows recent-ask tutors as a horizontal list inside one outer list item, with an optional
 * see-more entry at its end. onBind rebuilds the private items list, toggles the empty state
 * against the list, and notifies the inner RecentAskTutorAdapter, which reads items on every bind
 * because it is an inner class. Each entry is an Item: a tutor binds avatar, name, badge and name
 * color and posts its id on tap, while the see-more entry hides the avatar and badge and fires
 * seeMoreClickEvent.
 */
package app.findtutor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui2.dp
import app.ui3.getColor
import app.ui3.getString
import app.ui3.setAvatar
import co.drasalix.gallara.baseui.viewpager2utils.ViewPager2RecyclerView
import co.drasalix.gallara.view.EdgeSpacingDecoration
import co.gallara.datamodel.model.account.RecentAskTutor

class RecentAskSectionViewHolder(
    view: View,
    private val tutorClickEvent: SingleLiveEvent<Int>? = null,
    private val seeMoreClickEvent: SingleLiveEvent<Void>? = null
) : RecyclerView.ViewHolder(view) {

    /**
     * Adapter and edge spacing are set once per holder, so later binds only swap items and notify.
     */
    init {
        itemView.findViewById<ViewPager2RecyclerView>(ViewIds.recyclerView).adapter = RecentAskTutorAdapter()
        itemView.findViewById<ViewPager2RecyclerView>(ViewIds.recyclerView).addItemDecoration(EdgeSpacingDecoration(dp(16), 0, dp(16), 0))
    }

    /**
     * Shared with RecentAskTutorAdapter and replaced as a whole by each onBind.
     */
    private var items: List<Item> = emptyList()

    fun onBind(data: List<RecentAskTutor>, sectionTitleString: String, showSeeMore: Boolean) {
        val items = mutableListOf<Item>().apply {
            addAll(data.map { Item.Tutor(it) })

            // A "see more" entry follows a full list when requested
            if (data.size >= FindTutorViewModel.RECENT_ASK_TUTOR_DISPLAY_LIMIT && showSeeMore) {
                add(Item.SeeMoreItem)
            }
        }

        this.items = items
        itemView.findViewById<TextView>(ViewIds.sectionTitle).text = sectionTitleString
        // The empty state and the list are toggled on opposite conditions of data being empty.
        itemView.findViewById<LinearLayout>(ViewIds.emptyState).visibleIf(data.isEmpty())
        itemView.findViewById<ViewPager2RecyclerView>(ViewIds.recyclerView).visibleIf(data.isNotEmpty())
        itemView.findViewById<ViewPager2RecyclerView>(ViewIds.recyclerView).adapter?.notifyDataSetChanged()
    }

    inner class RecentAskTutorAdapter : RecyclerView.Adapter<TutorViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorViewHolder {
            return TutorViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_recent_ask_tutor, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: TutorViewHolder, position: Int) {
            // Both item kinds share one view holder type and layout, so each bind method must set
            // every view the other one changes.
            when (val item = items[position]) {
                is Item.Tutor -> bindTutor(holder, item.tutor)
                is Item.SeeMoreItem -> bindSeeMore(holder)
            }
        }

        private fun bindSeeMore(holder: TutorViewHolder) {
            // A recycled holder may last have shown a tutor, so avatar, background and badge
            // visibility are reset here.
            holder.itemView.findViewById<ImageView>(ViewIds.tutorAvatar).visibility = View.INVISIBLE
            holder.itemView.setOnClickListener { onSeeMoreClick(it) }
            holder.itemView.findViewById<ConstraintLayout>(ViewIds.seeMoreBackground).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(ViewIds.badge).visibility = View.GONE

            holder.itemView.findViewById<TextView>(ViewIds.name).text = getString(StringResourceIds.common_seemore)
            holder.itemView.findViewById<TextView>(ViewIds.name).setTextColor(getColor(ColorRes2.blue100))
        }

        private fun onSeeMoreClick(view: View) {
            seeMoreClickEvent?.call()
        }

        private fun bindTutor(holder: TutorViewHolder, tutor: RecentAskTutor) {
            holder.itemView.findViewById<ImageView>(ViewIds.tutorAvatar).setAvatar(tutor.profilePicUrl)
            holder.itemView.findViewById<TextView>(ViewIds.name).text = tutor.displayName
            // Avatar, see-more background and badge visibility are reset because the holder may
            // last have shown the see-more entry.
            holder.itemView.setOnClickListener { onTutorClick(tutor, it) }
            holder.itemView.findViewById<ImageView>(ViewIds.tutorAvatar).visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(ViewIds.seeMoreBackground).visibility = View.GONE

            holder.itemView.findViewById<ImageView>(ViewIds.badge).setImageResource(getBadgeIconRes(tutor))
            holder.itemView.findViewById<ImageView>(ViewIds.badge).visibility = View.VISIBLE

            holder.itemView.findViewById<TextView>(ViewIds.name).setTextColor(getColor(getNameColorRes(tutor)))
        }

        private fun onTutorClick(tutor: RecentAskTutor, view: View) {
            // Sends the tutor id through postValue, while the see-more tap uses call.
            tutorClickEvent?.postValue(tutor.id)
        }

        private fun getBadgeIconRes(tutor: RecentAskTutor): Int {
            // Inactive wins over followed: an inactive followed tutor gets the ban badge, an
            // active followed tutor the favorite badge, and any other active tutor the most-recent
            // badge.
            return when {
                !tutor.isActive -> DrawableIds.ic_badge_ban
                tutor.isFollowed -> DrawableIds.ic_badge_favorite
                else -> DrawableIds.ic_badge_mostrecent
            }
        }

        private fun getNameColorRes(tutor: RecentAskTutor): Int {
            // Active tutors get text100 and inactive ones text40, matching the ban badge case.
            return when {
                tutor.isActive -> ColorRes2.text100
                else -> ColorRes2.text40
            }
        }
    }

    inner class TutorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Entries of the inner list: Tutor wraps one RecentAskTutor, while SeeMoreItem is a single
     * shared object.
     */
    sealed class Item {
        data class Tutor(val tutor: RecentAskTutor) : Item()
        object SeeMoreItem : Item()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            tutorClickEvent: SingleLiveEvent<Int>? = null,
            seeMoreClickEvent: SingleLiveEvent<Void>? = null
        ): RecentAskSectionViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_recent_ask_section, parent, false)

            return RecentAskSectionViewHolder(view, tutorClickEvent, seeMoreClickEvent)
        }
    }
}
