package co.gallara.datamodel.model.account.tutorsignup

import com.google.gson.annotations.SerializedName as c_2

/**
 * Not Parcelable, so it cannot go straight into a Bundle. Both flags are non-null.
 */
data class DeleteAccountStatus(
    @c_2("has_active_plans") val hasActivePlans: Boolean,
    @c_2("has_ongoing_sessions") val hasOngoingSessions: Boolean
)
