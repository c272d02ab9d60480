/*
 * Defines three parcelable payment variants. Each variant writes its fields to an Android Parcel
 * in a fixed order, and its CREATOR reads them back in that same order. Parcel values carry no
 * names, so the write sequence in writeToParcel and the read sequence in createFromParcel must be
 * changed together. If they differ, every later field is read from the wrong slot. The class is
 * sealed, so a when over CvsPayment can cover all three variants exhaustively.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

sealed class CvsPayment: Parcelable {

    /**
     * This is the only variant with an optional nested value, so its parcel layout adds an int
     * presence flag before that value.
     */
    data class NewebPayment(
            val orderNumber: String,
            val packageName: String,
            val currency: String,
            val price: Float,
            val writeOff: String,
            val expireDate: String,
            val deliveryInfo: DeliveryInfo?
    ) : CvsPayment() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(orderNumber)
                writeString(packageName)
                writeString(currency)
                writeFloat(price)
                writeString(writeOff)
                writeString(expireDate)
                // Presence flag precedes the optional delivery info
                deliveryInfo?.let {
                    // Example: with deliveryInfo set, the parcel ends with 1 followed by the
                    // delivery info's own fields; with null, it ends with just 0 and nothing
                    // follows.
                    writeInt(1)
                    it.writeToParcel(out, flags) } ?: writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NewebPayment> {

                override fun createFromParcel(parcel: Parcel): NewebPayment {
                    return with(parcel) {
                        // The last argument reads the flag written by writeToParcel. Any nonzero
                        // value, not only 1, leads to reading a DeliveryInfo from the same parcel
                        // position.
                        NewebPayment(
                                readString()!!, // orderNumber
                                readString()!!, // packageName
                                readString()!!, // currency
                                readFloat(), // price
                                readString()!!, // writeOff
                                readString()!!, // expireDate
                                if (readInt() == 0) null else DeliveryInfo.CREATOR.createFromParcel(parcel)
                        )
                    }
                }

                // Returns an array of nulls with the requested size, as the Parcelable.Creator
                // contract requires for unparcelling arrays of this type.
                override fun newArray(size: Int): Array<NewebPayment?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * All eight values are required, so no presence flag is written. The layout is five strings,
     * one float and two ints, with width and height last.
     */
    data class PayslePayment(
            val orderNumber: String,
            val packageName: String,
            val currency: String,
            val price: Float,
            val expireDate: String,
            val barcodeImage: String,
            val width: Int,
            val height: Int
    ) : CvsPayment() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(orderNumber)
                writeString(packageName)
                writeString(currency)
                writeFloat(price)
                writeString(expireDate)
                writeString(barcodeImage)
                writeInt(width)
                writeInt(height)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PayslePayment> {

                override fun createFromParcel(parcel: Parcel): PayslePayment {
                    return with(parcel) {
                        // Each readString()!! throws a NullPointerException if a null string was
                        // stored in that slot.
                        PayslePayment(
                                readString()!!, // orderNumber
                                readString()!!, // packageName
                                readString()!!, // currency
                                readFloat(), // price
                                readString()!!, // expireDate
                                readString()!!, // barcodeImage
                                readInt(), // width
                                readInt()  // height
                        )
                    }
                }

                override fun newArray(size: Int): Array<PayslePayment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * packageName and displayCurrency are var, so they can change after construction; a parcel
     * holds the values they had when writeToParcel ran.
     */
    data class AdyenPayment(
            val action: Action,
            val resultCode: String,
            var packageName: String,
            var displayCurrency: String
    ) : CvsPayment() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // action goes first and writes its own fields with no presence flag, because the
                // property is non-null. createFromParcel must therefore let Action's CREATOR
                // consume those fields before reading the three strings.
                action.writeToParcel(this, flags)
                writeString(resultCode)
                writeString(packageName)
                writeString(displayCurrency)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AdyenPayment> {

                override fun createFromParcel(parcel: Parcel): AdyenPayment {
                    return with(parcel) {
                        AdyenPayment(
                                Action.CREATOR.createFromParcel(this),
                                readString()!!,
                                readString()!!,
                                readString()!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<AdyenPayment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
