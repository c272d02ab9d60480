package co.drasalix.gallara.baseui.viewpager2utils

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * A FragmentStateAdapter for [viewPager] whose pages are the items of [dataList].
 */
abstract class BaseViewPager2Adapter<T>(
    val viewPager: ViewPager2,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    abstract val dataList: List<T>
}
