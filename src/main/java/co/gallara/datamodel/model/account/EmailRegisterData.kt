/*
 * Carries the id, email and confirmation token that Gson reads from an email registration
 * response.
 */
package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

data class EmailRegisterData(
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String,
    @SerializedName("confirmation_token") val confirmationToken: String
)
