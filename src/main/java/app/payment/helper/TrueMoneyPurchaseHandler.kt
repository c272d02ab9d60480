/*
 * Runs a TrueMoney payment through a separate checkout activity. purchase only launches
 * TrueMoneyCheckoutActivity; results arrive only when the host forwards its activity result to
 * handleActivityResult. That method posts a TrueMoneyReceipt on success or a cancel event on
 * cancellation. Because it uses value rather than postValue, it must be called on the main thread.
 */
package app.payment.helper

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.architecture.Event2
import app.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.payment.truemoney.TrueMoneyCheckoutActivity
import co.gallara.datamodel.model.transaction.student.Plan
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

class TrueMoneyPurchaseHandler : PurchaseHandler {

    private val _purchasedReceipt = MutableLiveData<Event2<PurchaseReceipt>>()
    private val _onPaymentError = SingleLiveEvent<Event2<String?>>()

    override val purchasedReceipt: LiveData<Event2<PurchaseReceipt>>
        get() = _purchasedReceipt
    override val onPaymentError: SingleLiveEvent<Event2<String?>>
        get() = _onPaymentError
    override val onPaymentCanceled = MutableLiveData<Event2<Any>>()

    override fun setup(activity: FragmentActivity) = Unit

    override fun purchase(activity: FragmentActivity, plan: Plan) =
        TrueMoneyCheckoutActivity.start(activity, plan)

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code 101 is handled; results for any other request code are ignored.
            101 -> {
                // Result codes other than RESULT_OK and RESULT_CANCELED post nothing.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // An OK result with no Intent, or with no Subscription under
                        // DATA_PARCELABLE, posts nothing.
                        data
                            ?.getParcelableExtra<Subscription>("DATA_PARCELABLE")
                            ?.let { _purchasedReceipt.value = Event2(TrueMoneyReceipt(it)) }
                    }
                    Activity.RESULT_CANCELED -> {
                        onPaymentCanceled.value = Event2(Any())
                    }
                }
            }
        }
    }
}
