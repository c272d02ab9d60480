/*
 * Groups study tips under a named topic and parcels the topic as its id, its name, the tip count,
 * then each tip's record.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudyTipTopic(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("study_tips")
    val studyTips: List<StudyTip>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // With two tips, the stream holds 2 followed by both tip records back to back.
        out.writeInt(studyTips.size)
        studyTips.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StudyTipTopic> {
        override fun createFromParcel(parcel: Parcel): StudyTipTopic {
            return StudyTipTopic(
                parcel.readInt(),
                parcel.readString()!!,
                ArrayList<StudyTip>().apply {
                    // Each pass reads one tip's record from the shared parcel, so this works only
                    // if StudyTip reads exactly what it wrote. A count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(StudyTip.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StudyTipTopic?> {
            return arrayOfNulls(size)
        }
    }
}
