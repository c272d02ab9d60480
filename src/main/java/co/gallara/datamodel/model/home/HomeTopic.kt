package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName

/** A quiz topic of the student's first page (students/first_page_topics). */
data class HomeTopic(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?
)
