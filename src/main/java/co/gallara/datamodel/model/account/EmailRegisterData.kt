package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Here id is a String, unlike the Int ids of College and Major.
 */
data class EmailRegisterData(
    @ApiField("id") val id: String,
    @ApiField("email") val email: String,
    @ApiField("confirmation_token") val confirmationToken: String
)
