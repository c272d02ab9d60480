package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Both fields are non-null; each ApiField string names its key.
 */
data class Auth(
    @field:ApiField("otp_ref") val otpRef: String,

    @field:ApiField("auth_code") val authCode: String
)
