/*
 * Keeps a bottom navigation bar's icons in step with the open tab and with a tab back stack.
 * Button clicks are matched by their String tag and sent to handleClick, which asks the navigator
 * to open the tab. For every tab but ASK, it also swaps the selected icons, updates curTab and
 * records the tab on the stack. onBackPressed pops the stack and reopens the tab beneath it,
 * returning false when the caller should handle back itself. notifications sets a red-dot icon and
 * the activated flag, which deselectTab reads to pick the icon to restore.
 */
package co.drasalix.gallara.feature.home

import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes

import co.drasalix.gallara.R
import co.gallara.datamodel.enumeration.TabItem

import java.util.Stack

open class BottomNaviBarHelper(bar: View, private val navigator: BarNavigator): View.OnClickListener{
    /**
     * A button missing from the layout gives null here, so tabToView returns null for that tab and
     * its icon updates do nothing.
     */
    private val home = bar.findViewById<View>(R.id.home_button)?.apply { setOnClickListener(this@BottomNaviBarHelper) }
    private val qa = bar.findViewById<View>(R.id.tutor_button)?.apply { setOnClickListener(this@BottomNaviBarHelper) }
    private val ask = bar.findViewById<View>(R.id.ask_button)?.apply { setOnClickListener(this@BottomNaviBarHelper) }
    private val qz = bar.findViewById<View>(R.id.qz_button)?.apply { setOnClickListener(this@BottomNaviBarHelper) }
    private val shop = bar.findViewById<View>(R.id.shop_button)?.apply { setOnClickListener(this@BottomNaviBarHelper) }
    private val course = bar.findViewById<View>(R.id.course_button)?.apply { setOnClickListener(this@BottomNaviBarHelper) }

    /**
     * Neither handleClick nor backward ever sets this to ASK, because shouldChangeView excludes
     * it.
     */
    open var curTab: TabItem = TabItem.HOME
    /**
     * Holds each tab at most once, since pushToBackStack removes duplicates, and HOME, when
     * present, is always at the bottom. Example: HOME, QA, QZ, then QA gives [HOME, QZ, QA].
     */
    private val backStack = Stack<TabItem>()

    /**
     * Unlike handleClick, this skips the curTab comparison and deselects nothing, so it works even
     * for the default HOME.
     */
    fun firstTab(tab: TabItem) {
        selectTab(tab)
        navigator.openTab(tab)
        curTab = tab
        pushToBackStack(tab)
    }

    /**
     * Returns the icon with isActivated set to show, or null when the tab has no view or icon. The
     * image is swapped only when the tab is not current; deselectTab shows the dot later. Showing
     * a dot on a tab other than HOME or QA throws.
     */
    fun notifications(show: Boolean, tab: TabItem): ImageView? {
        tabToView(tab)?.let { view ->
            return icon(view)?.let {
                if (tab.name != curTab.name) {
                    if (show) {
                        it.setImageResource(getRedDottedDrawableBasedOnTab(tab))
                    } else if (!show) {
                        it.setImageResource(getNormalDrawableBasedOnTab(tab))
                    }
                }
                it.isActivated = show
                it
            }
        }
        return null
    }

    override fun onClick(v: View) {
        // Views with no tag, or a tag matching no listed TabItem name, are ignored.
        when (v.tag as? String) {
            TabItem.HOME.name -> {
                handleClick(TabItem.HOME)
            }
            TabItem.QA.name -> {
                handleClick(TabItem.QA)
            }
            TabItem.ASK.name -> {
                handleClick(TabItem.ASK)
            }
            TabItem.QZ.name -> {
                handleClick(TabItem.QZ)
            }
            TabItem.PURCHASE.name -> {
                handleClick(TabItem.PURCHASE)
            }
            TabItem.COURSE.name -> {
                handleClick(TabItem.COURSE)
            }
        }
    }

    private fun shouldChangeView(item: TabItem): Boolean {
        return item != TabItem.ASK
    }

    fun handleClick(item: TabItem) {
        // A click on the current tab does nothing. ASK is opened, but curTab, the icons and the
        // stack stay as they were, so clicking ASK again opens it again.
        if (curTab.name != item.name) {
            navigator.openTab(item)

            if (shouldChangeView(item)) {
                clickIcon(item)
                curTab = item
                pushToBackStack(item)
            }

            bottomTabClick(item)
            bottomTabLeanplum(item)
        }
    }

    private fun clickIcon(item: TabItem) {
        selectTab(item)
        // deselectTab reads curTab, so this must run before the caller reassigns curTab.
        deselectTab(curTab)
    }

    private fun selectTab(tab: TabItem) {
        tabToView(tab)?.let { view ->
            icon(view)?.let {
                it.setImageResource(getNormalDrawableBasedOnTab(tab))
                it.isSelected = true
            }
        }
    }

    private fun deselectTab(tab: TabItem) {
        tabToView(curTab)?.let { view ->
            icon(view)?.let {
                // A tab with a pending notification falls back to its red-dot icon when it loses
                // selection.
                val isActivated = it.isActivated
                when {
                    isActivated -> {
                        it.setImageResource(getRedDottedDrawableBasedOnTab(curTab))
                    }
                    !isActivated -> {
                        it.setImageResource(getNormalDrawableBasedOnTab(curTab))
                    }
                }
                it.isSelected = false
            }
        }
    }

    open fun tabToView(tab: TabItem): View? = when (tab) {
        TabItem.HOME -> home
        TabItem.QA -> qa
        TabItem.ASK -> ask
        TabItem.QZ -> qz
        TabItem.PURCHASE -> shop
        TabItem.COURSE -> course
        else -> null
    }

    private fun icon(view: View): ImageView? = view.findViewWithTag("icon")

    @DrawableRes
    open fun getRedDottedDrawableBasedOnTab(target: TabItem): Int {
        return when (target) {
            TabItem.HOME -> {
                R.drawable.ic_home_inactive_alert_24
            }
            TabItem.QA -> {
                R.drawable.ic_session_inactive_alert_24
            }
            else -> throw NotImplementedError("No red dotted icon for this tab ${target.name}")
        }
    }

    @DrawableRes
    open fun getNormalDrawableBasedOnTab(target: TabItem): Int {
        return when (target) {
            TabItem.HOME -> {
                R.drawable.btm_nav_item_home
            }
            TabItem.QA -> {
                R.drawable.btm_nav_item_qa
            }
            TabItem.QZ -> {
                R.drawable.btm_nav_item_qz
            }
            TabItem.PURCHASE -> {
                R.drawable.btm_nav_item_shop
            }
            TabItem.COURSE -> {
                R.drawable.btm_nav_item_course
            }
            else -> throw NotImplementedError("No icon for this tab ${target.name}")
        }
    }

    fun onBackPressed(): Boolean {
        // Returns true only when the press moved back to an earlier tab.
        if (backStack.size != 0) {
            return popBackStack()
        }

        return false
    }

    private fun popBackStack(): Boolean {
        // The top entry is the tab now shown. With [HOME, QZ, QA], back presses open QZ, then
        // HOME, then return false with the stack empty.
        val remove = backStack.pop()
        return when (remove) {
            TabItem.HOME -> {
                false // Let parent handle it
            }
            else -> {
                // Reached when the only entry was a non-HOME first tab; the parent then handles
                // back.
                if (backStack.isEmpty()) return false
                backward(backStack.peek())
                true
            }
        }
    }

    /**
     * Does not push, because the tab is already on top of the stack.
     */
    private fun backward(item: TabItem) {
        navigator.openTab(item)

        if (shouldChangeView(item)) {
            clickIcon(item)
            curTab = item
        }

        bottomTabClick(item)
        bottomTabLeanplum(item)
    }

    private fun pushToBackStack(item: TabItem) {
        // HOME resets the history, so a back press on HOME always returns false.
        if (item == TabItem.HOME) {
            backStack.clear()
            backStack.push(item)
        } else {
            backStack.remove(item)
            backStack.push(item)
        }
    }

    /**
     * Resets the history to HOME alone without opening a tab or changing the icons.
     */
    fun pushHomeToBackStack() {
        pushToBackStack(TabItem.HOME)
    }
}
