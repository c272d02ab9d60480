/*
 * Passes a recipient's name, phone, address, city and town between Android components as a
 * Parcelable, read back by CREATOR in the exact order writeToParcel writes.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

data class DeliveryInfo(
        val name: String,
        val phone: String,
        val address: String,
        val city: City,
        val town: Town
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeString(name)
            writeString(phone)
            writeString(address)
            // City and town go in inline, without a class name, so CREATOR rebuilds them directly
            // through City.CREATOR and Town.CREATOR.
            city.writeToParcel(out, i)
            town.writeToParcel(out, i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryInfo> {
            override fun createFromParcel(parcel: Parcel) = DeliveryInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, City.CREATOR.createFromParcel(parcel), Town.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<DeliveryInfo>(size)
        }
    }
}
