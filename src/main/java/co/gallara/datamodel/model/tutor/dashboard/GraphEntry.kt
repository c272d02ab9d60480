/*
 * Holds one graph point, a string x label and a float y, parsed from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package co.gallara.datamodel.model.tutor.dashboard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GraphEntry(
    @SerializedName("x")
    val x: String,
    @SerializedName("y")
    val y: Float
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GraphEntry> {
        override fun createFromParcel(parcel: Parcel): GraphEntry {
            // Reads x then y, the same order writeToParcel writes them, and throws if the x string
            // read back is null.
            return GraphEntry(parcel.readString()!!, parcel.readFloat())
        }

        override fun newArray(size: Int): Array<GraphEntry?> {
            return arrayOfNulls(size)
        }
    }
}
