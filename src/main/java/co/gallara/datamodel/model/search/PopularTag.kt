package co.gallara.datamodel.model.search

import com.google.gson.annotations.SerializedName

/** A search term many users look for, offered as a tag on the search page. */
class PopularTag(
    @field:SerializedName("name") val name: String
)
