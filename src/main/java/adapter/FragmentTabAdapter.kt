/*
 * Backs a ViewPager2 with a fixed list of tabs, handing out the fragment stored in each
 * AdapterItem for its position; the title is not read by this adapter.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter(
    private val items: List<FragmentTabAdapter.AdapterItem>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {


    override fun createFragment(position: Int) = items[position].fragment

    override fun getItemCount() = this.items.size

    data class AdapterItem(
            val title: String,
            val fragment: Fragment
    )
}
