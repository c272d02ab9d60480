package co.gallara.datamodel.model.cashout

import com.google.gson.annotations.SerializedName as ApiField

/**
 * The payload is read from the "tutor_criteria_material" key, not from "data".
 */
data class EarningsDetailResponse(
    @field:ApiField("tutor_criteria_material")
    val data: EarningsReport.StatisticsData
)
