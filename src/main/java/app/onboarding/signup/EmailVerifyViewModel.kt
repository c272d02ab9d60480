/*
 * Backs the email verification step. It resends the verification mail and starts a resend
 * countdown, checks whether the address is verified, and logs in with a stored confirmation token
 * once it is. checkVerifyStatus calls logInWithEmailToken only for a "verified" status.
 * logInWithEmailToken can also be called on its own and needs DevicePref.emailConfirmToken to be
 * set. The countdown is cancelled in onCleared.
 */
package app.onboarding.signup

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result.Failure
import app.architecture.Result.Success
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.auth.forms.BaseOnboardingViewModel
import app.auth.forms.OnboardingRepository
import app.config2.AppPrefs
import app.config2.DevicePref
import app.ui3.CountdownController
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.model.account.EmailVerifyData
import kotlinx.coroutines.launch

class EmailVerifyViewModel(app: Application) : BaseOnboardingViewModel(app) {
    val logInWithEmailTokenFailEvent = SingleLiveEvent<Void>()
    val emailTokenNotFoundEvent      = SingleLiveEvent<Void>()
    val countDownTimeEvent           = SingleLiveEvent<Int>()
    val leaveActivityEvent           = SingleLiveEvent<Void>()

    private val emailRepository = OnboardingRepository.instance
    /**
     * Each value the controller passes to this callback is posted to countDownTimeEvent.
     */
    private val countDownTimer  = CountdownController {
        countDownTimeEvent.value = it
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here keeps the timer from posting to its event after the view model is
        // cleared.
        countDownTimer.cancelTimer()
    }

    private fun handleVerifyError(fail: Failure) {
        val e = fail.exception
        when (e) {
            is ApiException -> errorMsgEvent.value = fail.exception.message
            is UnknownException -> noInternetEvent.call()
        }
    }

    private fun saveVerifyFaq(data: EmailVerifyData) {
        data.faq?.let {
            AppPrefs.FaqPrefs.updateFaqPref(it)
        }
    }

    fun checkVerifyStatus(email: String) = viewModelScope.launch {
        val response = emailRepository.getEmailVerifyStatus(email)
        // Failures are dropped here, unlike in the resend path, so a failed check posts no event.
        if (response !is Success) return@launch

        // Only "verified" leads to a login; any other status does nothing.
        when (response.data.emailStatus) {
            "verified" -> {
                saveVerifyFaq(response.data)
                logInWithEmailToken()
            }
        }
    }

    fun logInWithEmailToken() {
        val emailToken = DevicePref.emailConfirmToken
        // Without a stored token no request is sent; the screen is only told that the token is
        // missing.
        if (emailToken == null) {
            emailTokenNotFoundEvent.call()
            return
        }

        sendApi {
            val loginResponse = OnboardingRepository.instance.postEmailVerifyConfirmationToken(emailToken)
            when (loginResponse) {
                is Success -> {
                    saveJwtAndLaunch(loginResponse)
                    markJustSignedUp(Provider.EMAIL)
                }
                is Failure -> {
                    // Every failure type shows its message and fires the login failure event,
                    // unlike handleVerifyError, which splits failures by exception type.
                    errorMsgEvent.value = loginResponse.exception.message
                    logInWithEmailTokenFailEvent.call()
                }
                else -> {}
            }
        }
    }

    fun sendVerifyEmail(email: String) {
        viewModelScope.launch {
            val response = emailRepository.postResendEmail(email)
            if (response is Failure) handleVerifyError(response)
        }
        // The countdown starts as soon as the request is launched, without waiting for its result,
        // so it runs even when the resend fails.
        countDownTimer.startTimer()
    }
}
