package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName as ApiField

/**
 * All three fields are declared non-null and have no defaults.
 */
data class HighlightContent(
    @field:ApiField("content") val content: String,
    @field:ApiField("highlight") val highlight: String,
    @field:ApiField("url") val url: String
)
