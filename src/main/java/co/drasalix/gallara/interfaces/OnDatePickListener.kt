/*
 * Callback contract that hands a picked month and year, as two integers, to its implementer.
 */
package co.drasalix.gallara.interfaces

interface OnDatePickListener {
    fun onMonthYearPick(month : Int , year : Int)
}
