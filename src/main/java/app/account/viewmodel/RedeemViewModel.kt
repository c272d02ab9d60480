package app.account.viewmodel

import android.app.Application
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.transaction.student.RedeemResponse
import referral.RedeemReferralRemoteDataSource

/**
 * view model that provides method [confirm] to send the input code.
 *
 * use [redeemSuccess] to notify UI after redeem success.
 */
class RedeemViewModel(application: Application) : BaseLoadingViewModel(application) {

    val redeemSuccess = SingleLiveEvent<RedeemResponse>()

    private val repository : RedeemReferralRemoteDataSource =
        RedeemReferralRemoteDataSource()

    fun confirm(code: String) {
        sendApi {
            // The block runs only with the unwrapped redeem response. postValue lets it be sent
            // from whichever thread the request finishes on, and LiveData delivers it on the main
            // thread.
            handleResult(repository.postRedeemReferralCode(code)){
                redeemSuccess.postValue(it)
            }
        }
    }
}
