package co.gallara.datamodel.model.question

import com.google.gson.annotations.SerializedName as ApiField

/**
 * Wraps the API's "tips" array, one string per tip.
 */
data class TipsResponse(
    @ApiField(value = "tips") val tips: List<String>
)
