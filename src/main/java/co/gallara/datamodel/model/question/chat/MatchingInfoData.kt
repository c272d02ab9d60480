/*
 * Describes the tutor-matching state of a question: the candidates to show, when matching ends,
 * and a status string named by the companion constants. Gson fills it from JSON by the serialized
 * names, and it travels as a Parcelable. In the parcel, the nullable candidate list is preceded by
 * a presence marker.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatchingInfoData(

    @SerializedName("matching_candidates_pics")
    val matchingTutorList: List<MatchingCandidate>? = emptyList(),

    @SerializedName("matching_end_at")
    var matchingEndTime: String?,

    @SerializedName("tutor_matching_state")
    var tutorMatchingStatus: String? = STATUS_NOT_JOIN

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether the list exists, so null and an empty list stay distinct
        // across the round trip. A present list then writes its size and each candidate.
        if (matchingTutorList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(matchingTutorList.count())
            matchingTutorList.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(matchingEndTime)
        dest.writeString(tutorMatchingStatus)
    }

    companion object {
        const val STATUS_NOT_JOIN = "not_yet_join"
        const val STATUS_JOINED = "joined"
        const val STATUS_MATCHING_END = "matching_end"

        @JvmField
        val CREATOR: Parcelable.Creator<MatchingInfoData> =
            object : Parcelable.Creator<MatchingInfoData> {
                override fun createFromParcel(source: Parcel) = MatchingInfoData(
                    if (source.readInt() == 0) {
                        null
                    } else {
                        mutableListOf<MatchingCandidate>().apply {
                            for (i in 0..source.readInt() - 1) {
                                add(MatchingCandidate.CREATOR.createFromParcel(source))
                            }
                        }
                    },
                    source.readString(),
                    source.readString()
                )

                override fun newArray(size: Int): Array<MatchingInfoData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
