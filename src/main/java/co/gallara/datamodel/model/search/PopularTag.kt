package co.gallara.datamodel.model.search

import com.google.gson.annotations.SerializedName

/**
 * A popular search keyword, as search/popular_tags lists it.
 */
data class PopularTag(
    @SerializedName("name") val name: String
)
