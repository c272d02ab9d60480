/*
 * Models one time range as start and end strings, filled by Gson from the starts_at and ends_at
 * keys and carried through a Parcel. writeToParcel writes startsAt and then endsAt, and CREATOR
 * reads the two strings back in that order.
 */
package co.gallara.datamodel.model.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeSlot(
        @field:SerializedName("starts_at")
        val startsAt: String,
        @field:SerializedName("ends_at")
        val endsAt: String
) : DateTimeSlot(), Parcelable  {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<TimeSlot> = object : Parcelable.Creator<TimeSlot> {
                        // The first string read becomes startsAt and the second becomes endsAt,
                        // and a null string in the parcel throws at the !!.
                        override fun createFromParcel(parcel: Parcel): TimeSlot = TimeSlot(
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                        override fun newArray(size: Int): Array<TimeSlot?> = arrayOfNulls(size)
                }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeString(startsAt)
                writeString(endsAt)
        }

}
