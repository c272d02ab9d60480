/*
 * Wires the tutor bottom bar's three buttons into the shared bottom-bar helper. The constructor
 * looks up each button and registers this object as its click listener. onClick turns the clicked
 * view's String tag into a TabItem and passes it to handleClick. The overrides answer which view
 * and which drawable belong to each tab.
 */
package co.drasalix.gallara.activity.tutor

import android.view.View
import androidx.annotation.DrawableRes
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.home.BarNavigator
import co.drasalix.gallara.feature.home.BottomNaviBarHelper
import co.gallara.datamodel.enumeration.TabItem

class TutorBottomNaviBarHelper : BottomNaviBarHelper, View.OnClickListener {

    /**
     * Each of these is null when the bar has no view with that id; the button then gets no
     * listener, and tabToView returns null for its tab.
     */
    private val open: View?
    private val qa: View?
    private val profile: View?

    override var curTab: TabItem = TabItem.OPEN_Q

    constructor(bar: View, navigator: BarNavigator) : super(bar, navigator) {

        open = bar.findViewById<View>(R.id.open_button)?.apply {
            setOnClickListener(this@TutorBottomNaviBarHelper)
        }

        qa = bar.findViewById<View>(R.id.qa_button)?.apply {
            setOnClickListener(this@TutorBottomNaviBarHelper)
        }

        profile = bar.findViewById<View>(R.id.profile_button)?.apply {
            setOnClickListener(this@TutorBottomNaviBarHelper)
        }
    }

    override fun onClick(v: View) {
        // The tab comes from the view's tag, not from which field the view is. A tag such as "QA"
        // leads to handleClick(TabItem.QA). A tag that is not a String, or not one of the three
        // names, is ignored.
        val tab = v.tag
        if (tab is String) {
            if (tab == TabItem.OPEN_Q.name)
                handleClick(TabItem.OPEN_Q)
            else if (tab == TabItem.QA.name)
                handleClick(TabItem.QA)
            else if (tab == TabItem.PROFILE.name)
                handleClick(TabItem.PROFILE)
        }
    }

    override fun tabToView(tab: TabItem): View? {
        return when (tab) {
            TabItem.OPEN_Q -> open
            TabItem.QA -> qa
            TabItem.PROFILE -> profile
            else -> null
        }
    }

    /**
     * Only OPEN_Q and QA have an alert icon. PROFILE or any other tab throws NotImplementedError,
     * so callers must not ask for it.
     */
    @DrawableRes
    override fun getRedDottedDrawableBasedOnTab(target: TabItem): Int {
        return when (target) {
            TabItem.OPEN_Q -> R.drawable.ic_24_qlist_inactive_alert
            TabItem.QA -> R.drawable.ic_session_inactive_alert_24
            else -> {
                throw NotImplementedError("No red dotted icon for this tab ${target.name}")
            }
        }
    }

    /**
     * Any tab other than the three handled here throws NotImplementedError.
     */
    @DrawableRes
    override fun getNormalDrawableBasedOnTab(target: TabItem): Int {
        return when (target) {
            TabItem.OPEN_Q -> R.drawable.btm_nav_open_q
            TabItem.QA -> R.drawable.btm_tutor_nav_item_qa
            TabItem.PROFILE -> R.drawable.btm_nav_item_profile
            else -> {
                throw NotImplementedError("No icon for this tab ${target.name}")
            }
        }
    }
}
