/*
 * MeetingInfo holds a meeting's id, password, student number and attending count from JSON, and
 * moves them through a Parcel as two strings followed by two ints, read back in that same order.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MeetingInfo(
        @SerializedName("zoom_meeting_id")
        val meetingId : String,
        @SerializedName("zoom_meeting_password")
        val meetingPassword : String,
        @SerializedName("zoom_meeting_student_number")
        val meetingStudentAmount : Int,
        @SerializedName("attending_students_size")
        val attendingStudentsSize: Int
) : Parcelable
{
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(meetingId)
        writeString(meetingPassword)
        writeInt(meetingStudentAmount)
        writeInt(attendingStudentsSize)
    }

    // Naming the companion CREATOR makes it the static CREATOR field that Android uses when
    // reading the Parcel.
    companion object CREATOR : Parcelable.Creator<MeetingInfo> {
        override fun createFromParcel(parcel: Parcel) = MeetingInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MeetingInfo>(size)
    }
}
