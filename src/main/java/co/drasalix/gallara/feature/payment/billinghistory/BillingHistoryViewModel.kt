/*
 * Loads the billing history through ApiCaller, with this object as the callback, and splits it
 * into two observable lists, currentPlans and historyPlans. start sends the request. A successful
 * response fills both lists newest-first, clears the loading flag and retries any pending redirect
 * from a bundle. Taps and redirects both go through itemClickAction, which emits a one-shot event
 * carrying either a CvsPayment or the subscription itself. Errors set isError, and only a server
 * error response also emits a dialog message.
 */
package co.drasalix.gallara.feature.payment.billinghistory

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.transaction.student.CvsPayment
import co.gallara.datamodel.model.transaction.student.googleIAP.BillingHistory
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import java.text.SimpleDateFormat
import java.util.Calendar

class BillingHistoryViewModel(application: Application) : AndroidViewModel(application), ApiResponseCallback {

    val currentPlans = ObservableArrayList<Subscription>()
    val historyPlans = ObservableArrayList<Subscription>()
    val isLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val showErrorDialogEvent = SingleLiveEvent<String>()
    val viewBillingDetailEvent = SingleLiveEvent<Bundle>()
    val viewCvsPaymentEvent = SingleLiveEvent<Bundle>()

    /**
     * Holds a plan id from the bundle until historyPlans contains that plan. It is emptied once
     * the detail opens, so the redirect fires only once.
     */
    private var redirectPlanId = ""

    fun start() = getBillingHistory()

    /**
     * The "path" extra may arrive before the list has loaded, so openDetailIfPossible is tried now
     * and again after each successful load.
     */
    fun openDetailWithBundle(bundle: Bundle?) {
        bundle?.getString("path", "")?.let {
            if (it.isNotEmpty()) {
                redirectPlanId = it
                openDetailIfPossible()
            }
        }
    }

    /**
     * Positions outside the list are ignored.
     */
    fun clickHistoryItem(position: Int) {
        historyPlans.getOrNull(position)?.let { itemClickAction(it) }
    }

    private fun openDetailIfPossible() {
        try {
            // A non-numeric id is only logged and stays in redirectPlanId. Ids of zero or below
            // are kept but never matched.
            val id = Integer.parseInt(redirectPlanId)
            if (id > 0) {
                val item = historyPlans.find { it.id == id }
                item?.let {
                    // When no plan matches, the id is kept so the next load can try again.
                    itemClickAction(item)
                    redirectPlanId = ""
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    private fun itemClickAction(item: Subscription) {
        // Only a "neweb_mmk" payment that is still waiting and not yet expired opens the payment
        // slip. Every other case opens the billing detail.
        if (item.payment?.paymentType == "neweb_mmk") {
            if (isWaiting(item)) {
                // Missing payment fields fall back to empty strings and 0.
                viewCvsPaymentEvent.value = bundleOf(Pair("PARCELABLE_PACKAGE", CvsPayment(item.payment?.orderNumber ?: "",
                        item.payment?.planName ?: "",
                        item.payment?.displayCurrency ?: "",
                        item.payment?.amount?.toFloat() ?: 0F,
                        item.payment?.writeOffNumber ?: "",
                        item.payment?.expiredAt ?: "")))
            } else {
                viewBillingDetailEvent.value = bundleOf(Pair("PARCELABLE_SUBSCRIPTION", item))
            }
        } else {
            viewBillingDetailEvent.value = bundleOf(Pair("PARCELABLE_SUBSCRIPTION", item))
        }
    }

    private fun getBillingHistory() {
        isLoading.set(true)
        isError.set(false)
        ApiCaller.getInstance(App.appCxt()).getBillingHistory(this@BillingHistoryViewModel)
    }

    override fun onApiResponseSuccess(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>) {
        if (requestCode == ApiResponseCallback.RequestCode.GET_SUBSCRIPTIONS) {
            // The data of a GET_SUBSCRIPTIONS response is taken to be a BillingHistory.
            val data = response.data as BillingHistory
            currentPlans.apply {
                clear()
                addAll(filterCurrentPlan(data.subscriptions))
                // Sorting by start ascending and then reversing puts the latest start first.
                sortByStartAt(this)
                reverse()
            }
            historyPlans.apply {
                clear()
                // Productions are added only here; currentPlans is built from subscriptions alone.
                addAll(data.productions)
                addAll(data.subscriptions)
                sortByStartAt(this)
                reverse()
            }

            isLoading.set(false)
            // This runs after the lists are filled, so a pending redirect can find its item.
            openDetailIfPossible()
        }
    }

    override fun onApiResponseError(requestCode: ApiResponseCallback.RequestCode, response: BaseResponse<*>) {
        isLoading.set(false)
        isError.set(true)
        showErrorDialogEvent.value = response.response
    }

    override fun onApiResponseFailed(requestCode: ApiResponseCallback.RequestCode, msg: String) {
        // A transport failure sets the error state but emits no dialog message.
        isLoading.set(false)
        isError.set(true)
    }

    private fun getCalendar(dateString: String?): Calendar {
        // parse throws on null or on text that does not match this date, time and zone pattern.
        return Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z").parse(dateString) }
    }

    /**
     * Only a time strictly before now counts as passed.
     */
    private fun isPassed(calendar: Calendar) = calendar.time < Calendar.getInstance().time

    private fun filterCurrentPlan(list: List<Subscription>): List<Subscription> {
        val filteredList = mutableListOf<Subscription>()
        for (item in list) {
            val expiredCalendar = getCalendar(item.expireAt)
            val isPassed = isPassed(expiredCalendar)
            val isPaymentSuccess = item.payment?.isSuccess()

            // Show plans that had not passed and had success
            if (!isPassed && !item.purchasedPackage.isConsumable && isPaymentSuccess == true) {
                filteredList.add(item)
            }
        }

        return filteredList
    }

    private fun isWaiting(subscription: Subscription): Boolean {
        val expiredCalendar = getCalendar(subscription.payment?.expiredAt)
        var result = false

        // getCalendar never returns null, so this block always runs. The result is the payment's
        // isWaiting while unexpired, and false once expired or when payment is null.
        expiredCalendar?.let {
            result = if (!(isPassed(expiredCalendar))) {
                subscription.payment?.isWaiting() ?: false
            } else {
                false
            }
        }

        return result
    }

    /**
     * The sort compares the strings from UIUtils.formatTimestamp, so items follow the lexical
     * order of those strings.
     */
    private fun sortByStartAt(list: MutableList<Subscription>) = list.sortWith(Comparator { o1, o2 ->
        UIUtils.formatTimestamp(o1.startAt).compareTo(UIUtils.formatTimestamp(o2.startAt))
    })
}
