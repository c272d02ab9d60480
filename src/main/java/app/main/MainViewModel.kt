/*
 * Holds the main screen's state and one-shot UI events. It sends Google purchase receipts from the
 * shared GooglePlayHelper to the purchase repository, redeems a stored promotion code, and checks
 * the referral quota. The receipt observer is registered with observeForever in init and removed
 * in onCleared, so it lasts exactly as long as the view model. Redemption clears the stored code
 * on success or on an ApiException failure, and refreshQuota runs in every case.
 */
package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Event2
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.broadcast.refreshQuota
import app.config2.DevicePref
import app.payment.helper.GoogleReceipt
import app.payment.helper.PurchaseReceipt
import app.payment.helper.PurchaseRepository
import app.quota.QuotaDataSource
import referral.RedeemReferralRemoteDataSource
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.gallara.datamodel.model.basic.BranchTarget
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val promoRepository = RedeemReferralRemoteDataSource()
    private val referralRepository = QuotaDataSource()

    val nestedRedirectTarget = MutableLiveData<BranchTarget.TargetPage>()
    val getRedeemSuccess = SingleLiveEvent<Void>()
    val showReferralSuccessDialog = SingleLiveEvent<Void>()

    /**
     * The safe cast means any receipt that is not a GoogleReceipt is ignored.
     */
    private val purchaseReceiptObserver = Observer<Event2<PurchaseReceipt>> {
        (it.peekContent() as? GoogleReceipt)?.let { receipt ->
            handleGooglePurchase(receipt)
        }
    }

    init {
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        GooglePlayHelper.getInstance().purchasedHistoryReceipt.observeForever(purchaseReceiptObserver)
    }

    val showFellowshipOngoingQuestionToolTip = SingleLiveEvent<Void>()

    /**
     * Each assignment of true fires setupCompleteEvent again, even if the flag was already true.
     */
    var isSetUpCompleted = false
        set(value) {
            field = value
            if (value) setupCompleteEvent.call()
        }

    val setupCompleteEvent = SingleLiveEvent<Void>()

    private fun handleGooglePurchase(receipt: GoogleReceipt) {
        viewModelScope.launch {
            async { PurchaseRepository.getInstance().postGoogleSyncReceipt(receipt.purchases) }.await()
        }
    }

    fun checkRedeemCode() {
        val redeemCode = DevicePref.promotionRedeemCode
        // With no stored code, only the quota is refreshed and no network call is made.
        if (redeemCode == null) {
            refreshQuota()
            return
        }

        viewModelScope.launch {
            when (val result = promoRepository.postRedeemReferralCode(redeemCode)) {
                is Result.Success -> {
                    DevicePref.promotionRedeemCode = null
                    getRedeemSuccess.call()
                }
                is Result.Failure -> {
                    // An ApiException failure drops the code so it is not retried. Other failures
                    // keep it for the next call.
                    if (result.exception is ApiException) DevicePref.promotionRedeemCode = null
                }
                else -> {}
            }
            refreshQuota()
        }
    }

    fun getReferralQuota() = viewModelScope.launch {
        when (val result = referralRepository.getReferralQuota()) {
            is Result.Success -> {
                // A null quota counts as 0, so the dialog appears only for a positive quota.
                // Failures show nothing.
                val quota = result.data ?: 0
                if (quota > 0) {
                    showReferralSuccessDialog.call()
                }
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the observer here keeps the long-lived helper from holding on to a cleared view
        // model.
        GooglePlayHelper.getInstance().purchasedHistoryReceipt.removeObserver(purchaseReceiptObserver)
    }
}
