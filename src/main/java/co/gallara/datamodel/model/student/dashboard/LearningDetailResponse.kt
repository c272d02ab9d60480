package co.gallara.datamodel.model.student.dashboard

import com.google.gson.annotations.SerializedName as c_2

/**
 * model for learning detail
 */
data class LearningDetailResponse(
        @c_2("details") val data: LearningReport.StatisticsData
)
