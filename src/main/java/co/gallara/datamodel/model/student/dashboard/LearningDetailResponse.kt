package co.gallara.datamodel.model.student.dashboard

import un.c_2

/**
 * model for learning detail
 */
data class LearningDetailResponse(
        @c_2("details") val data: LearningReport.StatisticsData
)
