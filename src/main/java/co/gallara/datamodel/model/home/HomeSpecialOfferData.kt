/*
 * Holds the plans that Gson reads from the special_offers JSON key.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.transaction.student.Plan
import com.google.gson.annotations.SerializedName

data class HomeSpecialOfferData(
    @SerializedName("special_offers") val specialOffers: List<Plan>
)
