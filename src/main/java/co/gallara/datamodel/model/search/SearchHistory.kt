package co.gallara.datamodel.model.search

import com.google.gson.annotations.SerializedName as ApiField

/** One of the user's past searches; its id deletes it. */
class SearchHistory(
    @field:ApiField("id") val id: Int,
    @field:ApiField("name") val name: String
)
