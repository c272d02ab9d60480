/*
 * Summarizes an assessment result, mapped from JSON by Gson and passed as a Parcelable. It carries
 * the correct rate as a fraction, a checked-concept count, per-concept results and the quizzes.
 * The parcel holds the rate, the count, the concepts prefixed by their number and the quizzes
 * prefixed by theirs, and the creator reads them back in that order.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import com.google.gson.annotations.SerializedName

data class AssessmentTestResult(
    @SerializedName("correct_rate") val correctRate: Float,
    @SerializedName("concept_checked_count") var conceptCheckedCount: Int,
    @SerializedName("concepts") val concepts: List<AssessmentResultConcept>,
    @SerializedName("qzs") val quizzes: List<GarvaNixQuiz>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssessmentTestResult> = object : Parcelable.Creator<AssessmentTestResult> {
            override fun createFromParcel(parcel: Parcel): AssessmentTestResult {
                val correctRate = parcel.readFloat()
                val conceptCheckedCount = parcel.readInt()
                val conceptCount = parcel.readInt()
                val concepts = ArrayList<AssessmentResultConcept>(conceptCount)
                for (i in 0 until conceptCount) {
                    // Concepts are written without class headers, so each one is rebuilt directly
                    // by the concept creator rather than by readParcelable.
                    concepts.add(AssessmentResultConcept.CREATOR.createFromParcel(parcel))
                }
                val quizCount = parcel.readInt()
                val quizzes = ArrayList<GarvaNixQuiz?>(quizCount)
                for (i in 0 until quizCount) {
                    quizzes.add(parcel.readParcelable(AssessmentTestResult::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                return AssessmentTestResult(correctRate, conceptCheckedCount, concepts, quizzes as List<GarvaNixQuiz>)
            }

            override fun newArray(size: Int): Array<AssessmentTestResult?> = arrayOfNulls(size)
        }
    }

    val correctRatePercent: Int
        get() = (correctRate * 100).toInt()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(correctRate)
        dest.writeInt(conceptCheckedCount)
        dest.writeInt(concepts.size)
        for (concept in concepts) {
            concept.writeToParcel(dest, flags)
        }
        dest.writeInt(quizzes.size)
        for (quiz in quizzes) {
            dest.writeParcelable(quiz, flags)
        }
    }

    override fun describeContents() = 0
}
