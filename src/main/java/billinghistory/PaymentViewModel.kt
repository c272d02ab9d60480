/*
 * Loads a student's billing history and current plans and turns a tapped entry into a detail
 * Bundle for the screen. getBillingHistory and getCurrentSubscription fetch through lazily built
 * API clients, wrap each PaymentModel in a PlanItem and publish the list through LiveData. Item
 * clicks read back from those lists by position, and openDetailWithBundle looks an order up by id
 * in the history list, so the history must already be loaded for it to open anything.
 * openPaymentDetail then posts to one of three detail LiveData fields, chosen by the payment's
 * pending state and type.
 */
package billinghistory

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.architecture.SingleLiveEvent
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.transaction.student.CvsPayment
import co.gallara.datamodel.model.transaction.student.googleIAP.BillHistoryModel
import co.gallara.datamodel.model.transaction.student.googleIAP.CurrentPlansModel
import co.gallara.datamodel.model.transaction.student.googleIAP.LoyaltyLevel
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PaymentViewModel(application: Application) : BaseLoadingViewModel(application) {

    /**
     * Tags which list an entry came from; each position getter returns null for the other variant.
     */
    sealed class PlanItem {
        data class CurrentSubscription(val data: PaymentModel) : PlanItem()
        data class BillHistoryPlan(val data: PaymentModel) : PlanItem()
    }

    val openLoyalProgramHintDialogEvent = SingleLiveEvent<LoyaltyLevel>()

    val billingHistoryList = MutableLiveData<List<PlanItem>>()
    val currentSubscriptionList = MutableLiveData<List<PlanItem>>()
    /**
     * Each opened detail is posted to exactly one of these three fields, chosen by
     * openPaymentDetail.
     */
    val normalBillingDetail = MutableLiveData<Bundle>()
    val cvsBillingDetail = MutableLiveData<Bundle>()
    val paysleBillingDetail = MutableLiveData<Bundle>()

    /**
     * The client is built on first use and reads AppPrefs.getSenderInfo() at that moment.
     */
    private val apiV3Lazy: Lazy<ApiV3> = lazy { ApiV3.create(AppPrefs.getSenderInfo()) }
    val apiV3: ApiV3 by apiV3Lazy

    private val apiV4Lazy: Lazy<ApiV4> = lazy { ApiV4.create(AppPrefs.getSenderInfo()) }
    val apiV4: ApiV4 by apiV4Lazy

    /**
     * Yields null when the list is not loaded yet, when the entry is the wrong variant, or when
     * pos is out of range; for example, pos 5 on a three-entry list throws
     * IndexOutOfBoundsException, which becomes null.
     */
    private fun getBillingHistoryItem(pos: Int): PaymentModel? = try {
        val item = billingHistoryList.value?.get(pos)
        when (item) {
            is PlanItem.BillHistoryPlan -> item.data
            else -> null
        }
    } catch (e: IndexOutOfBoundsException) {
        null
    }

    /**
     * Same null rules as getBillingHistoryItem, applied to the current-plan list.
     */
    private fun getCurrentSubscriptionItem(pos: Int): PaymentModel? {
        return try {
            val item = currentSubscriptionList.value?.get(pos)
            when (item) {
                is PlanItem.CurrentSubscription -> item.data
                else -> null
            }
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    private fun openPaymentDetail(data: PaymentModel) {
        // Only pending payments get a type-specific screen; expired or non-waiting payments, and
        // pending ones of any other type, use the normal detail.
        if (isPaymentPending(data)) {
            when (data.paymentType) {
                "neweb_mmk" -> showNewebPayment(data)
                "paysle" -> showPaysslePayment(data)
                else -> showNormalPayment(data)
            }
        } else {
            showNormalPayment(data)
        }
    }

    private fun showNewebPayment(data: PaymentModel) {
        // A missing write-off number is sent as an empty string, and the flag marks the screen as
        // opened from history, a flag the Paysle bundle does not set.
        cvsBillingDetail.value = Bundle().apply {
            putParcelable(
                "PARCELABLE_PACKAGE",
                CvsPayment.NewebPayment(
                    data.orderNumber,
                    data.name,
                    data.displayCurrency,
                    data.paymentPrice,
                    data.newebWriteOffNumber ?: "",
                    data.expireAt,
                    data.deliveryInfo
                )
            )
            putBoolean("BOOLEAN_IS_VIEW_HISTORY", true)
        }
    }

    private fun showPaysslePayment(data: PaymentModel) {
        // Missing barcode image data falls back to an empty string and a size of 0 by 0.
        paysleBillingDetail.value = Bundle().apply {
            putParcelable(
                "PARCELABLE_PACKAGE",
                CvsPayment.PayslePayment(
                    data.orderNumber,
                    data.name,
                    data.displayCurrency,
                    data.paymentPrice,
                    data.expireAt,
                    data.paysleBarcodeImage ?: "",
                    data.paysleBarcodeImageWidth ?: 0,
                    data.paysleBarcodeImageHeight ?: 0
                )
            )
        }
    }

    private fun showNormalPayment(data: PaymentModel) {
        // The whole PaymentModel is passed as the parcelable, not a CvsPayment.
        normalBillingDetail.value = Bundle().apply {
            putParcelable("PARCELABLE_SUBSCRIPTION", data)
        }
    }

    fun onBillingHistoryLoaded(result: BillHistoryModel) {
        billingHistoryList.value = result.billHistories.map { PlanItem.BillHistoryPlan(it) }
    }

    fun onCurrentPlansLoaded(result: CurrentPlansModel) {
        currentSubscriptionList.value = result.currentPlans.map { PlanItem.CurrentSubscription(it) }
    }

    private fun isPaymentPending(payment: PaymentModel) =
        SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss Z",
            Locale.getDefault()
        ).parse(payment.expireAt)?.let {
            // Pending means expireAt is now or later and status is exactly "waiting"; a null parse
            // result counts as not pending.
            it.time >= Calendar.getInstance().timeInMillis && payment.status == "waiting"
        } ?: false

    private fun selectBillingHistoryById(orderId: Int) {
        billingHistoryList.value?.forEachIndexed { index, item ->
            if (item is PlanItem.BillHistoryPlan && item.data.id == orderId) {
                // Every matching entry is clicked in list order, so with duplicate ids the last
                // match sets its detail LiveData last.
                onBillingHistoryItemClick(index)
            }
        }
    }

    fun getBillingHistory() {
        sendApi {
            // The loaded model reaches onBillingHistoryLoaded only through handleResult's
            // callback; history uses the v4 client, current plans the v3 one.
            safeApiCall { ResultUtils.getResult(apiV4.getBillingHistories()) }.let { result ->
                handleResult(result) { onBillingHistoryLoaded(it) }
            }
        }
    }

    fun getCurrentSubscription() {
        sendApi {
            safeApiCall { ResultUtils.getResult(apiV3.getCurrentPlans()) }.let { result ->
                handleResult(result) { onCurrentPlansLoaded(it) }
            }
        }
    }

    fun onBillingHistoryItemClick(pos: Int) {
        getBillingHistoryItem(pos)?.let { openPaymentDetail(it) }
    }

    fun onCurrentSubscriptionItemClick(pos: Int) {
        getCurrentSubscriptionItem(pos)?.let { openPaymentDetail(it) }
    }

    fun openDetailWithBundle(bundle: Bundle?) {
        try {
            // The "path" extra carries the order id as text: "42" selects order 42, while a
            // missing or empty value does nothing.
            val billingHistoryId = bundle?.getString("path", "")
            if (!billingHistoryId.isNullOrEmpty()) {
                selectBillingHistoryById(billingHistoryId.toInt())
            }
        } catch (e: NumberFormatException) {
            // A non-numeric id such as "abc" ends here, so nothing opens.
            e.printStackTrace()
        }
    }
}
