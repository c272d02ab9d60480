/*
 * Keeps a position-to-fragment map of the pages the pager currently holds, adding each in
 * instantiateItem and dropping it in destroyItem, and records the primary page in currentFragment.
 * Subclasses supply setItems to load their data.
 */
package adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class RegisteredFragmentPagerAdapter<T>(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val registeredFragments = SparseArray<Fragment>()

    var currentFragment: Fragment? = null
        private set

    abstract fun setItems(items: List<T>?)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only pages still held by the pager stay in the map, so a destroyed page is no longer
        // returned.
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getRegisteredFragment(position: Int): Fragment = registeredFragments.get(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // Stored after super returns, which covers both newly created and restored fragments.
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // Updated on every primary-item call, so it follows the page currently shown.
        currentFragment = obj as Fragment?
    }
}
