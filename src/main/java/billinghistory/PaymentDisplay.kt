/*
 * Turns PaymentModel and LoyaltyLevel data into display strings and colours for billing history by
 * mapping raw status, plan type, subscription-management status and payment-type codes onto
 * localized resources. Unmatched codes fall back in different ways: an empty string, a default
 * title, or the raw code itself. The loyalty helpers look up entries in eachTierDetail by tier
 * number, and discount fractions become percentages whose decimal places follow the fraction's own
 * precision.
 */
package billinghistory

import app.resources.ColorRes2
import app.resources.StringResourceIds
import app.ui3.formatPrice
import app.ui3.getBillingHistoryConsumableDate
import app.ui3.getColor
import app.ui3.getFormatYearDate
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.googleIAP.LoyaltyLevel
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel
import co.gallara.datamodel.model.transaction.student.googleIAP.TierDetail
import java.math.BigDecimal

/**
 * Appends ": " so the status value can follow directly in the row.
 */
internal fun getStatusTitle(): String =
    "${getString(StringResourceIds.billing_history_status)}${": "}"

internal fun PaymentModel.getPlanTitle(): String = name

/**
 * Any status not listed, including null, yields an empty string.
 */
internal fun PaymentModel.getPaymentStatus(): String {
    return when (this.status) {
        "success" -> getString(StringResourceIds.billing_history_status_paid)
        "waiting" -> getString(StringResourceIds.billing_history_status_unpaid)
        "cancelled" -> getString(StringResourceIds.common_cancelled)
        "preapproved" -> getString(StringResourceIds.billing_status_waiting)
        "preorder_pending" -> getString(StringResourceIds.preorder_tag_pending)
        else -> ""
    }
}

internal fun PaymentModel.getPaymentStatusTextColor(): Int {
    return when (this.status) {
        "waiting" -> getColor(ColorRes2.yellow100)
        else -> getColor(ColorRes2.text80)
    }
}

/**
 * When subscriptionManagementStatus is null, the title comes from planType:
 * "renewable_subscription" gets the next-pay-date title, and any other plan type gets the
 * rent-purchase title. Several branches pass "" as the format argument so that only the label is
 * produced.
 */
internal fun PaymentModel.getExpirationDateTitle(): String =
    subscriptionManagementStatus?.let {
        when (it) {
            "replacement" -> getString(StringResourceIds.payment_success_start)
            "applied_for_cancellation", "cancelled" -> getString(
                StringResourceIds.pricing_cancel_date
            )
            "paused" -> getString(
                StringResourceIds.billing_history_pause_renew_date,
                ""
            )
            "retired", "is_not_renewable" -> getString(
                StringResourceIds.billing_history_expiry_date,
                ""
            )
            else -> getString(StringResourceIds.payment_next_pay_date, "")
        }
    } ?: getString(
        if (planType == "renewable_subscription") StringResourceIds.payment_next_pay_date else StringResourceIds.course_rent_purchase_history
    )

/**
 * Branch order decides overlaps. A consumable plan always shows its consumable date, even when it
 * is preorder_pending. A pending preorder shows "-" before any subscription status is considered.
 * A paused plan uses continueAt and falls back to expireAt when that is null.
 */
internal fun PaymentModel.getExpirationDate(): String = when {
    this.planType == "consumable" -> getBillingHistoryConsumableDate(this.expireAt)
    this.status == "preorder_pending" -> "-"
    this.subscriptionManagementStatus == "paused" -> getFormatYearDate(this.continueAt ?: this.expireAt)
    this.subscriptionManagementStatus == "replacement" -> getFormatYearDate(this.startAt)
    this.subscriptionManagementStatus == "applied_for_cancellation" -> getString(
        StringResourceIds.pricing_cancel_processing
    )
    else -> getFormatYearDate(this.expireAt)
}

internal fun PaymentModel.getPurchaseDate(): String {
    // The label depends on whether the order is a pending preorder, but the date is always
    // startAt.
    return "${getString(if (this.status == "preorder_pending") StringResourceIds.preorder_detail_orderDate else StringResourceIds.billing_history_payment_date)}${": "}${getFormatYearDate(this.startAt)}"
}

/**
 * Null parts become empty strings, so when both are null the result is a single space.
 */
internal fun PaymentModel.getBankText(): String = "${this.newebBankId.orEmpty()} ${newebBankName.orEmpty()}"

/**
 * Combines the localized total-price label, ": ", and the price formatted in displayCurrency.
 */
internal fun PaymentModel.getPaymentPrice(): String =
    "${getString(StringResourceIds.payment_total_price)}${": "}${formatPrice(displayCurrency, paymentPrice)}"

/**
 * A null continueAt is passed to the date formatter as "".
 */
internal fun PaymentModel.getPlanIsPausedDescriptionText(): String {
    return getString(
        StringResourceIds.billing_history_pause_ing_title,
        getFormatYearDate(this.continueAt ?: "")
    )
}

/**
 * Payment types not listed are shown as their raw code.
 */
@Suppress("NestedBlockDepth")
internal fun PaymentModel.getPaymentMethod(): String =
    when (this.paymentType) {
        "mol" -> getString(StringResourceIds.payment_method_mol)
        "google" -> getString(StringResourceIds.payment_option_googleplay)
        "apple" -> getString(StringResourceIds.payment_option_appstore)
        "braintree" -> getString(StringResourceIds.payment_method_cc)
        "neweb_mmk" -> getString(StringResourceIds.payment_option_cvs)
        "neweb_atm" -> getString(StringResourceIds.payment_option_atm)
        "true_money" -> getString(StringResourceIds.TH_truemoney_option)
        "paysle" -> getString(StringResourceIds.payment_paysle_button)
        "custom" -> getString(StringResourceIds.payment_option_custom)
        else -> this.paymentType
    }

/**
 * A planValidMonth of 1 or less uses the plain per-month suffix. For example, 3 selects the
 * "times" string with 3 as its argument.
 */
internal fun getPriceTextWithPostfix(planValidMonth: Int, displayCurrency: String, price: Float): String {
    val postfix = if (planValidMonth > 1) {
        getString(StringResourceIds.pricing_plan_price_month_times, planValidMonth)
    } else {
        getString(StringResourceIds.pricing_plan_price_month)
    }
    return "${formatPrice(displayCurrency, price)} $postfix"
}

// Royal Program
internal fun LoyaltyLevel.isTierMax(): Boolean = this.eachTierDetail.isEmpty() || this.currentTier == this.eachTierDetail.last().tier

/**
 * A tier missing from eachTierDetail yields "0".
 */
private fun LoyaltyLevel.findTierDiscountString(tier: Int): String =
    this.eachTierDetail.find { it.tier == tier }
        ?.getLoyaltyDiscountAmountString() ?: "0"

@Suppress("MagicNumber")
internal fun TierDetail.getLoyaltyDiscountAmountString(): String {
    // Picks the decimal places from the scale of the value's text form. For example, 0.15 has
    // scale 2, so "%,.0f" prints 15; 0.155 has scale 3, so "%,.1f" prints 15.5; 0.1525 has scale 4
    // or more, so "%,.2f" prints 15.25.
    val scale = BigDecimal(this.discountPercentage.toString()).scale()
    val format = if (scale <= 2) {
        "%,.0f"
    } else if (scale == 3) {
        "%,.1f"
    } else {
        "%,.2f"
    }
    // String.format uses the default locale, so grouping and decimal marks follow the device.
    return String.format(format, this.discountPercentage * 100)
}

/**
 * A tier missing from eachTierDetail yields "".
 */
private fun LoyaltyLevel.findTierStartDate(tier: Int): String =
    this.eachTierDetail.find { it.tier == tier }
        ?.startDate ?: ""

internal fun LoyaltyLevel.getRoyalProgramDiscountText(): String {
    val tier = this.currentTier
    // Uses the current tier both as the shown number and as the lookup key for its discount.
    return getString(StringResourceIds.myplan_loyalty_tier, tier, findTierDiscountString(tier))
}

internal fun LoyaltyLevel.getNextRoyalProgramDiscountHint(): String {
    // Looks one tier ahead. Past the last tier, the lookups give "0" for the discount and "" for
    // the start date.
    val tier = this.currentTier + 1
    return getString(
        StringResourceIds.myplan_loyalty_tier_unlock,
        tier,
        findTierDiscountString(tier),
        getFormatYearDate(findTierStartDate(tier))
    )
}
