/*
 * Gson target for two flags: whether the account has active plans and ongoing sessions.
 */
package co.gallara.datamodel.model.account.tutorsignup

import com.google.gson.annotations.SerializedName

data class DeleteAccountStatus(
    @SerializedName("has_active_plans") val hasActivePlans: Boolean,
    @SerializedName("has_ongoing_sessions") val hasOngoingSessions: Boolean
)
