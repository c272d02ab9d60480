/*
 * Shows a tutor's cashout history as a pager with one MonthlyCashoutFragment page per entry in the
 * view model's list, with a month label and previous/next arrows above it. The view model is
 * obtained and its events are observed first; the layout is then bound, and the view model is
 * registered as a lifecycle observer so that it starts loading. When isDataReadyEvent fires, the
 * adapter receives the list and the header is set for page 0. Arrow clicks, swipes and the
 * month-year picker all work by changing the pager's current item, and each page selection
 * refreshes the header through setupMonthlyReportView.
 */
package co.drasalix.gallara.feature.tutorprofile.cashout

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.adapter.FragmentRetrievablePagerAdapter
import co.drasalix.gallara.databinding.ActivityCashoutHistoryBinding
import co.drasalix.gallara.feature.tutorprofile.common.trackCashoutHistoryFilterEvent
import co.drasalix.gallara.feature.tutorprofile.common.trackCashoutHistoryScreen
import co.drasalix.gallara.interfaces.OnDatePickListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.getMonthString
import co.drasalix.gallara.util.showMonthYearPickerDialog
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistoryData

class CashoutHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityCashoutHistoryBinding
    private lateinit var viewModel: CashoutHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observers read binding, which is assigned on the next statement, but they only run
        // when an event fires after loading has started.
        viewModel = obtainViewModel().apply { observeEvents(this) }
        binding = DataBindingUtil.setContentView<ActivityCashoutHistoryBinding>(this, R.layout.activity_cashout_history).apply {
            setViewModel(this@CashoutHistoryActivity.viewModel)

            with(monthlyReportRecyclerview) {
                adapter = ViewPagerAdapter(supportFragmentManager)
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Runs on every page change, whether from a swipe, an arrow click or the
                    // picker, so the label and arrow tints always follow the visible page.
                    override fun onPageSelected(position: Int) {
                        setupMonthlyReportView(adapter as ViewPagerAdapter, position)
                    }
                })
            }

            App.setupActionBar(this@CashoutHistoryActivity, R.id.toolbar) {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
                supportActionBar?.title = getString(R.string.tutor_dashbd_earning_title)
            }
        }

        // Registering here lets the view model's ON_CREATE handler start the load after the
        // adapter is in place.
        lifecycle.addObserver(viewModel)
        trackCashoutHistoryScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow takes the same exit path as the back key, including the
            // custom transition.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.trans_fade_in_30, R.anim.trans_right_out)
    }

    /**
     * Uses the adapter's title as the label and dims an arrow (text40 instead of text60) when
     * there is no page in that direction. For example, with 3 entries and pos 2 the left arrow
     * uses text60 and the right arrow uses text40. With an empty list both arrows are dimmed and
     * the title is null.
     */
    private fun setupMonthlyReportView(adapter: ViewPagerAdapter, pos: Int) {
        binding.monthText.text = adapter.getPageTitle(pos)
        binding.monthLeftBtn.setColorFilter(App.getColor(if (adapter.isFirstPage(pos)) R.color.text40 else R.color.text60), PorterDuff.Mode.SRC_IN)
        binding.monthRightBtn.setColorFilter(App.getColor(if (adapter.isLastPage(pos)) R.color.text40 else R.color.text60), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Steps one page; ViewPager clamps the target to the valid range, so clicking past the first
     * or last page leaves it where it is.
     */
    private fun onMonthlyReportBtnClick(isNext: Boolean) {
        with(binding.monthlyReportRecyclerview) {
            currentItem = if (isNext) {
                currentItem + 1
            } else {
                currentItem - 1
            }
        }
    }

    private fun selectMonthlyReportPage(month: Int, year: Int) {
        // Picks the first entry with the same month and year. If there is no match, index is -1
        // and the pager stays on its current page.
        val index = viewModel.cashoutHistoryList.indexOfFirst { it.month == month && it.year == year }

        if (index > -1) {
            binding.monthlyReportRecyclerview.currentItem = index
        }
    }

    private fun showDatePickerDialog() {
        // Returning on an empty list guarantees that cashoutHistoryList[0] exists below.
        if (viewModel.cashoutHistoryList.isEmpty()) {
            return
        }

        // The picker starts on the visible page's month and year, and its year range runs from the
        // smallest to the largest year in the list. For example, entries in years Y and Y+2 give
        // the range Y..Y+2. Choosing a month with no entry changes nothing.
        with(binding.monthlyReportRecyclerview) {
            val pagerAdapter = adapter as ViewPagerAdapter
            val currentYear = pagerAdapter.getYear(currentItem)
            val currentMonth = pagerAdapter.getMonth(currentItem)

            val cashoutHistoryList = viewModel.cashoutHistoryList
            val minYear = cashoutHistoryList.minBy { it.year }?.year ?: cashoutHistoryList[0].year
            val maxYear = cashoutHistoryList.maxBy { it.year }?.year ?: cashoutHistoryList[0].year

            showMonthYearPickerDialog(
                this@CashoutHistoryActivity,
                currentMonth,
                currentYear,
                minYear,
                maxYear,
                object : OnDatePickListener {
                    override fun onMonthYearPick(month: Int, year: Int) {
                        selectMonthlyReportPage(month, year)
                    }
                }
            )
        }

        // Tracked each time the picker is opened, before any month is chosen.
        trackCashoutHistoryFilterEvent()
    }

    private fun obtainViewModel(): CashoutHistoryViewModel {
        return ViewModelProviders.of(this).get(CashoutHistoryViewModel::class.java)
    }

    private fun observeEvents(viewModel: CashoutHistoryViewModel) {
        // Hands the view model's list to the adapter and sets the header for page 0 explicitly,
        // since filling the adapter does not go through the page-selected listener here.
        viewModel.isDataReadyEvent.observe(this, Observer<Void> {
            with(binding.monthlyReportRecyclerview) {
                (adapter as ViewPagerAdapter).apply {
                    setItems(viewModel.cashoutHistoryList)
                    setupMonthlyReportView(this, 0)
                }
            }
        })

        viewModel.onMonthlyReportNextClickEvent.observe(this, Observer<Void> {
            onMonthlyReportBtnClick(true)
        })

        viewModel.onMonthlyReportBackClickEvent.observe(this, Observer<Void> {
            onMonthlyReportBtnClick(false)
        })

        viewModel.showDatePickerEvent.observe(this, Observer<Void> {
            showDatePickerDialog()
        })
    }

    /**
     * Serves one page per list entry. Every lookup past the end of the list, or on a null list,
     * returns null or 0 instead of throwing, and a null or empty list counts as both first and
     * last page.
     */
    inner class ViewPagerAdapter(fm: FragmentManager) :
        FragmentRetrievablePagerAdapter<CashoutHistoryData>(fm) {

        private var dataList: List<CashoutHistoryData>? = null

        /**
         * Keeps a reference to the given list rather than a copy, then makes the pager re-read
         * getCount and rebuild its pages.
         */
        override fun setItems(items: List<CashoutHistoryData>?) {
            dataList = items
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): Fragment {
            // The fragment receives null when position is outside the list.
            return MonthlyCashoutFragment.newInstance(getMonthlyReport(position))
        }

        override fun getCount(): Int {
            return dataList?.size ?: 0
        }

        /**
         * Builds the title as the month string from getMonthString followed by the year, and
         * returns null past the end of the list.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            dataList?.let {
                return if (it.size > position) {
                    "${getMonthString(it[position].month)} ${it[position].year}"
                } else {
                    null
                }
            }

            return null
        }

        fun isLastPage(pos: Int): Boolean {
            return if (dataList.isNullOrEmpty()) {
                true
            } else {
                pos == count - 1
            }
        }

        fun isFirstPage(pos: Int): Boolean {
            return if (dataList.isNullOrEmpty()) {
                true
            } else {
                pos == 0
            }
        }

        /**
         * Returns 0 when pos is out of range; getYear below follows the same rule.
         */
        fun getMonth(pos: Int): Int {
            dataList?.let {
                if (it.size > pos) {
                    return it[pos].month
                }
            }
            return 0
        }

        fun getYear(pos: Int): Int {
            dataList?.let {
                if (it.size > pos) {
                    return it[pos].year
                }
            }
            return 0
        }

        private fun getMonthlyReport(position: Int): CashoutHistoryData? {
            dataList?.let {
                if (it.size > position) {
                    return it[position]
                }
            }

            return null
        }
    }

    companion object {
        /**
         * Starts the screen from any Context.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CashoutHistoryActivity::class.java))
        }
    }
}
