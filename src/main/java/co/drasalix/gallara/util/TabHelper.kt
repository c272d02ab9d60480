package co.drasalix.gallara.util

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Sets the tab texts of a tab row that follows a ViewPager2, as app.ui3.setTabTextWithViewPager2 does. */
object TabHelper {
    @JvmStatic
    fun setTabTextWithViewPager2(tabLayout: TabLayout, viewPager: ViewPager2, tabTexts: List<String>) =
        app.ui3.setTabTextWithViewPager2(tabLayout, viewPager, tabTexts)
}
