/*
 * Concept holds a quiz concept as parsed from JSON by Gson, and derives progress numbers from its
 * nested StatisticsData and its own leftCount. Parcelable support writes fields in a fixed order,
 * and CREATOR reads them back in that same order. Subject is not written to the parcel, so a
 * Concept rebuilt from a parcel always has a null subject.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

data class Concept(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("qms_id") val qmsId: String,
    @SerializedName("is_bookmark") val isBookmark: Boolean,
    @SerializedName("statistics_data") val statisticsData: StatisticsData?,
    @SerializedName("left_in_concept") var leftCount: Int,
    @SerializedName("is_show_quizzes") val isShowQuizzes: Boolean,
    @SerializedName("is_checked") var isChecked: Boolean = false,
    @SerializedName("enable_study_guide") val isLannoZaEnabled: Boolean,
    @SerializedName("exam_start_year") val examStartYear: Int,
    @SerializedName("exam_end_year") val examEndYear: Int,
    @SerializedName("show_count") val showCount: Int
) : Parcelable {

    /**
     * The setter is private, so no code outside this class can assign subject, and it stays null
     * unless the JSON set it.
     */
    @SerializedName("subject")
    var subject: Subject? = null
        private set

    /**
     * Gives the completed share of totalCount as a percent, rounded up: with totalCount 3 and
     * leftCount 2 it is ceil(33.3) = 34. It returns 0 when there are no statistics or totalCount
     * is 0, which avoids dividing by zero.
     */
    val completeRate: Int get() {
        return statisticsData
            ?.takeIf { it.totalCount > 0 }
            ?.run {
                ceil((totalCount - leftCount) * 100.0 / totalCount).toInt()
            } ?: 0
    }

    /**
     * Works out done items as totalCount minus leftCount, and gives 0 when statisticsData is null.
     */
    val completedCount get() = statisticsData?.let { it.totalCount - leftCount } ?: 0

    fun getTotalCount() = statisticsData?.totalCount ?: 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(qmsId)
        // Booleans go into the parcel as 1 or 0 ints, and CREATOR reads any nonzero value as true.
        parcel.writeInt(if (isBookmark) 1 else 0)
        // A presence flag comes before the nested object so the reader knows whether the four
        // StatisticsData ints follow.
        if (statisticsData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statisticsData.writeToParcel(parcel, flags)
        }
        parcel.writeInt(leftCount)
        parcel.writeInt(if (isShowQuizzes) 1 else 0)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isLannoZaEnabled) 1 else 0)
        parcel.writeInt(examStartYear)
        parcel.writeInt(examEndYear)
        parcel.writeInt(showCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Concept> {
            // Reads values in exactly the order writeToParcel wrote them, since a parcel has no
            // field names. The !! makes a null name or qmsId throw.
            override fun createFromParcel(parcel: Parcel): Concept {
                return Concept(
                    id = parcel.readInt(),
                    name = parcel.readString()!!,
                    qmsId = parcel.readString()!!,
                    isBookmark = parcel.readInt() != 0,
                    statisticsData = if (parcel.readInt() == 0) null else StatisticsData.CREATOR.createFromParcel(parcel),
                    leftCount = parcel.readInt(),
                    isShowQuizzes = parcel.readInt() != 0,
                    isChecked = parcel.readInt() != 0,
                    isLannoZaEnabled = parcel.readInt() != 0,
                    examStartYear = parcel.readInt(),
                    examEndYear = parcel.readInt(),
                    showCount = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Concept?> {
                return arrayOfNulls(size)
            }
        }
    }
}
