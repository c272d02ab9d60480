/*
 * Holds a verified discount code with its value and billing-cycle count, filled from JSON through
 * the serialized names and passed between components as a Parcelable.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiscountVerify(
        @SerializedName("code")
        val code: String,
        @SerializedName("discount_value")
        val discountValue: Float = 0f,
        @SerializedName("number_of_billing_cycles")
        val billingCycles: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeString(code)
            writeFloat(discountValue)
            writeInt(billingCycles)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscountVerify> {
            // Reads must follow the write order of string, float, int; the !! throws if the code
            // came back null.
            override fun createFromParcel(parcel: Parcel) = DiscountVerify(parcel.readString()!!, parcel.readFloat(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<DiscountVerify>(size)
        }
    }
}
