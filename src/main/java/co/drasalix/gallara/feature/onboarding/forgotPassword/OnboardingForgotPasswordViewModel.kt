/*
 * Handles a password-reset request sent by email or phone number, then starts a 60-second cooldown
 * that blocks another send. Each reset call maps its result: success raises a toast event and
 * starts the countdown, and failure raises a no-internet or error-dialog event. While counting
 * down, the remaining seconds go out through timeTextChangedEvent, and the enableSendText flag
 * stays false until onFinish clears mIsCountingDown. The ON_DESTROY observer stops the timer and
 * clears that flag.
 */
package co.drasalix.gallara.feature.onboarding.forgotPassword

import android.app.Application
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.architecture.safeApiCall
import app.auth.forms.LoginMethod
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3

class OnboardingForgotPasswordViewModel(application: Application) : BaseLoadingViewModel(application), LifecycleObserver {

    val changeCountryViewEvent = SingleLiveEvent<String>()
    val showSuccessToastEvent = SingleLiveEvent<Void>()
    val showErrorDialogEvent = SingleLiveEvent<ApiException>()
    val showErrorToastEvent = SingleLiveEvent<Void>()
    val sendEvent = MutableLiveData<LoginMethod>()
    val enableSendText = SingleLiveEvent<Boolean>()
    val onSendTextResumedEvent = MutableLiveData<Void?>()
    val timeTextChangedEvent = SingleLiveEvent<String>()
    val timesUpEvent = SingleLiveEvent<Void>()
    val hideHelpCenter = SingleLiveEvent<Void>()

    private var countDownTimer: CountDownTimer? = null
    private val tickIntervalMs = 1000L

    /**
     * Set only when a reset succeeds. It is cleared in onFinish, or when the timer is cancelled on
     * destroy.
     */
    var mIsCountingDown = false

    /*----------Lifecycle Observer----------*/
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Cancelling the timer stops further ticks, and CountDownTimer does not call onFinish on
        // cancel, so the flag is reset by hand below.
        countDownTimer?.cancel()
        countDownTimer = null
        mIsCountingDown = false
    }

    fun onSendTextResumed() {
        // Setting null still notifies observers, so every call counts as a fresh signal.
        onSendTextResumedEvent.value = null
    }


    fun hideHelpCenter() {
        hideHelpCenter.call()
    }


    fun enableSendText(isAccountFilled: Boolean) {
        // Sending stays off during a countdown even when the account field is filled.
        enableSendText.value = isAccountFilled && !mIsCountingDown
    }

    fun onSendClick(loginMethod: LoginMethod?) {
        sendEvent.value = loginMethod
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 8 is handled; any other result is ignored.
        if (requestCode == 8) {
            handleCountrySelected(data)
        }
    }

    private fun handleCountrySelected(data: Intent?) {
        data?.let {
            // If the extra is absent, getStringExtra returns null and observers receive null.
            changeCountryViewEvent.value = it.getStringExtra("SELECTED_COUNTRY")
        }
    }

    fun resetWithEmail(email: String) {
        sendApi {
            val params = hashMapOf<String, String>().apply {
                put("email", email)
                put("lang", AppPrefs.getSenderInfo().language)
            }
            // Only Success and Failure are acted on; any other Result does nothing.
            when (val result = safeApiCall {
                ResultUtils.getNoDataResult(ApiV2.create(AppPrefs.getSenderInfo()).resetPasswordWithEmail(params))
            }) {
                is Result.Success -> onResetSucceeded()
                is Result.Failure -> showRequestError(result, "20-300-0010-000-01")
                else -> {}
            }
        }
    }

    fun resetWithPhone(countryCode: String, number: String) {
        sendApi {
            val params = hashMapOf<String, String>().apply {
                put("country_code", countryCode)
                put("phone", number)
            }
            when (val result = safeApiCall {
                ResultUtils.getNoDataResult(ApiV3.create(AppPrefs.getSenderInfo()).resetPasswordWithPhone(params))
            }) {
                is Result.Success -> onResetSucceeded()
                is Result.Failure -> showRequestError(result, "20-300-0010-000-02")
                else -> {}
            }
        }
    }

    /**
     * defaultErrorCode identifies which request failed, so the email and phone paths can be told
     * apart.
     */
    private fun showRequestError(result: Result.Failure, defaultErrorCode: String) {
        val exception = result.exception

        when (exception) {
            is UnknownException -> noInternetEvent.call()
            is ApiException -> {
                // The generic "20-300-0010-000" code is replaced by a request-specific one.
                val dialogErrorCode = when (exception.errorCode) {
                    "20-300-0010-000" -> defaultErrorCode
                    else -> exception.errorCode
                }

                // A new exception keeps the server message but carries the rewritten code.
                showErrorDialogEvent.value = ApiException(dialogErrorCode, exception.message)
            }

            else -> {
            }
        }
    }

    private fun onResetSucceeded() {
        showSuccessToastEvent.call()
        startCountdown()
    }

    private fun startCountdown() {
        // The flag is set before the timer runs, so enableSendText calls during the countdown
        // return false.
        mIsCountingDown = true

        // The countdown runs 60000 ms and ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(60000, tickIntervalMs) {
            override fun onFinish() {
                mIsCountingDown = false
                timesUpEvent.call()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 59500 ms remaining shows as "59".
                timeTextChangedEvent.value = "${millisUntilFinished / tickIntervalMs}"
            }
        }.start()
    }
}
