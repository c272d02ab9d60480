package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds the list read from the paid_features key, one PaidFeature per entry.
 */
data class PaidFeatureData(

    @field:c_2("paid_features") val paidFeatures: List<PaidFeature>
)
