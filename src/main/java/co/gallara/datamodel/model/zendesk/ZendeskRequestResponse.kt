package co.gallara.datamodel.model.zendesk

import c.f.d.y.c_2 as SerializedName

/**
 * Unwraps the top-level "request" object, whose id RequestResponse reads.
 */
data class ZendeskRequestResponse(@SerializedName("request") val request: RequestResponse)
