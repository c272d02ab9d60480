/*
 * Wraps a single flag telling whether a live item can be rated, and parcels it as an int because
 * the Boolean is stored that way.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveRateableData(
    @field:SerializedName("is_rateable") val isRateable: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.apply {
            // true is stored as 1 and false as 0.
            writeInt(if (isRateable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveRateableData> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Any nonzero int reads as true, so only an exact 0 becomes false.
                LiveRateableData(readInt() != 0)
            }

            override fun newArray(size: Int): Array<LiveRateableData?> = arrayOfNulls(size)
        }
    }
}
