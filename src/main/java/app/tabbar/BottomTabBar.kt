/*
 * Connects three buttons inside the tab bar view to the OPEN_Q, QA and PROFILE tabs for the
 * TabBarController base class. It registers itself as their click listener and supplies the icon
 * and view for each tab. A tap is resolved to a tab by comparing the view's tag with the enum
 * names, then passed to handleClick. Tabs other than these three throw UnknownTabException in the
 * icon lookups but map to a null view.
 */
package app.tabbar

import android.view.View
import androidx.annotation.DrawableRes
import app.errors.UnknownTabException
import app.home.TabBarController
import app.home.TabNavigator
import app.resources.DrawableIds
import app.resources.ViewIds
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.enumeration.TabItem.OPEN_Q

class BottomTabBar(bar: View, navigator: TabNavigator) : TabBarController(bar, navigator) {
    /**
     * findViewById can return null when the layout lacks the id. The listener is then skipped, and
     * tabToView returns null for that tab.
     */
    private val openButton: View? = bar.findViewById<View>(ViewIds.open_button)
            .also { it?.setOnClickListener(this) }

    private val qaButton: View? = bar.findViewById<View>(ViewIds.qa_button)
        .also { it?.setOnClickListener(this) }

    private val profileButton: View? = bar.findViewById<View>(ViewIds.profile_button)
        .also { it?.setOnClickListener(this) }

    /**
     * Backing field, so the current tab starts as OPEN_Q until the base class sets it.
     */
    private var _curTab: TabItem = OPEN_Q
    override var curTab: TabItem
        get() = _curTab
        set(value) { _curTab = value }

    @DrawableRes
    override fun getNormalDrawableBasedOnTab(target: TabItem): Int = when (target) {
        OPEN_Q -> DrawableIds.btm_nav_open_q
        co.gallara.datamodel.enumeration.TabItem.QA -> DrawableIds.btm_tutor_nav_item_qa
        co.gallara.datamodel.enumeration.TabItem.PROFILE -> DrawableIds.btm_nav_item_profile
        else -> throw UnknownTabException("No icon for this tab ${target.name}")
    }

    @DrawableRes
    override fun getRedDottedDrawableBasedOnTab(target: TabItem): Int = when (target) {
        OPEN_Q -> DrawableIds.ic_24_qlist_inactive_alert
        co.gallara.datamodel.enumeration.TabItem.QA -> DrawableIds.ic_session_inactive_alert_24
        else -> throw UnknownTabException("No red dotted icon for this tab ${target.name}")
    }

    override fun onClick(v: View) {
        // The tag must be a String equal to a tab's enum name, for example "QA". A missing or
        // non-String tag returns early, and a String matching no tab falls through the when and is
        // ignored.
        val itemName = v.tag as? String ?: return

        when (itemName) {
            OPEN_Q.name -> handleClick(OPEN_Q)
            co.gallara.datamodel.enumeration.TabItem.QA.name -> handleClick(co.gallara.datamodel.enumeration.TabItem.QA)
            co.gallara.datamodel.enumeration.TabItem.PROFILE.name -> handleClick(co.gallara.datamodel.enumeration.TabItem.PROFILE)
        }
    }

    /**
     * Returns null for tabs outside the three handled here instead of throwing, unlike the icon
     * lookups.
     */
    override fun tabToView(tab: TabItem): View? = when (tab) {
        OPEN_Q -> openButton
        co.gallara.datamodel.enumeration.TabItem.QA -> qaButton
        co.gallara.datamodel.enumeration.TabItem.PROFILE -> profileButton
        else -> null
    }
}
