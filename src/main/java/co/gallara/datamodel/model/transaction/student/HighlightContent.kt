/*
 * Carries three non-null strings that Gson fills from the content, highlight and url keys.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class HighlightContent(
    @field:SerializedName("content") val content: String,
    @field:SerializedName("highlight") val highlight: String,
    @field:SerializedName("url") val url: String
)
