/*
 * Defines the steps a payment provider helper implements: setup with a success action, purchasing
 * a package, reporting cancel or error, posting a receipt, and handling activity results.
 */
package co.drasalix.gallara.feature.payment.helper

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import co.gallara.datamodel.model.transaction.student.Package

interface PaymentHelperTemplate {

    fun setup(activity: FragmentActivity, successAction: () -> Unit)
    fun purchase(activity: FragmentActivity, pack: Package)
    fun onPaymentCanceled()
    fun onPaymentError(msg: String)
    fun postPurchaseReceipt(receipt: PurchaseReceipt)
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
