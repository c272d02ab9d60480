/*
 * Holds one purchasable payment option parsed from the API by Gson, and lets it pass between
 * Android components as a Parcelable. The getters work out the charged amount from the raw price
 * and an optional Discount, and expose the method type both raw and as a MethodType. writeToParcel
 * and CREATOR must stay in lockstep, writing and reading every field in the same order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class PaymentMethod(
    @field:ApiField("id") val id: Int,
    @field:ApiField("platform") val platform: String?,
    @field:ApiField("sku") val sku: String?,
    @field:ApiField("method_type") private val _methodType: String,
    @field:ApiField("currency") val currency: String?,
    @field:ApiField("display_currency") var displayCurrency: String,
    @field:ApiField("price") var price: Float,
    @field:ApiField("is_focus") val isFocus: Boolean = false,
    @field:ApiField("is_active") val isActive: Boolean = false,
    @field:ApiField("share_text") val shareText: String?,
    @field:ApiField("introductory_price") var introductoryPrice: Float? = null,
    @field:ApiField("renewable") val isRenewable: Boolean,
    @field:ApiField("discount") var discount: Discount? = null,
    @field:ApiField("needs_invoice") val needsInvoice: Boolean = false
) : Parcelable {
    /**
     * Declared in the body, so it is not parcelled and not part of equals, hashCode or copy; it
     * comes back false after unparcelling.
     */
    var isSelectPaymentMethod = false

    val methodType: MethodType
        get() = MethodType.fromValue(_methodType)

    val type: String
        get() = _methodType

    /**
     * The discount's salePrice when a discount is set, otherwise price; e.g. price 99 with a sale
     * price of 79 gives 79.
     */
    val purchasePrice: Float
        get() = discount?.salePrice ?: price

    /**
     * Only BRAINTREE, TRUE_MONEY and NEWEB allow a discount code; every other MethodType gives
     * false.
     */
    fun isDiscountCodeEnabled(): Boolean {
        return when (methodType) {
            MethodType.BRAINTREE, MethodType.TRUE_MONEY, MethodType.NEWEB -> true
            else -> false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(platform)
        out.writeString(sku)
        out.writeString(_methodType)
        out.writeString(currency)
        out.writeString(displayCurrency)
        out.writeFloat(price)
        out.writeInt(if (isFocus) 1 else 0)
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(shareText)
        // A 0/1 flag comes before the optional float so the reader knows whether a value follows.
        if (introductoryPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(introductoryPrice!!)
        }
        out.writeInt(if (isRenewable) 1 else 0)
        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Discount writes its fields inline here, so Discount.CREATOR must read them back at
            // this same point in the stream.
            discount?.writeToParcel(out, flags)
        }
        out.writeInt(if (needsInvoice) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                // Arguments are read in constructor order, mirroring writeToParcel; the `!!` reads
                // expect a non-null method type and display currency.
                val paymentMethod = PaymentMethod(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
                return paymentMethod
            }

            override fun newArray(size: Int): Array<PaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
