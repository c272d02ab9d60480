/*
 * Keeps the plan screen's observable package lists filled from PlanRepository, using a
 * GooglePlayHelper that is set up against an activity. A reload starts from the helper's setup
 * callback, from a Leanplum variable change (which first refreshes the repository), or from
 * fetch(). Every path goes through getAvailablePlans, which clears isLoading on success or error.
 * Either error kind also raises noInternetEvent.
 */
package co.drasalix.gallara.feature.payment.common

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.drasalix.gallara.feature.payment.helper.PlanBundle
import co.drasalix.gallara.feature.payment.helper.PlanRepository
import co.drasalix.gallara.testing.LeanplumVariables
import co.gallara.datamodel.model.transaction.student.Package

class PlanViewModel(application: Application) : AndroidViewModel(application),
    LeanplumVariables.ChangeListener {

    /**
     * One helper instance is shared by setup and by every getPlans call.
     */
    private val googlePlayHelper = object : GooglePlayHelper() {}

    val availableSubscriptionList = ObservableArrayList<Package>()
    val availableTokenList = ObservableArrayList<Package>()
    val availableTokenTimeBaseList = ObservableArrayList<Package>()

    val isLoading = ObservableBoolean(true)
    val updateProfile = SingleLiveEvent<Bundle>()

    val noInternetEvent = SingleLiveEvent<Void>()

    fun setupPaymentHelper(activity: FragmentActivity) {
        googlePlayHelper.setup(activity) {
            isLoading.set(true)
            getAvailablePlans()
        }
    }

    override fun onChanged() {
        isLoading.set(true)
        PlanRepository.getInstance().refreshPlans()
        getAvailablePlans()
    }

    fun fetch() {
        getAvailablePlans()
    }

    fun handleBroadcastResult(intent: Intent?) {
        val action = intent?.action

        // Any other action, or a null intent, is ignored.
        when (action) {
            "VIEW_UPDATE_AVATAR" -> {
                updateProfile.call()
            }
        }
    }

    private fun getAvailablePlans() {
        PlanRepository.getInstance().getPlans(googlePlayHelper, object : LoadDataCallback<PlanBundle>() {
            override fun onDataLoaded(data: PlanBundle) {
                // The lists are cleared and refilled rather than replaced, so observers bound to
                // these same instances see the new contents.
                availableSubscriptionList.clear()
                availableSubscriptionList.addAll(data.subscriptions)
                sortByIsFocus(availableSubscriptionList)

                availableTokenList.clear()
                // This filter and the next split the tokens into two parts, so a token with any
                // other qaOrTimeBased value, including null, goes here.
                availableTokenList.addAll(data.tokens.filter { it.qaOrTimeBased != "time_based" })

                availableTokenTimeBaseList.clear()
                availableTokenTimeBaseList.addAll(data.tokens.filter { it.qaOrTimeBased == "time_based" })

                isLoading.set(false)
            }

            override fun onApiError(msg: String?) {
                isLoading.set(false)
                noInternetEvent.call()
            }

            override fun onNetworkError() {
                isLoading.set(false)
                noInternetEvent.call()
            }
        })
    }

    // Moves focused packages to the front, keeping their relative order.
    private fun sortByIsFocus(list: MutableList<Package>) {
        // index is the next slot for a focused package. For example, [A, F1, B, F2] becomes [F1,
        // A, B, F2] at i=1, then [F1, F2, A, B] at i=3.
        var index = 0
        for (i in 0 until list.size) {
            if (list[i].isFocus) {
                if (i != index)
                    // The insert point is never after i, so the items after i keep their positions
                    // and the scan stays valid.
                    list.add(index, list.removeAt(i))
                index++
            }
        }
    }
}
