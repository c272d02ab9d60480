/*
 * Models one date together with its list of time slots, filled by Gson from the date and time_slot
 * keys and passed between Android components as a Parcelable. writeToParcel writes the date, then
 * the slot count, then each TimeSlot's own fields. CREATOR reads them back in that same order, so
 * the write and read sides must change together.
 */
package co.gallara.datamodel.model.classes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DateSlot(
        @field:SerializedName("date")
        val date: String,
        @field:SerializedName("time_slot")
        val timeSlot: List<TimeSlot>
) : DateTimeSlot(), Parcelable  {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DateSlot> = object : Parcelable.Creator<DateSlot> {
                        override fun createFromParcel(parcel: Parcel): DateSlot {
                                // The !! throws if the parcel holds a null string here, because
                                // date is non-null.
                                val date = parcel.readString()!!
                                // The slots are written as a count followed by each slot's own parcel data
                                val count = parcel.readInt()
                                val timeSlot = ArrayList<TimeSlot>(count)
                                var index = 0
                                // The loop runs until index reaches count, so a count of 0 gives
                                // an empty list and a count of 2 reads two TimeSlot records back
                                // to back.
                                while (index != count) {
                                        timeSlot.add(TimeSlot.CREATOR.createFromParcel(parcel))
                                        index++
                                }
                                return DateSlot(date, timeSlot)
                        }
                        override fun newArray(size: Int): Array<DateSlot?> = arrayOfNulls(size)
                }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(date)
                out.writeInt(timeSlot.size)
                for (slot in timeSlot) {
                        // Each slot writes its own fields in place, and the flags are passed
                        // through unchanged.
                        slot.writeToParcel(out, flags)
                }
        }

}
