/*
 * Carries one month of a tutor's earnings and question counts as named in the JSON payload, with
 * the Parcelable code generated by @Parcelize from the constructor properties.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CashoutHistoryData(
    @SerializedName("year") val year: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("answered_questions") val answeredQuestions: Int,
    @SerializedName("invalidated_questions") val invalidatedQuestions: Int,
    @SerializedName("basic_earning") val basicEarning: Float,
    @SerializedName("is_eligible") val isEligible: Boolean?,
    @SerializedName("bonus_earning") val bonusEarning: Float,
    @SerializedName("total_earning") val totalEarning: Float,
    @SerializedName("display_currency") val currency: String,
    @SerializedName("status") val cashoutStatus: String
) : Parcelable
