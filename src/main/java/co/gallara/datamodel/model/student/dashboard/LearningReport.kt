package co.gallara.datamodel.model.student.dashboard

import com.google.gson.annotations.SerializedName

/**
 * The student's monthly learning report. LearningDetailResponse carries its statistics; the
 * dashboard screens add the fields they show.
 */
class LearningReport {
    /**
     * The month's solved questions, their count per subject and per hour of the day.
     */
    data class StatisticsData(
        @SerializedName("solved") val solved: Int,
        @SerializedName("subjects") val subjects: List<Subject>,
        @SerializedName("graphs") val graphs: Graphs
    )

    data class Subject(
        @SerializedName("name") val name: String,
        @SerializedName("count") val count: Int
    )

    /**
     * Questions per hour of the day, h0 (00:00-00:59) to h23.
     */
    data class Graphs(
        @SerializedName("h0") val h0: Float, @SerializedName("h1") val h1: Float,
        @SerializedName("h2") val h2: Float, @SerializedName("h3") val h3: Float,
        @SerializedName("h4") val h4: Float, @SerializedName("h5") val h5: Float,
        @SerializedName("h6") val h6: Float, @SerializedName("h7") val h7: Float,
        @SerializedName("h8") val h8: Float, @SerializedName("h9") val h9: Float,
        @SerializedName("h10") val h10: Float, @SerializedName("h11") val h11: Float,
        @SerializedName("h12") val h12: Float, @SerializedName("h13") val h13: Float,
        @SerializedName("h14") val h14: Float, @SerializedName("h15") val h15: Float,
        @SerializedName("h16") val h16: Float, @SerializedName("h17") val h17: Float,
        @SerializedName("h18") val h18: Float, @SerializedName("h19") val h19: Float,
        @SerializedName("h20") val h20: Float, @SerializedName("h21") val h21: Float,
        @SerializedName("h22") val h22: Float, @SerializedName("h23") val h23: Float
    )
}
