/*
 * Wraps the list of tip strings read from a JSON "tips" field.
 */
package co.gallara.datamodel.model.question

import com.google.gson.annotations.SerializedName

data class TipsResponse(
    @SerializedName(value = "tips") val tips: List<String>
)
