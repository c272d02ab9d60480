package co.drasalix.gallara.baseui.viewpager2utils

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * A fragment pager over a list of page items ([dataList]); subclasses build the fragment of each
 * page.
 */
abstract class BaseViewPager2Adapter<T>(
    protected val viewPager: ViewPager2,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    abstract val dataList: List<T>

    override fun getItemCount(): Int = dataList.size
}
