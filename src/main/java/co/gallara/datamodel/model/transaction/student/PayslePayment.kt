/*
 * Carries a payment record (order number, package, currency, price, expiry, barcode image and its
 * width and height) between Android components as a Parcelable. writeToParcel flattens the eight
 * fields, and the nested Creator rebuilds them by reading the same types in the same sequence, so
 * adding or reordering a field means changing both places together.
 */
package co.gallara.datamodel.model.transaction.student

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class PayslePayment(
    var orderNumber: String,
    var packageName: String,
    var currency: String,
    var price: Float,
    var expireDate: String,
    var barcodeImage: String,
    var width: Int,
    var height: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNumber)
        parcel.writeString(packageName)
        parcel.writeString(currency)
        parcel.writeFloat(price)
        parcel.writeString(expireDate)
        parcel.writeString(barcodeImage)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayslePayment> = Creator()
    }

    class Creator : Parcelable.Creator<PayslePayment> {
        /**
         * Each string is asserted non-null, so a parcel holding a null string throws instead of
         * building a payment.
         */
        override fun createFromParcel(parcel: Parcel): PayslePayment = PayslePayment(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<PayslePayment?> = arrayOfNulls(size)
    }
}
