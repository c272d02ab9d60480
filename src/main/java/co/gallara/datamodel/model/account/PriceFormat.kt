/*
 * Describes how prices are shown: how many digits to keep after the decimal point, and a rounding
 * mode string matched against the ROUND_TYPE_ constants.
 */
package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

data class PriceFormat(
    @SerializedName("digits_after_decimal_point")
    val digitsAfterDecimalPoint: Int,
    @SerializedName("round_type")
    val roundType: String
) {
    companion object {
        const val ROUND_TYPE_UP = "round_up"
        const val ROUND_TYPE_DOWN = "round_down"
        const val ROUND_TYPE_OFF = "round_off"
    }
}
