/*
 * Gson target that reads the "tutor_criteria_material" JSON field into its data property.
 */
package co.gallara.datamodel.model.cashout

import com.google.gson.annotations.SerializedName

data class EarningsDetailResponse(
    @field:SerializedName("tutor_criteria_material")
    val data: EarningsReport.StatisticsData
)
