/*
 * Holds only the integer id Gson reads from a request response.
 */
package co.gallara.datamodel.model.zendesk

import com.google.gson.annotations.SerializedName

data class RequestResponse(@SerializedName("id") val id: Int)
