/*
 * Wraps the Subscription returned by the TrueMoney checkout as a receipt.
 */
package app.payment.helper

import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

data class TrueMoneyReceipt(val data: Subscription) : PurchaseReceipt()
