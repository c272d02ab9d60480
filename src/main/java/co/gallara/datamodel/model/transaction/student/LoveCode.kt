/*
 * Gson model that pairs a love code string with its name.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class LoveCode(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String
)
