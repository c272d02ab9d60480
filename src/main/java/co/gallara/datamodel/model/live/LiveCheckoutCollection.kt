/*
 * Wraps an optional CheckoutCollection from JSON and parcels it with a presence flag, so a null
 * value survives the round trip.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import co.gallara.datamodel.model.transaction.student.CheckoutCollection

import com.google.gson.annotations.SerializedName

data class LiveCheckoutCollection(
    @SerializedName("checkout_collection")
    val checkoutCollection: CheckoutCollection?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading flag marks whether the collection is present
        checkoutCollection?.run {
            out.writeInt(1)
            // Inside run, writeToParcel is the collection's own method, so its fields directly
            // follow the flag value 1.
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiveCheckoutCollection> {
        override fun createFromParcel(parcel: Parcel): LiveCheckoutCollection = LiveCheckoutCollection(
            if (parcel.readInt() == 0) null else CheckoutCollection.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<LiveCheckoutCollection?> = arrayOfNulls(size)
    }
}
