/*
 * Pays for a package through its neweb payment method by posting a CVS payment request through
 * ApiCaller, with this helper as the callback for the answer. purchaseItem carries the package
 * from purchase to onApiResponseSuccess, where the response's payment fields and the package's
 * name, display currency and neweb price form a CvsPayment that is posted as the newebReceipt.
 * setup and handleActivityResult do nothing here. API errors pass the response message to
 * onPaymentError, and failed calls pass the no-internet string.
 */
package co.drasalix.gallara.feature.payment.helper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.ApiWrapper
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.transaction.student.CvsPayment
import co.gallara.datamodel.model.transaction.student.Package

abstract class NewebHelper : PaymentHelperTemplate, ApiResponseCallback {

    private var purchaseItem: Package? = null

    override fun setup(activity: FragmentActivity, successAction: () -> Unit) {

    }

    override fun purchase(activity: FragmentActivity, pack: Package) {
        // A package without a neweb method sends no request and reports nothing.
        pack.findPaymentMethodByName("neweb")?.let { method ->
            purchaseItem = pack
            ApiCaller.getInstance(App.appCxt()).postCvsPaymentRequest(method.id.toString(), this)
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onApiResponseSuccess(
        requestCode: ApiResponseCallback.RequestCode,
        response: BaseResponse<*>
    ) {
        // Only the CVS request code is handled; other codes reaching this callback are ignored.
        if (requestCode == ApiResponseCallback.RequestCode.POST_CVS_PAYMENT) {
            (response.data as? ApiWrapper)?.payment?.let { payment ->
                val cvsPayment = purchaseItem?.let { item ->
                    val price = item.findPaymentMethodByName("neweb")!!.price
                    // orderNumber and writeOffNumber are asserted non-null, while expiredAt is
                    // passed as received.
                    CvsPayment(
                        payment.orderNumber!!,
                        item.name,
                        item.displayCurrency,
                        price,
                        payment.writeOffNumber!!,
                        payment.expiredAt
                    )
                }
                // If purchaseItem is null, the receipt is still posted, with a null newebReceipt.
                postPurchaseReceipt(PurchaseReceipt().apply {
                    newebReceipt = cvsPayment
                })
            }
        }
    }

    override fun onApiResponseError(
        requestCode: ApiResponseCallback.RequestCode,
        response: BaseResponse<*>
    ) {
        if (requestCode == ApiResponseCallback.RequestCode.POST_CVS_PAYMENT) {
            onPaymentError(response.response)
        }
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String) {
        if (requestCode == ApiResponseCallback.RequestCode.POST_CVS_PAYMENT) {
            // Any failed call is reported with the fixed no-internet string; msg is not passed on.
            onPaymentError(App.getString(R.string.common_no_internet_msg))
        }
    }

}
