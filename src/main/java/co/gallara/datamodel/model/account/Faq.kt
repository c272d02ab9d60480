/*
 * Holds nullable FAQ link strings read by Gson; the names differ from the JSON keys, so
 * change_plan maps to managementSubscriptionFaqLink and verification_code maps to
 * verifyEmailFaqLink.
 */
package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

data class Faq(
        @SerializedName("token") val myTokenFaqLink: String?,
        @SerializedName("pause_subscription") val pauseSubscriptionFaqLink: String?,
        @SerializedName("change_plan") val managementSubscriptionFaqLink: String?,
        @SerializedName("verification_code") val verifyEmailFaqLink: String?,
        @SerializedName("cashout_identification") val cashOutIdentification: String?
)
