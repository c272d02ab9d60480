package co.gallara.datamodel.model.search

import com.google.gson.annotations.SerializedName as ApiField

/** A search term many users look for, offered as a tag on the search page. */
class PopularTag(
    @field:ApiField("name") val name: String
)
