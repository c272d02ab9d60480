/*
 * Loads one policy consent by id into lanriToPolicy through the base class's sendApi and
 * handleResult, and maps failures to UI events.
 */
package app.lanrito

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.transaction.student.Consent

class LanriToPolicyViewModel(application: Application) : BaseLoadingViewModel(application) {

    val lanriToPolicy = MutableLiveData<Consent>()
    val approvalAllAgreeEvent = SingleLiveEvent<Boolean>()

    override fun handleFailure(failure: Result.Failure) = with(failure) {
        // UnknownException raises the no-internet event, one specific API error code is silenced,
        // and any other failure posts its message.
        when (exception) {
            is UnknownException -> noInternetEvent.call()
            is ApiException -> {
                when (exception.errorCode) {
                    "20-300-0006-000" -> {
                        // No message is shown for this error code
                    }
                    else -> errorMsgEvent.postValue(exception.message)
                }
            }
            else -> errorMsgEvent.postValue(exception.message)
        }
    }

    fun getLanriToPolicyData(policyId: Int) {
        sendApi {
            // Builds a new ApiV3 with the current sender info on each call.
            safeApiCall { ApiV3.create(AppPrefs.getSenderInfo()).getLanriToPolicy(policyId).getResult() }.run {
                handleResult(this) { lanriToPolicy.value = it }
            }
        }
    }
}
