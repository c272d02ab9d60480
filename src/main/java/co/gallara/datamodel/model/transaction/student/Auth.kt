package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null; each SerializedName string names its key.
 */
data class Auth(
    @field:SerializedName("otp_ref") val otpRef: String,

    @field:SerializedName("auth_code") val authCode: String
)
