package co.gallara.datamodel.model.search

import com.google.gson.annotations.SerializedName

/** One of the user's past searches; its id deletes it. */
class SearchHistory(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String
)
