/*
 * Hosts a two-tab screen where a ViewPager2 shows one MyLivePagerFragment per PageType and a
 * CustomIndicatorTabLayout labels the tabs. The tabs list is the single source for page order, tab
 * labels and the fragment each page gets. onCreate sets the content view, wires the pager and
 * tabs, and then configures the toolbar so its up arrow acts as back.
 */
package co.drasalix.gallara.feature.regularclass.mylive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.baseui.view.CustomIndicatorTabLayout
import co.drasalix.gallara.baseui.viewpager2utils.BaseViewPager2Adapter
import app.ui3.getString as getResourceString
import app.ui3.setTabTextWithViewPager2
import mylive.MyLivePagerFragment as MyLiveFragment
import kotlinx.android.synthetic.main.activity_my_live.*

class MyLiveMainActivity : BaseActivity() {

    // Titles come from the imported getResourceString helper, not the Activity's getString. They
    // are computed once, when the enum is first used.
    enum class PageType(val title: String) {
        SCHEDULE_PAGE(getResourceString(R.string.mylive_schedule_label)),
        CLASS_PAGE(getResourceString(R.string.mylive_class_label))
    }

    // Order matters: index 0 is the schedule page and index 1 is the class page, for both the
    // pager and the tab labels.
    private val tabs = listOf(PageType.SCHEDULE_PAGE, PageType.CLASS_PAGE)

    companion object {
        // Starts the screen with a bare Intent; no extras are read.
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, MyLiveMainActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupViews, because the synthetic viewPager and tabLayout references
        // resolve against this layout.
        setContentView(R.layout.activity_my_live)
        setupViews()

        setSupportActionBar(findViewById(R.id.toolBar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            it.title = getString(R.string.mylive_title)
        }
    }

    // The toolbar's home (up) arrow is routed to onBackPressed; every other item goes to the
    // default handling.
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    private fun setupViews() {
        setupPager(viewPager)
        setupTabLayout(tabLayout)
    }

    private fun setupPager(viewPager2: ViewPager2) {
        viewPager2.adapter = MyLiveFragmentAdapter(viewPager2, supportFragmentManager, lifecycle)
        // With only two pages, a limit of 2 keeps the page that is not shown alive as well, so
        // switching tabs does not rebuild it.
        viewPager2.offscreenPageLimit = 2
    }

    private fun setupTabLayout(tabLayout: CustomIndicatorTabLayout) {
        // Tab labels are taken from tabs in the same order, so tab i names page i.
        setTabTextWithViewPager2(tabLayout, viewPager, tabs.map { it.title })
        tabLayout.setupWithViewPager2(viewPager)
    }

    // Declared inner so dataList can return the activity's tabs list directly.
    inner class MyLiveFragmentAdapter(
        viewPager: ViewPager2,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : BaseViewPager2Adapter<PageType>(viewPager, fragmentManager, lifecycle) {

        override val dataList: List<PageType>
            get() = tabs

        override fun getItemCount(): Int = dataList.size

        /**
         * The when covers every PageType with no else branch, so adding a type won't compile until
         * it is mapped to a fragment type key.
         */
        override fun createFragment(position: Int): Fragment {
            return when (this.dataList[position]) {
                PageType.SCHEDULE_PAGE -> {
                    MyLiveFragment.newInstance("TYPE_SCHEDULE")
                }
                PageType.CLASS_PAGE -> {
                    MyLiveFragment.newInstance("TYPE_CLASS")
                }
            }
        }
    }
}
