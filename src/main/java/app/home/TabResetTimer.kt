package app.home

import android.os.CountDownTimer
import co.gallara.datamodel.enumeration.TabItem

/**
 * Holds a tab item and clears it once the three second countdown finishes.
 */
class TabResetTimer : CountDownTimer(3000, 1000) {

    /**
     * Reset to null when the countdown finishes.
     */
    private var tabItem: TabItem? = null

    override fun onTick(millisUntilFinished: Long) {
        // do nothing
    }

    override fun onFinish() {
        val item = tabItem
        if (item != null) {
            tabItem = null
        }
    }

    /**
     * Does not restart the countdown; start() must be called separately.
     */
    fun setTabItem(tabItem: TabItem) {
        this.tabItem = tabItem
    }
}
