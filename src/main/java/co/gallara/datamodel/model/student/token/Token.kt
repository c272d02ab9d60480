package co.gallara.datamodel.model.student.token

import com.google.gson.annotations.SerializedName as c_2

/**
 * startAt and expireAt are kept as strings; no date parsing happens here.
 */
data class Token(
    @c_2("id") val id: Int,
    @c_2("title")  val title: String,
    @c_2("teaching_method")  val teachingMethod: String,
    @c_2("remaining_quotas") val remainingQuotas: Int,
    @c_2("start_at") val startAt: String,
    @c_2("expire_at")  val expireAt: String
)
