package co.gallara.datamodel.model.zendesk

import c.f.d.y.c_2 as SerializedName

/**
 * Keeps only the numeric id from the returned request object.
 */
data class RequestResponse(@SerializedName("id") val id: Int)
