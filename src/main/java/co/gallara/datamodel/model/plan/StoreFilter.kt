/*
 * Holds a store filter's id and name, filled by Gson from the "id" and "name" JSON keys and passed
 * between Android components as a Parcelable.
 */
package co.gallara.datamodel.model.plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StoreFilter(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreFilter> {
        override fun newArray(size: Int): Array<StoreFilter?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): StoreFilter {
            // Reads the fields in the order writeToParcel wrote them, and the !! throws if the
            // parcel held a null name.
            return StoreFilter(parcel.readInt(), parcel.readString()!!)
        }
    }
}
