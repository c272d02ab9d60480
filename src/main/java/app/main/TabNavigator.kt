/*
 * Builds the main screen's tab bar from a NavigationMode and swaps the fragment shown for each
 * tab. setContentView must run first: it inflates the layout and then calls setupTabs. setupTabs
 * hides the buttons the mode disables and may insert the ask button in the middle. It then places
 * the visible buttons in order into the five Placeholder slots. switchBetweenFragments hides the
 * outgoing tab's fragment, capped at STARTED, and shows or adds the incoming one.
 */
package app.main

import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Placeholder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import app.ui3.OnPageShownListener
import co.gallara.datamodel.enumeration.TabItem

/**
 * The class is about page navigation. With the help of [NavigationMode], the specific
 * navigation tabs could be varied with different modes.
 */
open class TabNavigator(val mode: NavigationMode) {

    /**
     * Sets up the tab buttons and places the visible ones into the [Placeholder] slots.
     */
    private fun setupTabs() {
        // Slots that never get a content id are set to GONE, so unused slots take no space.
        val tabPlaceHolders = mode.activity.run {
            listOf(
                findViewById(R.id.first_tab_template),
                findViewById(R.id.second_tab_template),
                findViewById(R.id.third_tab_template),
                findViewById(R.id.fourth_tab_template),
                findViewById<Placeholder>(R.id.fifth_tab_template)
            ).also { list ->
                list.forEach { placeholder ->
                    placeholder.setEmptyVisibility(View.GONE)
                }
            }
        }

        // The order of this list is the left-to-right order the visible buttons take in the slots.
        val tabs = mutableListOf<View>(
            mode.activity.findViewById(R.id.home_button),
            mode.activity.findViewById<View>(R.id.regular_class_button),
            mode.activity.findViewById<View>(R.id.course_button),
            mode.activity.findViewById(R.id.tutor_button),
            mode.activity.findViewById<View>(R.id.shop_button),
            mode.activity.findViewById<View>(R.id.my_learning_button),
            mode.activity.findViewById<View>(R.id.fellowship_button)
        )

        // These calls only change visibility. The filter below then decides membership, so a
        // button already GONE in the layout is also left out.
        with(mode) {
            if (shouldHideHomeTab) mode.activity.findViewById<View>(R.id.home_button).visibility = View.GONE
            if (shouldHideQaTab) mode.activity.findViewById<View>(R.id.tutor_button).visibility = View.GONE
            if (shouldHidePayment) mode.activity.findViewById<View>(R.id.shop_button).visibility = View.GONE
            if (shouldHideFellowship) mode.activity.findViewById<View>(R.id.fellowship_button).visibility = View.GONE
            if (shouldHideMyLearning) mode.activity.findViewById<View>(R.id.my_learning_button).visibility = View.GONE
            if (shouldHideRegularClass) mode.activity.findViewById<View>(R.id.regular_class_button).visibility = View.GONE
            if (shouldHideCourse) mode.activity.findViewById<View>(R.id.course_button).visibility = View.GONE
        }

        // At most five buttons may remain, including ask, because each one is placed by index into
        // the five slots.
        val shownTabs = tabs.filter { it.visibility == View.VISIBLE }.toMutableList()

        if (mode.shouldHideAsk) {
            mode.activity.findViewById<View>(R.id.ask_button).visibility = View.GONE
        } else {
            // This equals shownTabs.size, because ask has not been added yet.
            val visibleCount = tabs.count { it.visibility == View.VISIBLE }

            // if there are odd numbers of tabs, hide the ask button
            if (visibleCount % 2 == 1) {
                mode.activity.findViewById<View>(R.id.ask_button).visibility = View.GONE
            }
            // Example: four visible tabs put ask at index 2, giving tab, tab, ask, tab, tab. Three
            // visible tabs leave ask hidden.
            if (visibleCount % 2 == 0) shownTabs.add(visibleCount / 2, mode.activity.findViewById(R.id.ask_button))
        }

        // Slot i displays the i-th shown button through setContentId.
        shownTabs.forEachIndexed { index, view ->
            tabPlaceHolders[index].setContentId(view.id)
        }
    }

    private fun getContentLayout(): Int {
        return R.layout.activity_main
    }

    /**
     * Every listening fragment is told which tab is now shown, including fragments that are
     * currently hidden.
     */
    fun notifyAllTabs(fragments: Set<Fragment>, toShow: TabItem) {
        fragments.forEach {
            if (it is OnPageShownListener) {
                it.onPageShown(toShow)
            }
        }
    }

    fun setContentView() {
        mode.activity.setContentView(getContentLayout())
        setupTabs()
    }

    /**
     * Returns the transaction, which has already been committed if the incoming fragment was shown
     * or added.
     */
    fun switchBetweenFragments(@IdRes containerId: Int, toShow: TabItem, toHide: TabItem): FragmentTransaction {
        val transaction = mode.activity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out)

        // A null fragment for either tab skips that side. A null for toShow means nothing is
        // committed.
        mode.getFragmentByTab(toHide)?.run {
            if (isAdded) {
                transaction.hide(this)
                // Capping the hidden fragment at STARTED moves it out of RESUMED while keeping it
                // in the manager.
                transaction.setMaxLifecycle(this, Lifecycle.State.STARTED)
            }
        }

        mode.getFragmentByTab(toShow)?.let {
            if (it.isAdded) {
                transaction.show(it)
                    .commitAllowingStateLoss()

                transaction.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            } else {
                // A fragment not yet added is attached to containerId and follows its normal
                // lifecycle.
                transaction.add(containerId, it)
                    .commitAllowingStateLoss()
            }
        }

        return transaction
    }
}
