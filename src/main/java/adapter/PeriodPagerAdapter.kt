/*
 * Pages one fragment per Period, built by the subclass's getItem(period), with only the current
 * page resumed. Titles come from each period's yearMonth: the current month gets a fixed string
 * resource, other months show the abbreviated month and year. setData replaces the periods and
 * notifies the pager.
 */
package adapter

import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.resources.StringResourceIds
import app.ui3.appCxt
import app.ui3.getString
import co.gallara.datamodel.model.common.Period
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

abstract class PeriodPagerAdapter(fragmentManager: FragmentManager): FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val periods = ArrayList<Period>()

    abstract fun getItem(period: Period): Fragment

    override fun getCount() = this.periods.size

    /**
     * Indexes the list given to setData, so position must be below getCount.
     */
    override fun getItem(position: Int) = getItem(this.periods[position])

    override fun getPageTitle(position: Int): CharSequence? {
        // yearMonth must be six digits, year then month; any other text makes parse throw
        // ParseException. An empty list has no title.
        val period = periods.getOrNull(position) ?: return null
        val date = SimpleDateFormat("yyyyMM").parse(period.yearMonth)
        // Compared by year and month in the device's default time zone, so the day of the month
        // does not matter.
        return if (isCurrentMonth(date)) {
            getString(StringResourceIds.tutor_dashbd2_earning_title2)
        } else {
            // The flags drop the day and abbreviate the month, leaving a short month name with its
            // year.
            DateUtils.formatDateTime(appCxt(), date.time, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_ABBREV_MONTH)
        }
    }

    private fun isCurrentMonth(date: Date): Boolean {
        val currentDate = Calendar.getInstance()
        val other = Calendar.getInstance().apply{
            setTime(date)
        }
        return currentDate.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            currentDate.get(Calendar.MONTH) == other.get(Calendar.MONTH)
    }

    fun setData(data: List<Period>) {
        this.periods.clear()
        this.periods.addAll(data)
        notifyDataSetChanged()
    }
}
