/*
 * Holds the competition details of a question as parsed by Gson and carries them across a Parcel.
 * The answer list is written as a length prefix followed by its items. The three nullable strings
 * follow in a fixed order that createFromParcel repeats.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompetitionInfoData (
        @field:SerializedName("competition_tutor_count") var competitionTutorCount: Int,
        @field:SerializedName("answer_options_count") val competitionAnswerOptionCount: Int,
        @field:SerializedName("competition_answers") val competitionAnswerList: List<Int>,
        @field:SerializedName("competition_end_time") val competitionEndTime: String?,
        @field:SerializedName("tutor_competition_answered_status") var tutorCompetitionStatus: String? = STATUS_NOT_ANSWER,
        @field:SerializedName("competition_answers_type") val competitionAnswerType: String? = DISPLAY_TYPE_CHARACTER
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(competitionTutorCount)
        out.writeInt(competitionAnswerOptionCount)

        // The size prefix tells the reader how many ints follow: a list of [2, 0] is written as 2,
        // 2, 0, and an empty list as a lone 0.
        out.writeInt(competitionAnswerList.size)
        for (number in competitionAnswerList) {
            out.writeInt(number)
        }
        out.writeString(competitionEndTime)
        out.writeString(tutorCompetitionStatus)
        out.writeString(competitionAnswerType)
    }

    /**
     * STATUS_ values are for tutorCompetitionStatus and DISPLAY_TYPE_ values are for
     * competitionAnswerType, as the constructor defaults show.
     */
    companion object {
        const val STATUS_NOT_ANSWER = "not_answer_yet"
        const val STATUS_ANSWERD_CORRECT = "answered_correct"
        const val STATUS_ANSWERD_WRONG = "answered_wrong"
        const val STATUS_PUBLIC = "public_already"

        const val DISPLAY_TYPE_CHARACTER = "alphabet"
        const val DISPLAY_TYPE_NUMBER = "arabic_numerals"

        @JvmField val CREATOR: Parcelable.Creator<CompetitionInfoData> = object : Parcelable.Creator<CompetitionInfoData> {
            override fun createFromParcel(parcel: Parcel): CompetitionInfoData {
                val competitionTutorCount: Int = parcel.readInt()
                val competitionAnswerOptionCount: Int = parcel.readInt()

                val competitionAnswerListSize: Int = parcel.readInt()
                val competitionAnswerList = mutableListOf<Int>().apply {
                    repeat(competitionAnswerListSize) {
                        add(parcel.readInt())
                    }
                }
                val competitionEndTime = parcel.readString()
                val competitionState = parcel.readString()
                // The final readString call runs after competitionState is read, so it yields
                // competitionAnswerType, the last string written.
                return CompetitionInfoData(competitionTutorCount, competitionAnswerOptionCount, competitionAnswerList, competitionEndTime, competitionState, parcel.readString())
            }

            override fun newArray(size: Int): Array<CompetitionInfoData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
