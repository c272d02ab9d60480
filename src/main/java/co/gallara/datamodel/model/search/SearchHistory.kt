package co.gallara.datamodel.model.search

import com.google.gson.annotations.SerializedName

/**
 * One of the user's past searches, as search/histories lists it; the id deletes it.
 */
data class SearchHistory(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
