package co.gallara.datamodel.model.transaction.student

import c.f.d.y.c_2 as SerializedName

/**
 * Maps the JSON key "special_offer" onto the plan list.
 */
data class SpecialOfferData(@SerializedName("special_offer") val specialOffers: List<Plan>)
