/*
 * Holds a currency and an integer amount that can be passed between Android components as a
 * Parcelable.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

data class InitialAmount(val currency: String, val value: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<InitialAmount> {
        /**
         * Reads the fields in the order writeToParcel wrote them, string then int; the !! throws
         * if the currency was written as null.
         */
        override fun createFromParcel(parcel: Parcel): InitialAmount =
            InitialAmount(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<InitialAmount?> = arrayOfNulls(size)
    }
}
