package app.ui3

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.TreeSet

/**
 * Keeps a tab row and a list in step, tab i standing for list row i: tapping a tab scrolls its row
 * to the top, and scrolling selects the tab of the topmost attached row.
 */
class TabRecyclerSync(
    private val activity: Context,
    private val tabLayout: TabLayout,
    private val recyclerView: RecyclerView,
    private val heightChangeListener: ((Int) -> Unit)? = null
) {
    private val attachedRows = TreeSet<Int>()
    private var selectingFromScroll = false
    private var switching = false

    fun init() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A tab selected with none unselected before it is the first one added, not a tap.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (switching) onTabChosen(tab.position)
                switching = false
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                switching = true
            }
            override fun onTabReselected(tab: TabLayout.Tab) = onTabChosen(tab.position)
        })
    }

    fun setTabLayoutPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (tabLayout.getChildAt(0) as? ViewGroup ?: tabLayout).setPadding(left, top, right, bottom)
    }

    fun updateSelectedTabByViewAttach(position: Int) {
        attachedRows.add(position)
        selectTopRow()
    }

    fun updateSelectedTabByViewDetached(position: Int) {
        attachedRows.remove(position)
        selectTopRow()
    }

    private fun onTabChosen(position: Int) {
        if (selectingFromScroll) return
        heightChangeListener?.invoke(position)
        val scroller = object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference() = SNAP_TO_START
        }
        scroller.targetPosition = position
        (recyclerView.layoutManager as? LinearLayoutManager)?.startSmoothScroll(scroller)
            ?: recyclerView.smoothScrollToPosition(position)
    }

    private fun selectTopRow() {
        val top = attachedRows.firstOrNull() ?: return
        val tab = tabLayout.getTabAt(top) ?: return
        if (tab.isSelected) return
        selectingFromScroll = true
        tab.select()
        selectingFromScroll = false
    }
}
