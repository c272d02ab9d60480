/*
 * Holds a description, picture URL, publish time, unread count and owning StudyGroupInfo, which
 * Gson fills from the annotated keys and Android carries through Parcels. The group is written
 * last and read last, nested in the same parcel through its own CREATOR.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudyPostSnapshot(
        @SerializedName("description") val description: String,
        @SerializedName("picture") val pictureUrl: String?,
        @SerializedName("publish_time") val publishTime: String?,
        @SerializedName("unread_count") val unreadCount: Int,
        @SerializedName("study_group") val studyGroup: StudyGroupInfo
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudyPostSnapshot> = object : Parcelable.Creator<StudyPostSnapshot> {
            override fun createFromParcel(source: Parcel): StudyPostSnapshot {
                return StudyPostSnapshot(
                        source.readString()!!,
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        StudyGroupInfo.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<StudyPostSnapshot?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeString(pictureUrl)
        writeString(publishTime)
        writeInt(unreadCount)
        studyGroup.writeToParcel(this, flags)

        // Ends the with block with Unit, so the inferred return type of the override is Unit.
        return@with
    }
}
