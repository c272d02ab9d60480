/*
 * UserCourse holds a user's last read lesson and overall learning progress, and parcels them as
 * two ints followed by a double. ProgressData embeds these values inline in its own parcel by
 * calling writeToParcel and CREATOR.createFromParcel directly. Changing this field order therefore
 * changes ProgressData's layout too.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserCourse(
        @SerializedName("last_read_lesson_id")
        val lastReadLessonId: Int,
        @SerializedName("last_read_lesson_order")
        val lastReadLessonOrder: Int,
        @SerializedName("learning_progress")
        val learningProgress: Double) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeInt(lastReadLessonId)
            writeInt(lastReadLessonOrder)
            writeDouble(learningProgress)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCourse> = object : Parcelable.Creator<UserCourse> {
            // Reads happen in write order; swapping the two ints would silently return the lesson
            // order as the lesson id.
            override fun createFromParcel(parcel: Parcel) = UserCourse(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<UserCourse>(size)
        }
    }

}
