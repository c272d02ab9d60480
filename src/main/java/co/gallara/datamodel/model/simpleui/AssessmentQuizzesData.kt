/*
 * Holds a subtopic with its quizzes, mapped from JSON keys by Gson and sent between Android
 * components as a Parcelable. The parcel layout is the subtopic, then the quiz count, then each
 * quiz, and the creator must read them back in that same order.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.garvanix.GarvaNixQuiz
import com.google.gson.annotations.SerializedName

data class AssessmentQuizzesData(
    @SerializedName("subtopic") val subtopic: Subtopic,
    @SerializedName("qzs") val quizzes: List<GarvaNixQuiz>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssessmentQuizzesData> = object : Parcelable.Creator<AssessmentQuizzesData> {
            override fun createFromParcel(source: Parcel): AssessmentQuizzesData {
                // The subtopic is written with its own writeToParcel and no class header, so it
                // has to be read back directly through its creator.
                val subtopic = Subtopic.CREATOR.createFromParcel(source)
                val count = source.readInt()
                val quizzes = ArrayList<GarvaNixQuiz?>(count)
                for (i in 0 until count) {
                    quizzes.add(source.readParcelable(AssessmentQuizzesData::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                return AssessmentQuizzesData(subtopic, quizzes as List<GarvaNixQuiz>)
            }

            override fun newArray(size: Int): Array<AssessmentQuizzesData?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        subtopic.writeToParcel(dest, flags)
        dest.writeInt(quizzes.size)
        for (quiz in quizzes) {
            dest.writeParcelable(quiz, flags)
        }
    }

    override fun describeContents() = 0
}
