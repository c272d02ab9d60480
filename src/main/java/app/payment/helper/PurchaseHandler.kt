/*
 * Contract that each payment handler implements: purchase starts a payment, and outcomes arrive as
 * Event2 values on the receipt, error and cancel streams.
 */
package app.payment.helper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.architecture.Event2
import co.gallara.datamodel.model.transaction.student.Plan

interface PurchaseHandler {

    fun purchase(activity: FragmentActivity, plan: Plan)

    fun setup(activity: FragmentActivity)

    /**
     * By default activity results are ignored; TrueMoneyPurchaseHandler overrides this to read its
     * checkout result.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // do nothing
    }

    val onPaymentError: LiveData<Event2<String?>>
    val onPaymentCanceled: LiveData<Event2<Any>>
    val purchasedReceipt: LiveData<Event2<PurchaseReceipt>>
}
