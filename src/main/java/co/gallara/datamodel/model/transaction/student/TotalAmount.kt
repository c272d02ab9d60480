/*
 * Holds an amount as a currency string and an integer value, and passes it through an Android
 * Parcel in currency-then-value order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

data class TotalAmount(
    val currency: String,
    val value: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalAmount> {
        override fun createFromParcel(parcel: Parcel): TotalAmount {
            // currency is asserted non-null on read, so a parcel holding a null currency throws.
            return TotalAmount(
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<TotalAmount?> {
            return arrayOfNulls(size)
        }
    }
}
