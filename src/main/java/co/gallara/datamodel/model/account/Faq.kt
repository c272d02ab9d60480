package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Every link may be null; property names differ from their keys, e.g. change_plan.
 */
data class Faq(
        @ApiField("token") val myTokenFaqLink: String?,
        @ApiField("pause_subscription") val pauseSubscriptionFaqLink: String?,
        @ApiField("change_plan") val managementSubscriptionFaqLink: String?,
        @ApiField("verification_code") val verifyEmailFaqLink: String?,
        @ApiField("cashout_identification") val cashOutIdentification: String?
)
