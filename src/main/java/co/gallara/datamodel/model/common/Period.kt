/*
 * Holds a year and month, and yearMonth pads months 1–9 to two digits, so 3 becomes 03.
 */
package co.gallara.datamodel.model.common

data class Period(
    val year: Int,
    val month: Int
) {
    val yearMonth: String
        get() = if (month in 1..9) "$year" + "0$month" else "$year$month"
}
