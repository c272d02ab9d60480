/*
 * Gson wrapper for the list found under the paid_features key.
 */
package co.gallara.datamodel.model.home

import com.google.gson.annotations.SerializedName

data class PaidFeatureData(

    @field:SerializedName("paid_features") val paidFeatures: List<PaidFeature>
)
