/*
 * Callbacks for starting, cancelling or applying a discount code for a payment vendor.
 */
package co.drasalix.gallara.view

import app.payment.plan.PaymentVendor

interface DiscountListener {
    fun onInputDiscount()
    fun onCancelDiscount()
    fun onApplyDiscount(paymentVendor: PaymentVendor, discountCode: String)
}
