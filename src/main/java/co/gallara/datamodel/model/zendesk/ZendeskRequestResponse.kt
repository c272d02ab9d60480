/*
 * Unwraps a response whose request field carries the created request's id.
 */
package co.gallara.datamodel.model.zendesk

import com.google.gson.annotations.SerializedName

data class ZendeskRequestResponse(@SerializedName("request") val request: RequestResponse)
