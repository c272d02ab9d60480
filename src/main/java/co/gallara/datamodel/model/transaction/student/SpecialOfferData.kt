/*
 * Wraps the list of plans Gson reads from a special_offer JSON field.
 */
package co.gallara.datamodel.model.transaction.student

import com.google.gson.annotations.SerializedName

data class SpecialOfferData(@SerializedName("special_offer") val specialOffers: List<Plan>)
