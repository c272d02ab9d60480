/*
 * A Gson-mapped record of one payment or subscription order that Android can also pass between
 * components as a Parcelable. JSON keys are bound to fields through SerializedName, imported under
 * the alias ApiField. writeToParcel and CREATOR.createFromParcel handle the same fields in the
 * same fixed sequence, so the two must change together. Each nullable non-String value is preceded
 * by an int presence flag (0 for null, 1 for present), while nullable Strings rely on Parcel's own
 * null handling. The companion also holds raw string constants for payment channels, product types
 * and subscription states.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable

import co.gallara.datamodel.model.transaction.student.DeliveryInfo

import com.google.gson.annotations.SerializedName as ApiField

data class PaymentModel(
    @field:ApiField("id") val id: Int,
    @field:ApiField("product_type") val productType: String?,
    @field:ApiField("name") val name: String,
    @field:ApiField("status") val status: String?,
    @field:ApiField("sub_name") val subName: String?,
    @field:ApiField("display_currency") val displayCurrency: String,
    @field:ApiField("plan_type") val planType: String,
    @field:ApiField("billing_cycle_per_months") val billingCycle: Int,
    @field:ApiField("preview_paused_results") val previewPausedResults: ArrayList<PreviewPausedResult>?,
    @field:ApiField("order_number") val orderNumber: String,
    @field:ApiField("price") val originPrice: Float,
    @field:ApiField("payment_amount") val paymentPrice: Float,
    @field:ApiField("payment_type") val paymentType: String,
    @field:ApiField("start_at") val startAt: String,
    @field:ApiField("expire_at") val expireAt: String,
    @field:ApiField("expired_within_seven_days") val expiredWithinSevenDays: Boolean,
    @field:ApiField("neweb_writeoff_number") val newebWriteOffNumber: String?,
    @field:ApiField("neweb_bank_id") val newebBankId: String?,
    @field:ApiField("neweb_bank_name") val newebBankName: String?,
    @field:ApiField("paysle_barcode_image") val paysleBarcodeImage: String?,
    @field:ApiField("paysle_barcode_image_width") val paysleBarcodeImageWidth: Int?,
    @field:ApiField("paysle_barcode_image_height") val paysleBarcodeImageHeight: Int?,
    @field:ApiField("has_physical_material") val hasPhysicalMaterial: Boolean?,
    @field:ApiField("delivery_info") val deliveryInfo: DeliveryInfo?,
    @field:ApiField("loyalty_level") val loyaltyLevel: LoyaltyLevel?,
    @field:ApiField("continue_at") val continueAt: String?,
    @field:ApiField("user_can_pause") val userCanPause: Boolean?,
    @field:ApiField("subscription_management_status") val subscriptionManagementStatus: String?,
    @field:ApiField("replacement_subscription") val replacementSubscription: ReplacementSubscription?
) : Parcelable {

    // Returning 0 declares no file descriptors in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes is the wire format, and createFromParcel must read in exactly this
    // order. Inserting, removing or reordering a write without mirroring it there shifts every
    // later read onto the wrong bytes.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // writeString accepts null and readString returns it, so nullable Strings such as
        // productType need no presence flag.
        out.writeString(productType)
        out.writeString(name)
        out.writeString(status)
        out.writeString(subName)
        out.writeString(displayCurrency)
        out.writeString(planType)
        out.writeInt(billingCycle)
        // A null list is written as just 0. A list with two items is written as 1, 2, item, item.
        // An empty list is written as 1, 0, so it comes back empty rather than null.
        if (previewPausedResults == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(previewPausedResults.size)
            // Each element writes itself inline with no per-element flag, so elements must be
            // non-null.
            previewPausedResults.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(orderNumber)
        out.writeFloat(originPrice)
        out.writeFloat(paymentPrice)
        out.writeString(paymentType)
        out.writeString(startAt)
        out.writeString(expireAt)
        // A Boolean is stored as an int, and createFromParcel reads it back as true for any
        // nonzero value.
        out.writeInt(if (expiredWithinSevenDays) 1 else 0)
        out.writeString(newebWriteOffNumber)
        out.writeString(newebBankId)
        out.writeString(newebBankName)
        out.writeString(paysleBarcodeImage)
        // A nullable Int needs the flag because writeInt cannot carry null. For example, width 300
        // is written as 1, 300, while null is written as 0 alone.
        if (paysleBarcodeImageWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paysleBarcodeImageWidth)
        }
        if (paysleBarcodeImageHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paysleBarcodeImageHeight)
        }
        // This keeps three states. Null is written as 0, true as 1, 1, and false as 1, 0.
        if (hasPhysicalMaterial == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasPhysicalMaterial) 1 else 0)
        }
        // Nested Parcelables are written inline after their flag and read back through their own
        // CREATOR, so their internal layout becomes part of this one.
        if (deliveryInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryInfo.writeToParcel(out, flags)
        }
        if (loyaltyLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            loyaltyLevel.writeToParcel(out, flags)
        }
        out.writeString(continueAt)
        if (userCanPause == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (userCanPause) 1 else 0)
        }
        out.writeString(subscriptionManagementStatus)
        if (replacementSubscription == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            replacementSubscription.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentModel> = object : Parcelable.Creator<PaymentModel> {

            // Kotlin evaluates named arguments in the order they appear at the call site, not in
            // the declared parameter order. That ordering is what makes these sequential parcel
            // reads line up with writeToParcel.
            @Suppress("ComplexMethod")
            override fun createFromParcel(parcel: Parcel): PaymentModel {
                return PaymentModel(
                    id = parcel.readInt(),
                    productType = parcel.readString(),
                    name = parcel.readString()!!,
                    status = parcel.readString(),
                    subName = parcel.readString(),
                    displayCurrency = parcel.readString()!!,
                    planType = parcel.readString()!!,
                    billingCycle = parcel.readInt(),
                    previewPausedResults = if (parcel.readInt() == 0) null else {
                        // Only after a nonzero flag is the size read, and it is used both as the
                        // initial capacity and as the loop count.
                        val size = parcel.readInt()
                        ArrayList<PreviewPausedResult>(size).apply {
                            repeat(size) { add(PreviewPausedResult.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    orderNumber = parcel.readString()!!,
                    originPrice = parcel.readFloat(),
                    paymentPrice = parcel.readFloat(),
                    paymentType = parcel.readString()!!,
                    startAt = parcel.readString()!!,
                    expireAt = parcel.readString()!!,
                    expiredWithinSevenDays = parcel.readInt() != 0,
                    newebWriteOffNumber = parcel.readString(),
                    newebBankId = parcel.readString(),
                    newebBankName = parcel.readString(),
                    paysleBarcodeImage = parcel.readString(),
                    paysleBarcodeImageWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                    paysleBarcodeImageHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                    hasPhysicalMaterial = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    deliveryInfo = if (parcel.readInt() == 0) null else DeliveryInfo.CREATOR.createFromParcel(parcel),
                    loyaltyLevel = if (parcel.readInt() == 0) null else LoyaltyLevel.CREATOR.createFromParcel(parcel),
                    continueAt = parcel.readString(),
                    userCanPause = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    subscriptionManagementStatus = parcel.readString(),
                    replacementSubscription = if (parcel.readInt() == 0) null else ReplacementSubscription.CREATOR.createFromParcel(parcel)
                )
            }

            // Supplies a null-filled typed array as the Creator contract requires.
            override fun newArray(size: Int): Array<PaymentModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These are raw strings, so any code matching against them depends on the string value,
         * not the constant name. CANCELLED and SUBSCRIPTION_CANCELLED hold the same value
         * "cancelled", so a match on one also matches the other.
         */
        const val SUCCESS = "success"
        const val APPLE = "apple"
        const val GOOGLE_PLAY = "google"
        const val BRAINTREE = "braintree"
        const val CANCELLED = "cancelled"
        const val ATM = "neweb_atm"
        const val NEWEB_MMK = "neweb_mmk"
        const val NEWEB = "neweb"
        const val PAYSLE = "paysle"
        const val CUSTOM = "custom"
        const val TRUE_MONEY = "true_money"
        const val MOL = "mol"

        /**
         * These are short type codes. Changing the string changes what matches, while renaming the
         * constant does not.
         */
        const val TYPE_QA = "qa"
        const val TYPE_COURSE = "course"
        const val TYPE_POST = "post"
        const val TYPE_QZ = "qz"

        /**
         * This is a status value distinct from SUCCESS and CANCELLED.
         */
        const val PREORDER_PENDING = "preorder_pending"

        // Payment type
        const val NON_RENEWABLE = "non-renewable_subscription"
        /**
         * RENEWABLE and NON_RENEWABLE differ only by the "non-" prefix in their values.
         */
        const val RENEWABLE = "renewable_subscription"
        const val CONSUMABLE = "consumable"

        // Subscription
        const val WAITING = "waiting"
        /**
         * The constant name and its value differ. Comparisons see only "preapproved".
         */
        const val WAIT_FOR_SUBSCRIPTION_START = "preapproved"
        const val SUBSCRIPTION_CANCELLED = "cancelled"
        const val SUBSCRIPTION_RETIRED = "retired"
        const val SUBSCRIPTION_REPLACEMENT = "replacement"

        /**
         * These constants form a separate group from the subscription states above, and the names
         * in this group do not always match their values (SUBSCRIPTION_IS_ANNUAL is
         * "contract_plan").
         */
        const val SUBSCRIPTION_MANAGEABLE = "manageable"
        const val SUBSCRIPTION_UNMANAGEABLE_PAYMENT_TYPE = "unmanageable_payment_type"
        const val SUBSCRIPTION_APPLY_FOR_CANCELLATION = "applied_for_cancellation"
        const val SUBSCRIPTION_IS_ANNUAL = "contract_plan"
        /**
         * "paused" appears only here among the constants, alongside the userCanPause and
         * continueAt fields of the model.
         */
        const val SUBSCRIPTION_PAUSED = "paused"
        const val SUBSCRIPTION_NOT_RENEWABLE = "is_not_renewable"
    }
}
