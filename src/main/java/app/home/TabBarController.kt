/*
 * Drives a bottom tab bar: it listens to each tab button, swaps each icon between normal, selected
 * and red-dot drawables, forwards tab clicks to a TabNavigator and keeps a back stack of visited
 * tabs. onClick maps a view's string tag to a TabItem. handleClick then tells the navigator, and
 * only if canOpenTab allows it does it highlight the tab, update curTab and push the tab.
 * onBackPressed pops the stack and reselects the previous tab. firstTab or pushHomeToBackStack
 * seeds the stack.
 */
package app.home

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import analytics.BrazeEvent
import app.config2.AppPrefs
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import co.drasalix.gallara.view.ToolTipPopup
import co.gallara.datamodel.enumeration.TabItem
import java.util.Stack

open class TabBarController(bar: View, private val navigator: TabNavigator) : View.OnClickListener {

    /**
     * A button missing from the bar stays null, and tabToView then returns null for its tab, so
     * icon updates skip it.
     */
    private val homeButton: View? = bar.findViewById<View>(ViewIds.home_button)?.also { it.setOnClickListener(this) }
    private val tutorButton: View? = bar.findViewById<View>(ViewIds.tutor_button)?.also { it.setOnClickListener(this) }

    private val askButton: View? = bar.findViewById<View>(ViewIds.ask_button)?.also {
        it.setOnClickListener(this)
        // The ask icon is chosen once, at construction, from the UI prefs; later changes to those
        // prefs are not applied.
        updateAskIcon(it)
    }
    private val shopButton: View? = bar.findViewById<View>(ViewIds.shop_button)?.also { it.setOnClickListener(this) }
    private val fellowshipButton: View? = bar.findViewById<View>(ViewIds.fellowship_button)?.also { it.setOnClickListener(this) }
    private val myLearningButton: View? = bar.findViewById<View>(ViewIds.my_learning_button)?.also { it.setOnClickListener(this) }
    private val regularClassButton: View? = bar.findViewById<View>(ViewIds.regular_class_button)?.also { it.setOnClickListener(this) }
    private val courseButton: View? = bar.findViewById<View>(ViewIds.course_button)?.also { it.setOnClickListener(this) }

    /**
     * Changes only when a tab actually opens, so a blocked tab such as ASK never becomes current.
     */
    open var curTab = TabItem.HOME
    /**
     * Holds each tab at most once, with HOME only ever at the bottom: pushing HOME clears the
     * stack, and other tabs are removed before being pushed.
     */
    private val backStack: Stack<TabItem> = Stack()

    /**
     * Used only for back navigation: it does not push, because the target is already on top.
     * Unlike handleClick, it neither skips the current tab nor calls trackTabEvent.
     */
    private fun selectTab(tab: TabItem) {
        navigator.onTabClick(tab)
        if (canOpenTab(tab)) {
            activateTab(tab)
            curTab = tab
        }
        HomeTracker.trackTabClick(tab)
    }

    private fun updateAskIcon(it: View) {
        val isShowTimeBasedEntry =
            AppPrefs.UiHidePrefs.run { hideSessionBasedQuestionEntry && !hideTimeBasedQuestionEntry }
        if (isShowTimeBasedEntry) {
            val icon = findIconView(it)
            icon?.setImageResource(DrawableIds.ic_booktutor_40)
        }
    }

    private fun activateTab(tab: TabItem) {
        // resetTabIcon reads curTab, so curTab must still hold the old tab here; callers assign it
        // only after this call.
        highlightTab(tab)
        resetTabIcon(curTab)
    }

    private fun resetTabIcon(tab: TabItem) {
        tabToView(curTab)?.let { view ->
            val icon: ImageView? = findIconView(view)
            icon?.let {
                // An activated icon has a pending alert set by notifications, so leaving its tab
                // brings the red dot back.
                if (it.isActivated) {
                    it.setImageResource(getRedDottedDrawableBasedOnTab(curTab))
                } else if (!it.isActivated) {
                    it.setImageResource(getNormalDrawableBasedOnTab(curTab))
                }
                it.isSelected = false
            }
        }
    }

    /**
     * Each tab button must contain an ImageView tagged "icon"; without one, icon changes are
     * skipped.
     */
    private fun findIconView(it: View) = it.findViewWithTag<ImageView>("icon")

    // Returns false once the home tab or the last tab is popped, so the caller handles the back
    // press itself.
    private fun popBackStack(): Boolean {
        // Example: [HOME, QA, PURCHASE] pops PURCHASE and reselects QA, returning true; [HOME]
        // pops HOME and returns false.
        val tab = backStack.pop()
        if (tab == TabItem.HOME || backStack.isEmpty()) {
            return false
        } else {
            selectTab(backStack.peek())
            return true
        }
    }

    private fun pushToBackStack(tab: TabItem) {
        if (tab == TabItem.HOME) {
            backStack.clear()
            backStack.push(tab)
        } else {
            // Removing the earlier entry moves a revisited tab to the top: [HOME, QA, PURCHASE]
            // plus QA gives [HOME, PURCHASE, QA].
            backStack.remove(tab)
            backStack.push(tab)
        }
    }

    private fun highlightTab(tab: TabItem) {
        tabToView(tab)?.let { view ->
            val icon = findIconView(view)
            icon?.let {
                it.setImageResource(getNormalDrawableBasedOnTab(tab))
                it.isSelected = true
            }
        }
    }

    private fun trackTabEvent(tab: TabItem) {
        when (tab) {
            TabItem.PURCHASE -> BrazeEvent(StringResourceIds.bz_event_clicked_pricing_page).track()
            else -> {
            }
        }
    }

    open fun tabToView(tab: TabItem): View? {
        return when (tab) {
            TabItem.HOME -> homeButton
            TabItem.QA -> tutorButton
            TabItem.ASK -> askButton
            TabItem.PURCHASE -> shopButton
            TabItem.FELLOWSHIP -> fellowshipButton
            TabItem.MY_LEARNING -> myLearningButton
            TabItem.REGULAR_CLASS -> regularClassButton
            TabItem.COURSE -> courseButton
            else -> null
        }
    }

    private fun canOpenTab(tab: TabItem): Boolean {
        return when {
            // The navigator still receives ASK clicks, but the tab never opens; FELLOWSHIP stays
            // closed while its intro page is due.
            tab == TabItem.ASK -> false
            tab == TabItem.FELLOWSHIP && AppPrefs.showFellowshipIntroPage() -> false
            else -> true
        }
    }

    /**
     * Unlike handleClick, it skips canOpenTab and does not reset the previous tab's icon.
     */
    fun firstTab(tab: TabItem) {
        highlightTab(tab)
        navigator.onTabClick(tab)
        curTab = tab
        pushToBackStack(tab)
    }

    @DrawableRes
    open fun getNormalDrawableBasedOnTab(target: TabItem) = when (target) {
        TabItem.HOME -> DrawableIds.btm_nav_item_home
        TabItem.PURCHASE -> DrawableIds.btm_nav_item_shop
        TabItem.FELLOWSHIP -> DrawableIds.btm_nav_item_fellowship
        TabItem.QA -> DrawableIds.btm_nav_item_qa
        TabItem.MY_LEARNING -> DrawableIds.btm_nav_item_my_learning
        TabItem.REGULAR_CLASS -> DrawableIds.btm_nav_item_regular_class
        TabItem.COURSE -> DrawableIds.btm_nav_item_course
        else -> throw NoWhenBranchMatchedException("No icon for this tab ${target.name}")
    }

    @DrawableRes
    open fun getRedDottedDrawableBasedOnTab(target: TabItem) = when (target) {
        TabItem.HOME -> DrawableIds.ic_home_inactive_alert_24
        TabItem.QA -> DrawableIds.ic_session_inactive_alert_24
        else -> throw NoWhenBranchMatchedException("No red dotted icon for this tab ${target.name}")
    }

    fun handleClick(tab: TabItem) {
        // Comparing by name means a tap on the current tab does nothing, not even tracking.
        if (curTab.name != tab.name) {
            navigator.onTabClick(tab)
            if (canOpenTab(tab)) {
                activateTab(tab)
                trackTabEvent(tab)
                curTab = tab
                pushToBackStack(tab)
            }
            HomeTracker.trackTabClick(tab)
        }
    }

    /**
     * The red dot is drawn only on a non-current tab, but the activated flag is always stored, so
     * resetTabIcon can show the dot once the user leaves the tab. Returns the icon, or null if the
     * tab has no button or icon.
     */
    fun notifications(isActivate: Boolean, tab: TabItem): ImageView? {
        val view = tabToView(tab)
        view?.let {
            val tabIcon: ImageView? = findIconView(it)
            tabIcon?.let { icon ->
                if (tab.name != curTab.name) {
                    if (isActivate) {
                        icon.setImageResource(getRedDottedDrawableBasedOnTab(tab))
                    } else if (!isActivate) {
                        icon.setImageResource(getNormalDrawableBasedOnTab(tab))
                    }
                }
                icon.isActivated = isActivate
            }
            return tabIcon
        }
        return null
    }

    fun onBackPressed(): Boolean {
        // With an empty stack, before any seeding, Stack.pop would throw EmptyStackException, so
        // the back press is left to the caller.
        if (backStack.size == 0) {
            return false
        }
        return popBackStack()
    }

    override fun onClick(v: View) {
        // A tag must equal a TabItem name exactly; a non-String tag or any other text is ignored.
        val tag = v.tag
        when {
            tag is String && tag == TabItem.HOME.name -> handleClick(TabItem.HOME)
            tag is String && tag == TabItem.QA.name -> handleClick(TabItem.QA)
            tag is String && tag == TabItem.ASK.name -> handleClick(TabItem.ASK)
            tag is String && tag == TabItem.PURCHASE.name -> handleClick(TabItem.PURCHASE)
            tag is String && tag == TabItem.FELLOWSHIP.name -> handleClick(TabItem.FELLOWSHIP)
            tag is String && tag == TabItem.MY_LEARNING.name -> handleClick(TabItem.MY_LEARNING)
            tag is String && tag == TabItem.REGULAR_CLASS.name -> handleClick(TabItem.REGULAR_CLASS)
            tag is String && tag == TabItem.COURSE.name -> handleClick(TabItem.COURSE)
        }
    }

    fun pushHomeToBackStack() {
        pushToBackStack(TabItem.HOME)
    }

    fun showToolTip(text: String, tab: TabItem) {
        val view = tabToView(tab)
        // Does nothing when the tab has no button.
        view?.let {
            val popup = ToolTipPopup(1).setText(text)
            popup.show(view)
        }
    }
}
