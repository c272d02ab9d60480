package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.transaction.student.Plan
import com.google.gson.annotations.SerializedName as c_2

/**
 * The list has the same element type as SpecialOfferSection.plans, so it can pass straight
 * through.
 */
data class HomeSpecialOfferData(
    @c_2("special_offers") val specialOffers: List<Plan>
)
