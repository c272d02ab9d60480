/*
 * Holds a town's id, name and zip code from JSON and passes it through an Android Parcel.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Town(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("zip_code")
    val zipCode: String
) : Parcelable {

    /**
     * The order here (id, then name, then zipCode) must match createFromParcel, which reads the
     * parcel sequentially.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(zipCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Town> {
        override fun createFromParcel(parcel: Parcel): Town {
            // Both strings are asserted non-null, so a null name or zipCode in the parcel throws.
            return Town(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Town?> {
            return arrayOfNulls(size)
        }
    }
}
