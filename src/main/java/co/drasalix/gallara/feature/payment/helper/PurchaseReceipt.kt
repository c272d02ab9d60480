package co.drasalix.gallara.feature.payment.helper

import co.gallara.datamodel.model.transaction.student.CvsPayment
import co.gallara.datamodel.model.transaction.student.Package

import com.android.billingclient.api.Purchase

/**
 * Carries the purchased package and a receipt from one payment provider: Google Play, Braintree,
 * or a CVS payment.
 */
class PurchaseReceipt {
    var googleReceipt: Purchase? = null
    var braintreeReceipt: String? = null
    var newebReceipt: CvsPayment? = null

    var purchasedPackage: Package? = null
}
