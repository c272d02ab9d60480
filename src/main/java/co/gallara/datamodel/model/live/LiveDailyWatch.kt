/*
 * Holds a daily watch-time limit and the seconds still left, both as longs. It parcels them limit
 * first and remaining second, and CREATOR reads them back in that same order.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveDailyWatch(
    @field:SerializedName("seconds_limit") val limitSeconds: Long,
    @field:SerializedName("remaining_seconds") val remainingSeconds: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.apply {
            writeLong(limitSeconds)
            writeLong(remainingSeconds)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveDailyWatch> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // The first readLong is limitSeconds and the second is remainingSeconds; swapping
                // either side would silently exchange the two values.
                LiveDailyWatch(readLong(), readLong())
            }

            override fun newArray(size: Int): Array<LiveDailyWatch?> = arrayOfNulls(size)
        }
    }
}
