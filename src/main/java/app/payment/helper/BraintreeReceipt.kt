/*
 * Carries the Drop-in payment nonce together with the purchased plan.
 */
package app.payment.helper

import co.gallara.datamodel.model.transaction.student.Plan

data class BraintreeReceipt(val nonce: String, val pack: Plan) : PurchaseReceipt()
