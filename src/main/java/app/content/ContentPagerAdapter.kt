/*
 * ViewPager2 fragment adapter whose pages are subject filters; subclasses create the fragments.
 * Page ids come from each model's hashCode. After setData, containsItem reports ids of filters
 * that are gone as missing, so FragmentStateAdapter drops their fragments.
 */
package app.content

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class ContentPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items = mutableListOf<SubjectFilterUiModel>()

    override fun containsItem(itemId: Long): Boolean {
        return itemId in (items.map { it.hashCode().toLong() })
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    /**
     * Returns null for a position outside the current list.
     */
    fun getSubjectIds(position: Int): List<Int>? {
        return items.getOrNull(position)?.ids
    }

    fun setData(data: List<SubjectFilterUiModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
