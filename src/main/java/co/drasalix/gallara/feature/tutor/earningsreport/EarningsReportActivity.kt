/*
 * Builds a pager of earning months. The activity-scoped view model publishes a periods result, and
 * on success each period becomes a tab whose page fragment is created from that period's
 * yearMonth. A failure shows an error dialog instead, and the toolbar's up arrow acts as the back
 * button.
 */
package co.drasalix.gallara.feature.tutor.earningsreport

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import adapter.PeriodPagerAdapter
import app.architecture.ApiException
import app.architecture.Result
import app.base.BaseActivity
import app.earnings.EarningsPagerFragment
import app.earnings.EarningsReportViewModel
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import co.drasalix.gallara.R
import co.gallara.datamodel.model.common.Period
import com.google.android.material.tabs.TabLayout

/**
 * The tutor's monthly earnings: one tab per month the backend reports, each page an
 * EarningsPagerFragment that reads its month from the activity-scoped EarningsReportViewModel.
 */
class EarningsReportActivity : BaseActivity() {

    /**
     * Fetched lazily from the activity's ViewModelProvider, so the same instance and its loaded
     * periods outlive configuration changes.
     */
    private val viewModel: EarningsReportViewModel by lazy {
        ViewModelProvider(this).get(EarningsReportViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earnings_report)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            title = getString(R.string.tutor_dashbd_earning_title)
        }

        viewModel.periods.observe(this, Observer { result ->
            findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            when (result) {
                is Result.Success -> showPeriods(result.data)
                is Result.Failure -> {
                    // Only an ApiException carries a server message to show; any other failure is
                    // reported as no connection.
                    if (result.exception is ApiException) showErrorDialog(this, result.exception.message)
                    else showNoInternetDialog(this)
                }
                else -> Unit
            }
        })
    }

    /**
     * Each call builds a fresh adapter and swaps it into the pager, so a second success emission
     * rebuilds every tab.
     */
    private fun showPeriods(periods: List<Period>) {
        // PeriodPagerAdapter titles the current month "This month", as on the student's report.
        val adapter = object : PeriodPagerAdapter(supportFragmentManager) {
            override fun getItem(period: Period) = EarningsPagerFragment.newInstance(period.yearMonth)
        }
        adapter.setData(periods)

        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = adapter
        // Creates one tab per adapter page and takes each tab's text from the adapter's page
        // title.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
