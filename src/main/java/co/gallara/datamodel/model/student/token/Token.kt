/*
 * Holds one question quota read from JSON, with its remaining count and its start and expiry times
 * kept as unparsed strings.
 */
package co.gallara.datamodel.model.student.token

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("id") val id: Int,
    @SerializedName("title")  val title: String,
    @SerializedName("teaching_method")  val teachingMethod: String,
    @SerializedName("remaining_quotas") val remainingQuotas: Int,
    @SerializedName("start_at") val startAt: String,
    @SerializedName("expire_at")  val expireAt: String
)
