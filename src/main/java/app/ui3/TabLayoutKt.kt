/*
 * Links a TabLayout and a ViewPager2 so that swiping to a page selects its tab, and choosing a tab
 * moves the pager to that page.
 */
package app.ui3

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Keeps the selected tab and the pager's page in step, both ways. */
fun TabLayout.setupWithViewPager2(viewPager: ViewPager2) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // An already selected tab is skipped, which ends the loop a tab tap would otherwise
            // start.
            getTabAt(position)?.takeIf { !it.isSelected }?.select()
        }
    })
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Equal positions mean the pager is already on that page, as after a swipe.
            if (viewPager.currentItem != tab.position) viewPager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
}
