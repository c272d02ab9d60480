/*
 * Wraps the Paysle payment details posted by PaysleHandler as a receipt.
 */
package app.payment.helper

import co.gallara.datamodel.model.transaction.student.CvsPayment

data class PaysleReceipt(val data: CvsPayment.PayslePayment) : PurchaseReceipt()
