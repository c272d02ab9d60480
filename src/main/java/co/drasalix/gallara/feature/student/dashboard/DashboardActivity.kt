/*
 * Shows a student dashboard as a pager with one monthly detail page per period, plus previous and
 * next buttons and a title that follow the current page. onCreate wires up the toolbar, the
 * buttons and the pager, then observes the view model's periods. Only a successful result reveals
 * the date controls and content, hides the loading view and passes the periods to the adapter. The
 * button state and title are refreshed both when data arrives and on each page selection, so they
 * stay in step with the pager.
 */
package co.drasalix.gallara.feature.student.dashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import adapter.PeriodPagerAdapter
import app.architecture.Result
import app.base.BaseActivity
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui3.currentTitle
import app.ui3.hasNext
import app.ui3.hasPrev
import app.ui3.next
import app.ui3.prev
import co.gallara.datamodel.model.common.Period
import dashboard.DashboardViewModel
import dashboard.MonthlyDetailFragment
import kotlinx.android.synthetic.main.activity_student_dashboard.*

class DashboardActivity : BaseActivity() {

    // The view model is resolved lazily on first use, which happens inside onCreate, and the
    // provider keeps the same instance across configuration changes.
    private val viewModel by lazy { ViewModelProvider(this)[DashboardViewModel::class.java] }
    // This is assigned in onCreate before the periods observer can call setData on it.
    private lateinit var pagerAdapter: PeriodPagerAdapter

    private fun handleBackClick(v: View) {
        finish()
    }

    private fun handleNextClick(v: View) {
        viewPager.next()
    }

    private fun handlePrevClick(v: View) {
        viewPager.prev()
    }

    // This reads the pager's current position, so it is called after each data update and each
    // page selection.
    private fun updateDateControls() {
        datePrev.isEnabled = viewPager.hasPrev()
        dateNext.isEnabled = viewPager.hasNext()
        dateText.text = viewPager.currentTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_student_dashboard)

        // setup toolbar
        toolbar.title = getString(StringResourceIds.menu_studashbd)
        toolbar.setNavigationIcon(DrawableIds.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener(::handleBackClick)

        // setup date controls
        dateNext.setOnClickListener(::handleNextClick)
        datePrev.setOnClickListener(::handlePrevClick)

        // setup view pager
        pagerAdapter = DashboardPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        // This keeps the buttons and title correct when the user swipes, not only when the buttons
        // are tapped.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateDateControls()
            }
        })

        // Any result other than Success is ignored, so the loading view stays visible until a
        // successful result arrives.
        viewModel.periods.observe(this, Observer { result ->
            if (result !is Result.Success) return@Observer

            dateControls.visibility = View.VISIBLE
            loading.visibility = View.GONE
            background.visibility = View.VISIBLE

            pagerAdapter.setData(result.data)
            updateDateControls()
        })
    }

    // Maps each period the base adapter asks for to a fragment keyed by that period's yearMonth.
    class DashboardPagerAdapter(fm: FragmentManager) : PeriodPagerAdapter(fm) {
        override fun getItem(period: Period): MonthlyDetailFragment {
            return MonthlyDetailFragment.newInstance(period.yearMonth)
        }
    }

}
