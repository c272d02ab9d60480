/*
 * Holds a subtopic's concept list and its bookmark, progress and assessment figures, filled from
 * JSON by the keys in SerializedName and passed between Android components as a Parcelable.
 * writeToParcel writes the list length, then each Concept, then the scalar fields in constructor
 * order. CREATOR.createFromParcel reads them back in that same order.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubtopicConceptData(
    @field:SerializedName("concepts") val conceptList: List<Concept>,
    @field:SerializedName("total_bookmarked_count") val totalBookmarkQuizzes: Int,
    @field:SerializedName("concept_checked_count") var conceptCheckedCount: Int = 0,
    @field:SerializedName("concept_count") val conceptCount: Int = 0,
    @field:SerializedName("complete_assessment") var isAssessmentCompleted: Boolean = false,
    @field:SerializedName("assessment_correct_rate") var assessmentCorrectRate: Float,
    @field:SerializedName("assessment_quizzes_count") val assessmentQuizCount: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so the reader knows how many Concept records to read before the
        // scalar fields start.
        out.writeInt(conceptList.size)
        conceptList.forEach { item -> item.writeToParcel(out, flags) }

        out.writeInt(totalBookmarkQuizzes)
        out.writeInt(conceptCheckedCount)
        out.writeInt(conceptCount)
        // The Boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        out.writeInt(if (isAssessmentCompleted) 1 else 0)
        out.writeFloat(assessmentCorrectRate)
        out.writeInt(assessmentQuizCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubtopicConceptData> {
        /**
         * The constructor arguments are evaluated in write order. Reordering either side shifts
         * every later field, for example reading the correct rate as an int.
         */
        override fun createFromParcel(parcel: Parcel): SubtopicConceptData = SubtopicConceptData(
            mutableListOf<Concept>().apply {
                parcel.readInt().also { size ->
                    for (item in 0 until size) {
                        // Each Concept must read exactly what it wrote, so that the loop leaves
                        // the parcel positioned at totalBookmarkQuizzes.
                        add(Concept.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readFloat(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<SubtopicConceptData?> = arrayOfNulls(size)
    }
}
