package co.gallara.datamodel.model.student.dashboard

/**
 * The student's monthly learning report. LearningDetailResponse carries its statistics; the
 * dashboard screens add the fields they show.
 */
class LearningReport {
    class StatisticsData
}
