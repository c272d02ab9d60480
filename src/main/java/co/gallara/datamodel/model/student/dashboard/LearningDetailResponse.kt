package co.gallara.datamodel.model.student.dashboard

import com.google.gson.annotations.SerializedName

/**
 * model for learning detail
 */
data class LearningDetailResponse(
        @SerializedName("details") val data: LearningReport.StatisticsData
)
