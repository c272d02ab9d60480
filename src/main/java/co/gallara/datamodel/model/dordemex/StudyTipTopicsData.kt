/*
 * Wraps the list of topics under the study_tip_topics JSON key and parcels it as a count followed
 * by each topic's record, which in turn holds that topic's own tips.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudyTipTopicsData(
    @SerializedName("study_tip_topics")
    val studyTipTopics: List<StudyTipTopic>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(studyTipTopics.size)
        studyTipTopics.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StudyTipTopicsData> {
        override fun createFromParcel(parcel: Parcel): StudyTipTopicsData {
            return StudyTipTopicsData(
                ArrayList<StudyTipTopic>().apply {
                    // The count read first decides how many topics are rebuilt. Each topic must
                    // read exactly the values it wrote, or later topics read misaligned data.
                    repeat(parcel.readInt()) {
                        add(StudyTipTopic.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StudyTipTopicsData?> {
            return arrayOfNulls(size)
        }
    }
}
