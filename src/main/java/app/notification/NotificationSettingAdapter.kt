/*
 * Displays notification settings as rows with a title, a description and a switch, and reports a
 * switch tap to the callback as the row index. ListAdapter diffs each submitted list with
 * DiffCallback, so only rows that changed are rebound. The index passed on is the position the row
 * had when it was bound, and the owner maps it back to its own list.
 */
package app.notification

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.inflate
import co.gallara.datamodel.model.account.NotificationSetting

class NotificationSettingAdapter(
    private val onItemSwitch: (Int) -> Unit
) : ListAdapter<NotificationSetting, NotificationSettingAdapter.SettingViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<NotificationSetting>() {

        /**
         * Uses the equals of NotificationSetting; DiffUtil calls this only for pairs that
         * areItemsTheSame accepted, and a false result rebinds that row.
         */
        override fun areContentsTheSame(oldItem: NotificationSetting, newItem: NotificationSetting): Boolean {
            return oldItem == newItem
        }

        // Items are matched by identity
        override fun areItemsTheSame(oldItem: NotificationSetting, newItem: NotificationSetting): Boolean {
            return oldItem === newItem
        }
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bindData(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        return SettingViewHolder(parent)
    }

    inner class SettingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(LayoutIds.item_notification_setting)) {

        fun bindData(data: NotificationSetting, position: Int) {
            itemView.findViewById<TextView>(ViewIds.title).text = data.title
            itemView.findViewById<TextView>(ViewIds.description).text = data.desc
            itemView.findViewById<SwitchCompat>(ViewIds.switchButton).isChecked = data.isActive
            // A click listener rather than a checked-change listener, so setting isChecked on the
            // line above during a rebind does not fire the callback; the switch flips its own
            // checked state on click before the callback runs.
            itemView.findViewById<SwitchCompat>(ViewIds.switchButton).setOnClickListener { onSwitchClicked(position, it) }
        }

        private fun onSwitchClicked(index: Int, view: View) {
            onItemSwitch(index)
        }
    }
}
