/*
 * Holds one subscription record whose fields Gson fills from the API's snake_case JSON keys, and
 * makes it Parcelable by hand so it can travel between Android components. writeToParcel writes
 * the fields in a fixed order and CREATOR reads them back in that same order. The nested Plan,
 * Payment and DeliveryInfo write and read their own fields through their own writeToParcel and
 * CREATOR. Each nullable one is preceded by an int presence flag.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.transaction.student.DeliveryInfo
import co.gallara.datamodel.model.transaction.student.Payment
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.gson.annotations.SerializedName as ApiField

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
data class Subscription(
        val id: Int,
        @ApiField("start_at") val startAt: String,
        @ApiField("expire_at") val expireAt: String,
        @ApiField("iap_checked_at") val iapCheckedAt: String,
        @ApiField("purchased_package") val purchasedPlan: Plan,
        @ApiField("payment") val payment: Payment?,
        @ApiField("delivery_info") val deliveryInfo: DeliveryInfo?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Subscription> {

            override fun createFromParcel(parcel: Parcel) = Subscription(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    Plan.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Payment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else DeliveryInfo.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<Subscription>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(startAt)
            writeString(expireAt)
            writeString(iapCheckedAt)
            // purchasedPlan is non-null, so it gets no presence flag and createFromParcel always
            // reads it.
            purchasedPlan.writeToParcel(out, flags)
            // Writing 0 or 1 first lets createFromParcel know whether a body follows; changing
            // this order leaves later fields reading misaligned data.
            if (payment == null) {
                writeInt(0)
            } else {
                writeInt(1)
                payment.writeToParcel(out, flags)
            }
            if (deliveryInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                deliveryInfo.writeToParcel(out, flags)
            }
        }
    }
}
