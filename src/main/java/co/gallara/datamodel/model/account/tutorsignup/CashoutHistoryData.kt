package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class CashoutHistoryData(
    @c_2("year") val year: Int,
    @c_2("month") val month: Int,
    @c_2("answered_questions") val answeredQuestions: Int,
    @c_2("invalidated_questions") val invalidatedQuestions: Int,
    @c_2("basic_earning") val basicEarning: Float,
    @c_2("is_eligible") val isEligible: Boolean?,
    @c_2("bonus_earning") val bonusEarning: Float,
    @c_2("total_earning") val totalEarning: Float,
    @c_2("display_currency") val currency: String,
    @c_2("status") val cashoutStatus: String
) : Parcelable
