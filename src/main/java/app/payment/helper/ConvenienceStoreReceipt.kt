/*
 * Wraps a convenience store payment as a purchase receipt.
 */
package app.payment.helper

import co.gallara.datamodel.model.transaction.student.CvsPayment

data class ConvenienceStoreReceipt(val data: CvsPayment.AdyenPayment) : PurchaseReceipt()
