/*
 * Holds one payment record parsed from JSON through the ApiField alias of Gson's SerializedName,
 * and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair: they must handle the same fields, in the same order and
 * with the same types, or every value after a mismatch is read from the wrong place. The nested
 * payment method goes after an int presence flag. Status checks compare the raw status string with
 * the companion constants, and paymentType is derived from paymentTypeName each time it is read.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class Payment(
    @ApiField("order_number") val orderNumber: String?,
    @ApiField("serial_number") val serialNumber: String?,
    @ApiField("payment_type") val paymentTypeName: String,
    @ApiField("created_at") val createdAt: String,
    @ApiField("expired_at") var expiredAt: String,
    @ApiField("paid_at") var paidAt: String?,
    val platform: String?,
    val amount: Double,
    val currency: String,
    @ApiField("display_currency") val displayCurrency: String,
    @ApiField("writeoff_number") val writeOffNumber: String?,
    val status: String?,
    @ApiField("payment_method") val paymentMethod: PaymentMethod?,
    @ApiField("plan_name") val planName: String?,
    @ApiField("barcode_image") val barcodeImage: String?,
    @ApiField("barcode_image_width") val barcodeWidth: Int,
    @ApiField("barcode_image_height") val barcodeHeight: Int
) : Parcelable {
    /**
     * These are the status strings matched by isPreorderPending, isSuccess and isWaiting.
     */
    companion object {
        const val WAITING = "waiting"
        const val CANCELLED = "cancelled"
        const val SUCCESS = "success"
        const val PREORDER_PENDING = "preorder_pending"

        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            // Fields are read in exactly the order writeToParcel wrote them. Fields that cannot be
            // null use !!, so a null string at those positions throws a NullPointerException
            // instead of building a Payment.
            override fun createFromParcel(source: Parcel): Payment {
                val orderNumber = source.readString()
                val serialNumber = source.readString()
                val paymentTypeName = source.readString()!!
                val createdAt = source.readString()!!
                val expiredAt = source.readString()!!
                val paidAt = source.readString()
                val platform = source.readString()
                val amount = source.readDouble()
                val currency = source.readString()!!
                val displayCurrency = source.readString()!!
                val writeOffNumber = source.readString()
                val status = source.readString()
                // Any non-zero flag is treated as present, and the nested PaymentMethod is then
                // read starting from the current parcel position.
                val paymentMethod = when {
                    // A leading 0 marks an absent payment method
                    source.readInt() == 0 -> null
                    else -> PaymentMethod.CREATOR.createFromParcel(source)
                }
                val planName = source.readString()
                val barcodeImage = source.readString()
                val barcodeWidth = source.readInt()
                val barcodeHeight = source.readInt()

                return Payment(
                    orderNumber = orderNumber,
                    serialNumber = serialNumber,
                    paymentTypeName = paymentTypeName,
                    createdAt = createdAt,
                    expiredAt = expiredAt,
                    paidAt = paidAt,
                    platform = platform,
                    amount = amount,
                    currency = currency,
                    displayCurrency = displayCurrency,
                    writeOffNumber = writeOffNumber,
                    status = status,
                    paymentMethod = paymentMethod,
                    planName = planName,
                    barcodeImage = barcodeImage,
                    barcodeWidth = barcodeWidth,
                    barcodeHeight = barcodeHeight
                )
            }

            // Required by the Parcelable.Creator contract to allocate typed arrays; every element
            // starts as null.
            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is a getter with no backing field, so it is not stored by Gson or the parcel and is
     * left out of the data class equals.
     */
    val paymentType: MethodType get() = MethodType.fromValue(paymentTypeName)

    /**
     * A null status makes this and the two checks below return false.
     */
    fun isPreorderPending(): Boolean {
        return status == PREORDER_PENDING
    }

    fun isSuccess(): Boolean {
        return status == SUCCESS
    }

    fun isWaiting(): Boolean {
        return status == WAITING
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here defines the parcel layout that createFromParcel depends on. Adding or
     * reordering a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderNumber)
        out.writeString(serialNumber)
        out.writeString(paymentTypeName)
        out.writeString(createdAt)
        out.writeString(expiredAt)
        out.writeString(paidAt)
        out.writeString(platform)
        out.writeDouble(amount)
        out.writeString(currency)
        out.writeString(displayCurrency)
        out.writeString(writeOffNumber)
        out.writeString(status)
        // The 0/1 flag lets the reader tell an absent method from a present one before reading the
        // nested fields. This branch's nested write must stay in step with PaymentMethod.CREATOR.
        if (paymentMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentMethod.writeToParcel(out, flags)
        }
        out.writeString(planName)
        out.writeString(barcodeImage)
        out.writeInt(barcodeWidth)
        out.writeInt(barcodeHeight)
    }
}
