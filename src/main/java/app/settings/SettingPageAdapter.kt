/*
 * Turns a list of SettingItem objects into settings rows and sends each tap to an
 * OnItemClickListener as a SettingAction. Each item is mapped to one of three view types, and the
 * type picks both the layout to inflate and the bind method. HeaderItem rows take their content
 * from AppPrefs rather than from the item, so refreshUI must be called when those preferences
 * change. SettingDividerDecoration reads TYPE_CHILD from here to decide which rows get a
 * separator.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config2.AppPrefs
import app.header.HeaderItem
import app.header.SettingHeader
import app.header.SettingItem
import app.header.SettingMenuItem
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.getString
import app.ui3.setCircledImageUrl

class SettingPageAdapter(val dataList: List<SettingItem>, val listener: OnItemClickListener) : RecyclerView.Adapter<SettingPageAdapter.SettingViewHolder>() {
    companion object {
        /**
         * SettingDividerDecoration also compares against these values, so renumbering them changes
         * where separators appear.
         */
        const val TYPE_CHILD = 0
        const val TYPE_DIVIDER = 1
        const val TYPE_HEADER = 2
    }

    interface OnItemClickListener {
        fun onItemClick(action: SettingItem.SettingAction)
    }

    class SettingViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The first matching branch wins. Any item that is not one of the three known types falls back
     * to the section-divider layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is SettingMenuItem -> TYPE_CHILD
            is SettingHeader -> TYPE_DIVIDER
            is HeaderItem -> TYPE_HEADER
            else -> TYPE_DIVIDER
        }
    }

    /**
     * Rebinds every visible row. This is how the header picks up AppPrefs values that changed
     * while another screen was open.
     */
    fun refreshUI() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val data = dataList[position]

        // There is no else branch, so an item of an unknown type gets the divider layout but
        // nothing is bound into it.
        when (data) {
            is SettingHeader -> {
                bindDivider(holder, data)
            }

            is SettingMenuItem -> {
                bindItem(holder, data, position)
            }
            is HeaderItem -> {
                bindHeader(holder)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val view = when (viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still lets the layout's params be applied.
            TYPE_CHILD -> LayoutInflater.from(parent.context).inflate(LayoutIds.student_setting_child_item_view, parent, false)
            TYPE_DIVIDER -> LayoutInflater.from(parent.context).inflate(LayoutIds.student_setting_divider_item_view, parent, false)
            TYPE_HEADER -> LayoutInflater.from(parent.context).inflate(LayoutIds.student_setting_header_item_view, parent, false)
            else -> LayoutInflater.from(parent.context).inflate(LayoutIds.student_setting_divider_item_view, parent, false)
        }
        return SettingViewHolder(view)
    }

    private fun bindDivider(holder: SettingViewHolder, header: SettingHeader) {
            holder.view.findViewById<TextView>(ViewIds.dividerTitle).text = header.title
            // The title is assigned even when null or empty and is then hidden, so a recycled row
            // never shows an old section name.
            holder.view.findViewById<TextView>(ViewIds.dividerTitle).visibleIf(!header.title.isNullOrEmpty())
    }

    /**
     * Every value comes from AppPrefs, and the click handlers send fixed actions to the listener.
     * The position and the item are not used.
     */
    private fun bindHeader(holder: SettingViewHolder) {
        with(holder.itemView) {
            // set free token view
            findViewById<ConstraintLayout>(ViewIds.getFreeTokenLayout).visibleIf(AppPrefs.completeProfileFields.isNotEmpty())

            findViewById<TextView>(ViewIds.getFreeTokenDescription).visibleIf(AppPrefs.extraQuotaByProfileCompletion > 0)
            findViewById<ImageView>(ViewIds.freeTokenIcon).visibleIf(AppPrefs.extraQuotaByProfileCompletion > 0)

            // A positive extra quota shows the description and icon with the verify texts.
            // Otherwise only the title and button text change.
            if(AppPrefs.extraQuotaByProfileCompletion > 0) {
                findViewById<TextView>(ViewIds.getFreeTokenTitle).setText(StringResourceIds.signup_in_profile_hint_title)
                findViewById<TextView>(ViewIds.getFreeTokenDescription).setText(StringResourceIds.signup_edit_profile_hint)
                findViewById<TextView>(ViewIds.editProfileButton).setText(StringResourceIds.common_verify)
            } else {
                findViewById<TextView>(ViewIds.getFreeTokenTitle).setText(StringResourceIds.profile_hint)
                findViewById<TextView>(ViewIds.editProfileButton).setText(StringResourceIds.common_update)
            }

            // set profile
            val userPrefs = AppPrefs.UserPrefs
            // The avatar is set only when a URL exists; without one the image view keeps whatever
            // it showed before.
            userPrefs.avatarUrl?.apply {
                findViewById<ImageView>(ViewIds.profilePic).setCircledImageUrl(this)
            }

            // set listener
            findViewById<ImageView>(ViewIds.profilePic).setOnClickListener(::onProfileClick)
            findViewById<ConstraintLayout>(ViewIds.getFreeTokenLayout).setOnClickListener(::onCompleteProfileClick)

            findViewById<TextView>(ViewIds.usernameText).text = getString(StringResourceIds.common_greet, userPrefs.name.toString())
            findViewById<TextView>(ViewIds.userViewPlanDescription).text = getString(StringResourceIds.profile_viewplans)
            findViewById<ConstraintLayout>(ViewIds.userViewPlanClickArea).setOnClickListener(::onCurrentPlanClick)
        }
    }


    private fun onProfileClick(view: View) {
        listener.onItemClick(SettingItem.SettingAction.EDIT_PROFILE)
    }

    private fun onCompleteProfileClick(view: View) {
        listener.onItemClick(SettingItem.SettingAction.COMPLETE_PROFILE)
    }


    private fun onCurrentPlanClick(view: View) {
        listener.onItemClick(SettingItem.SettingAction.CURRENT_PLAN)
    }

    private fun bindItem(holder: SettingViewHolder, item: SettingMenuItem, position: Int) {
        with(holder.view) {
            // Each lookup uses ?.run, so a child layout without one of these views still binds the
            // rest.
            findViewById<ImageView>(ViewIds.icon)?.run {
                setImageResource(item.image)
                setColorFilter(item.titleIconColor)
            }
            findViewById<TextView>(ViewIds.title)?.run {
                text = item.title
                setTextColor(item.titleIconColor)
            }

            findViewById<TextView>(ViewIds.extra_info)?.run {
                visibleIf(!item.extra.isNullOrEmpty())
                text = item.extra
                // setCompoundDrawables draws the drawable only with the bounds it already has; it
                // does not measure it.
                setCompoundDrawables(item.textImage, null, null, null)
            }
            findViewById<TextView>(ViewIds.red_dot)?.run {
                text = item.reminderText
                visibleIf(!item.reminderText.isNullOrEmpty())
            }

            // The listener is replaced on every bind, so a recycled row always reports the action
            // of the item it currently shows.
            setOnClickListener { v -> onItemViewClick(item, v) }
        }
    }

    private fun onItemViewClick(item: SettingMenuItem, v: View) {
        listener.onItemClick(item.action)
    }

}
