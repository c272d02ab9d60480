/*
 * Holds six fields that Gson reads from the keys shown, with "billing_cycle_per_months" mapped to
 * billingCycle. It parcels them in a fixed order that CREATOR mirrors field by field.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class ReplacementSubscription(
    @ApiField("id") val id: Int,
    @ApiField("name") val name: String,
    @ApiField("display_currency") val displayCurrency: String,
    @ApiField("price") val price: Float,
    @ApiField("billing_cycle_per_months") val billingCycle: Int,
    @ApiField("start_at") val startAt: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(displayCurrency)
        writeFloat(price)
        writeInt(billingCycle)
        writeString(startAt)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ReplacementSubscription> {
        /**
         * Reads follow the write order: Int, String, String, Float, Int, String. Reordering either
         * side would shift every later field. Each !! throws if a null string was read, because
         * all three String properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ReplacementSubscription(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString()!!)

        override fun newArray(size: Int): Array<ReplacementSubscription?> = arrayOfNulls(size)
    }

}
