/*
 * Callback receiving a chosen month and year as two integers.
 */
package app.datepicker

interface MonthYearPickListener {
    fun onMonthYearPick(month: Int, year: Int)
}
