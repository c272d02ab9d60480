/*
 * Shows a blacklist as a RecyclerView with a header row type and blocked-tutor rows, and turns a
 * tap on a tutor row into a popup menu whose unblock item passes that tutor's id to the
 * constructor callback. setData replaces the whole backing list and redraws. getItemViewType picks
 * a layout by whether an item is the header object. onCreateViewHolder adds a click listener only
 * to tutor rows, and each tap looks up the current item by adapter position.
 */
package bravadex

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.MenuRes
import app.resources.ViewIds
import app.ui3.setCircledImageUrl
import co.gallara.datamodel.model.account.BlockedTutor

/**
 * unCalvoDexAction receives the BlockedTutor id when the unblock menu item is chosen; the
 * adapter does not remove the row itself.
 */
class BlacklistAdapter(private val unCalvoDexAction: (Int) -> Unit) : RecyclerView.Adapter<BlacklistAdapter.ViewHolder>() {

    /**
     * Rows in display order; changed only through setData.
     */
    private val items = mutableListOf<BlacklistItem>()

    // list item view type
    private val headerViewType = 0
    /**
     * Any item that is not HeaderItem gets this type, and code that sees it casts the item to
     * BlockedTutorUi.
     */
    private val tutorViewType = 1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is BlacklistItem.HeaderItem) headerViewType else tutorViewType
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list show
     * only after another setData; notifyDataSetChanged redraws every row.
     */
    fun setData(list: List<BlacklistItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Header rows have nothing to bind, so only tutor rows fill in the avatar and username.
        when (getItemViewType(position)) {
            tutorViewType -> {
                val blockedTutor = (items[position] as BlacklistItem.BlockedTutorUi).blockedTutor

                holder.itemView.run {
                    findViewById<ImageView>(ViewIds.imageViewAvatar).setCircledImageUrl(blockedTutor.profilePic)
                    findViewById<TextView>(ViewIds.textViewUsername).text = blockedTutor.userName
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            headerViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.header_blacklist, parent, false)
                val header = ViewHolder(view)
                header
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_block_tutors, parent, false)
                val tutor = ViewHolder(view)
                // Set once per created holder rather than per bind, so the tap reads the holder's
                // position at click time instead of capturing a stale item.
                tutor.itemView.setOnClickListener {
                    onItemClick(tutor)
                }
                tutor
            }
        }
    }

    private fun onItemClick(holder: ViewHolder) {
        // A row that was removed or is not yet laid out reports NO_POSITION, and indexing items
        // with it would fail, so the tap is ignored.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return

        // The whole row is tappable, but the popup is anchored to the row's more icon.
        holder.itemView.findViewById<ImageView>(ViewIds.more).run {
            val blockedTutor = (items[holder.adapterPosition] as BlacklistItem.BlockedTutorUi).blockedTutor
            showPopupMenu(this, blockedTutor)
        }
    }

    private fun showPopupMenu(view: View, tutor: BlockedTutor) {
        PopupMenu(view.context, view, Gravity.RIGHT).run {
            menuInflater.inflate(MenuRes.menu_blacklist, menu)
            setOnMenuItemClickListener { onMenuItemClick(tutor, it) }
            show()
        }
    }

    /**
     * Returning true marks the click as handled; any other menu id returns false and is reported
     * as unhandled.
     */
    private fun onMenuItemClick(blockedTutor: BlockedTutor, item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.action_unblock -> {
                unCalvoDexAction.invoke(blockedTutor.id)
                true
            }

            else -> false
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
