/*
 * Wraps the Google Play Billing purchases of one checkout as a receipt.
 */
package app.payment.helper

import com.android.billingclient.api.Purchase

data class GoogleReceipt(val purchases: List<Purchase>) : PurchaseReceipt()
