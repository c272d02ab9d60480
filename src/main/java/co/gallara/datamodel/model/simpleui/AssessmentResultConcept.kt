/*
 * Holds one concept's row in an assessment result: its level, identity, exam year range, checked
 * state and display flags, mapped from JSON by Gson and passed as a Parcelable. writeToParcel and
 * CREATOR mirror each other field by field, so adding or reordering a property means changing both
 * in step.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssessmentResultConcept(
    /**
     * [LEVEL_NOT_IN_TEST], [LEVEL_MASTERED], [LEVEL_NEED_PRACTICE] or [LEVEL_STRUGGLING]
     */
    @SerializedName("level") val level: String,
    @SerializedName("id") val conceptId: Int,
    @SerializedName("name") val conceptName: String,
    @SerializedName("is_checked") var isChecked: Boolean,
    @SerializedName("enable_study_guide") val isLannoZaEnabled: Boolean,
    @SerializedName("exam_start_year") val examStartYear: Int,
    @SerializedName("exam_end_year") val examEndYear: Int,
    @SerializedName("show_count") val showCount: Int
) : Parcelable {

    companion object {
        /**
         * These strings are the values expected in level; nothing in this class checks that level
         * actually holds one of them.
         */
        const val LEVEL_NOT_IN_TEST = "not_in_this_test"
        const val LEVEL_MASTERED = "mastered"
        const val LEVEL_NEED_PRACTICE = "need_to_practice"
        const val LEVEL_STRUGGLING = "struggling"

        @JvmField
        val CREATOR: Parcelable.Creator<AssessmentResultConcept> = object : Parcelable.Creator<AssessmentResultConcept> {
            override fun createFromParcel(parcel: Parcel): AssessmentResultConcept = AssessmentResultConcept(
                level = parcel.readString()!!,
                conceptId = parcel.readInt(),
                conceptName = parcel.readString()!!,
                isChecked = parcel.readInt() != 0,
                isLannoZaEnabled = parcel.readInt() != 0,
                examStartYear = parcel.readInt(),
                examEndYear = parcel.readInt(),
                showCount = parcel.readInt()
            )

            override fun newArray(size: Int): Array<AssessmentResultConcept?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(level)
        dest.writeInt(conceptId)
        dest.writeString(conceptName)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isLannoZaEnabled) 1 else 0)
        dest.writeInt(examStartYear)
        dest.writeInt(examEndYear)
        dest.writeInt(showCount)
    }

    override fun describeContents() = 0
}
