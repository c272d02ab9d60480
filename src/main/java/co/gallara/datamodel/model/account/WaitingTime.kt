/*
 * Holds eight optional string lists that Gson fills from JSON keys, and passes them between
 * Android components as a Parcelable. writeToParcel writes the lists in field order and CREATOR
 * reads them back in that same order, so both sides must change together. findAvailable picks one
 * of the lists for callers.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WaitingTime(
    @SerializedName("00000259")
    val period1: List<String>?,
    @SerializedName("03000559")
    val period2: List<String>?,
    @SerializedName("06000859")
    val period3: List<String>?,
    @SerializedName("09001159")
    val period4: List<String>?,
    @SerializedName("12001459")
    val period5: List<String>?,
    @SerializedName("15001759")
    val period6: List<String>?,
    @SerializedName("18002059")
    val period7: List<String>?,
    @SerializedName("21002359")
    val period8: List<String>?
) : Parcelable {

    // First period with any entries, falling back to period8
    fun findAvailable(): List<String>? {
        // Checks run top to bottom, so the earliest non-empty list wins. For example, if period1
        // is empty and period2 is ["a"], the result is ["a"]. If period1 through period7 are all
        // null or empty, period8 is returned even when it is null or empty too.
        return when {
            !period1.isNullOrEmpty() -> period1
            !period2.isNullOrEmpty() -> period2
            !period3.isNullOrEmpty() -> period3
            !period4.isNullOrEmpty() -> period4
            !period5.isNullOrEmpty() -> period5
            !period6.isNullOrEmpty() -> period6
            !period7.isNullOrEmpty() -> period7
            else -> period8
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList accepts a null list. This write order must match the eight
        // createStringArrayList reads in createFromParcel.
        out.writeStringList(period1)
        out.writeStringList(period2)
        out.writeStringList(period3)
        out.writeStringList(period4)
        out.writeStringList(period5)
        out.writeStringList(period6)
        out.writeStringList(period7)
        out.writeStringList(period8)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WaitingTime> {
        override fun createFromParcel(parcel: Parcel): WaitingTime {
            // createStringArrayList returns null wherever a null list was written, so each period
            // keeps its nullness across the parcel round trip.
            return WaitingTime(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<WaitingTime?> {
            return arrayOfNulls(size)
        }
    }
}
