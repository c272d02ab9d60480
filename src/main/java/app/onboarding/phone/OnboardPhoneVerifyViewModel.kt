/*
 * Backs the phone-verification step of onboarding. verify and resendSms reject a blank country
 * code or number through errorMsgLeaveEvent, and otherwise call the repository. Verification
 * outcomes become events for the screen, while a resend reports only its failures. A countdown
 * runs from construction, restarts on each resend and is cancelled in onCleared.
 */
package app.onboarding.phone

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.auth.forms.BaseOnboardingViewModel
import app.auth.forms.OnboardingRepository
import app.ui3.CountdownController
import co.gallara.datamodel.enumeration.Provider
import kotlinx.coroutines.launch

class OnboardPhoneVerifyViewModel(
    app: Application,
    private val repository: OnboardingRepository
) : BaseOnboardingViewModel(app) {

    val errorMsgLeaveEvent = SingleLiveEvent<String>()
    val verifyFailEvent = SingleLiveEvent<String?>()
    val countDownTimeEvent = SingleLiveEvent<Int>()
    /**
     * Each tick from the controller is republished to the screen through countDownTimeEvent.
     */
    private val countDownTimer = CountdownController { secondsLeft ->
        countDownTimeEvent.value = secondsLeft
    }

    init {
        countDownTimer.startTimer()
    }

    fun verify(countryCode: String?, phoneNumber: String?, verificationCode: String) {
        if (countryCode.isNullOrBlank() || phoneNumber.isNullOrBlank()) {
            errorMsgLeaveEvent.call()
        } else {
            postVerification(countryCode, phoneNumber, verificationCode)
        }
    }

    private fun postVerification(countryCode: String, phoneNumber: String, verificationCode: String) {
        sendApi {
            when (val result = repository.postPhoneVerification(countryCode, phoneNumber, verificationCode)) {
                is Result.Success -> saveJwtAndLaunch(result).also {
                    markJustSignedUp(Provider.PHONE)
                }
                is Result.Failure -> {
                    val error = result.exception
                    // A failure carrying any other exception type matches neither branch, so no
                    // event is fired.
                    when (error) {
                        is ApiException -> handleVerifyError(error)
                        is UnknownException -> noInternetEvent.call()
                    }
                }
                else -> {}
            }
        }
    }

    private fun handleVerifyError(exception: ApiException) {
        // Only this one error code goes to verifyFailEvent; every other ApiException message goes
        // to the general errorMsgEvent.
        when (exception.errorCode) {
            "20-200-0052-001" -> verifyFailEvent.value = exception.message
            else -> errorMsgEvent.value = exception.message
        }
    }

    fun resendSms(countryCode: String?, phoneNumber: String?) {
        if (countryCode.isNullOrBlank() || phoneNumber.isNullOrBlank()) {
            errorMsgLeaveEvent.call()
        } else {
            // The timer restarts before the request is sent and is not reset if the resend later
            // fails.
            countDownTimer.startTimer()
            postResendSms(countryCode, phoneNumber)
        }
    }

    private fun postResendSms(countryCode: String, phoneNumber: String) {
        // Runs in viewModelScope, so it is cancelled with the view model, and a successful resend
        // fires no event.
        viewModelScope.launch {
            val result = repository.postResendPhoneVerification(countryCode, phoneNumber)
            if (result is Result.Failure) {
                handleFailure(result)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer.cancelTimer()
    }
}
