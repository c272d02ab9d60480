package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as ApiField

data class StudyPostSnapshot(
        @ApiField("description") val description: String,
        @ApiField("picture") val pictureUrl: String?,
        @ApiField("publish_time") val publishTime: String?,
        @ApiField("unread_count") val unreadCount: Int,
        @ApiField("study_group") val studyGroup: StudyGroupInfo
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudyPostSnapshot> = object : Parcelable.Creator<StudyPostSnapshot> {
            // The group is read inline after unreadCount, so it must stay last in both read and
            // write order.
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
        // The group's fields go straight into the same parcel with no null marker. This relies on
        // studyGroup being non-null.
        studyGroup.writeToParcel(this, flags)

        return@with
    }
}
