/*
 * Holds an address, a name, a phone and two integer ids, mapped to API keys by Gson and passed
 * between Android components as a Parcel. writeToParcel emits the three strings and then the two
 * ints, and CREATOR reads them back in that order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * SerializedName gives the API key for each field. The parcel order below does not depend on these
 * names.
 */
data class Delivery(
        @field:SerializedName("address") val address: String,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("phone") val phone: String,
        @field:SerializedName("city_id") val cityId: Int,
        @field:SerializedName("town_id") val townId: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: Delivery(a, n, p, 3, 7) writes three strings, then 3, then 7. Swapping the cityId
     * and townId writes here without swapping the reads would produce a copy with cityId 7.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(address)
            writeString(name)
            writeString(phone)
            writeInt(cityId)
            writeInt(townId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Delivery> {

            // Each readString()!! throws if its slot holds null, so the three string fields must
            // be non-null when written.
            override fun createFromParcel(parcel: Parcel): Delivery {
                return with(parcel) {
                    Delivery(
                            readString()!!, // address
                            readString()!!, // name
                            readString()!!, // phone
                            readInt(), // cityId
                            readInt() // townId
                    )
                }
            }

            override fun newArray(size: Int): Array<Delivery?> {
                return arrayOfNulls(size)
            }
        }
    }
}
