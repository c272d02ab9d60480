/*
 * ProgressData records a user's progress on one lesson together with its UserCourse. It parcels
 * four fields and then writes the UserCourse fields inline. Reading follows the same order and
 * passes the same parcel to UserCourse.CREATOR, so the nested data must sit at the same position
 * on both sides.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgressData(
        @SerializedName("id")
        val id: Int,
        @SerializedName("lesson_id")
        val lessonId: Int,
        @SerializedName("progress_duration")
        val progressDuration: Int,
        @SerializedName("status")
        val status: String,
        @SerializedName("user_course")
        val userCourse: UserCourse) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeInt(id)
            writeInt(lessonId)
            writeInt(progressDuration)
            writeString(status)
            // Writing the nested object directly, rather than through writeParcelable, leaves no
            // class name in the parcel, so reading it needs no ClassLoader.
            userCourse.writeToParcel(this, flags)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProgressData> = object : Parcelable.Creator<ProgressData> {
            override fun createFromParcel(parcel: Parcel) = ProgressData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    UserCourse.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ProgressData>(size)
        }
    }

}
