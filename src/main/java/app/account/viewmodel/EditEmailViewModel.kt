/*
 * Drives an email edit screen. It seeds the field from stored preferences, classifies each edit,
 * checks a newly typed address after a pause, and on save either re-sends verification or patches
 * the email. Edits flow from textWatcher to shouldCheckEmail, which compares the text with the
 * stored and unconfirmed emails and returns true only for a different non-empty address. That
 * triggers a debounced task on a shared Timer, which calls checkEmailAvailable off the main
 * thread, hence postValue there. The overridden handleFailure sets isError and posts a message for
 * the two known exception types.
 */
package app.account.viewmodel

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.auth.forms.OnboardingRepository
import app.config2.AppPrefs
import app.profile.ProfileRepository
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.TextFormatUtils
import app.ui3.getString
import co.drasalix.gallara.view.EditableTextWatcher
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class EditEmailViewModel(application: Application) : BaseLoadingViewModel(application) {

    val field = MutableLiveData<String>()
    val isError = MutableLiveData<Boolean>(false)
    val isSavable = MutableLiveData<Boolean>(false)
    val updateBottomReminderViewEvent = MutableLiveData<Int>()
    val showVerifyEmailDialogEvent = SingleLiveEvent<Void>()
    private var timerActive = false
    private var pendingTimerTask: TimerTask? = null
    private var timer: Timer? = null
    private val debounceDelayMs = 1000L
    val repository = ProfileRepository.getInstance()
    val onboardingRepository = OnboardingRepository.instance

    /**
     * A pending unconfirmed email takes precedence. It is shown and saving is enabled so
     * verification can be re-sent. With only a confirmed email it is shown but not savable, and
     * with neither the field stays empty.
     */
    init {

        val currentEmail = AppPrefs.UserPrefs.email

        if ((currentEmail.isNullOrEmpty() && !hasUnconfirmedEmail())) {
            isSavable.value = false
        } else if (hasUnconfirmedEmail()) {
            field.value = AppPrefs.UserPrefs.unconfirmedEmail
            isSavable.value = true
        } else {
            field.value = AppPrefs.UserPrefs.email
            isSavable.value = false
        }
    }

    var textWatcher: TextWatcher = object : EditableTextWatcher() {
        override fun onAfterTextChanged(s: Editable) {
            isError.value = false
            field.value = s.toString()
            if (shouldCheckEmail()) {
                scheduleEmailCheck()
            }
        }
    }

    /**
     * This debounces input. Each edit cancels the previous pending task, so the check runs only
     * 1000 ms after the last edit. All calls share one Timer, cancelled when the view model is cleared.
     */
    private fun scheduleEmailCheck() {
        if (timerActive) {
            pendingTimerTask?.cancel()
        }
        timerActive = true

        pendingTimerTask = object : TimerTask() {
            override fun run() {
                // The flag is reset on the Timer thread so the next edit skips cancelling a task
                // that already ran.
                timerActive = false
                // The field is read when the delay ends, so the check uses the latest text rather
                // than the text that scheduled it.
                checkEmailAvailable(field.value ?: "")
            }
        }

        // The Timer is created lazily, so onCleared has nothing to cancel if no new address was
        // ever typed.
        if (timer == null) timer = Timer()
        timer?.schedule(pendingTimerTask, debounceDelayMs)
    }

    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }

    private fun shouldCheckEmail(): Boolean {
        val currentEmail = AppPrefs.UserPrefs.email
        val unconfirmedEmail = AppPrefs.UserPrefs.unconfirmedEmail

        // Reminder values are -1 for empty or new text, 0 for the confirmed email and 1 for the
        // pending unconfirmed email. Branches are tried in this order.
        when (field.value) {
            "", null -> {
                isSavable.value = false
                updateBottomReminderViewEvent.value = -1
            }
            currentEmail -> {
                isSavable.value = false
                updateBottomReminderViewEvent.value = 0

            }
            unconfirmedEmail -> {
                isSavable.value = true
                updateBottomReminderViewEvent.value = 1
            }
            else -> {
                // A new address stays unsavable until checkEmailAvailable reports the status
                // "new".
                isSavable.value = false
                updateBottomReminderViewEvent.value = -1
                return true
            }
        }
        // Returning to an empty or known value cancels any check still pending from an earlier
        // different address.
        pendingTimerTask?.cancel()
        return false
    }

    private fun checkEmailAvailable(email: String) {
        when {
            // A malformed address is reported without a network call, and isSavable stays false.
            !TextFormatUtils.isValidEmail(email) -> {
                errorMsgEvent.postValue(getString(StringResourceIds.signup_email_format_error))
            }
            else -> {
                viewModelScope.launch {
                    handleResult(onboardingRepository.getEmailVerifyStatus(email)) {
                        // Only "new" enables saving. Any status other than those listed changes
                        // nothing.
                        when (it.emailStatus) {
                            "new" -> isSavable.postValue(true)
                            "verified", "unverify" -> errorMsgEvent.postValue(
                                    getString(StringResourceIds.signup_email_taken_title)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun resendVerifyEmail() {
        sendApi {
            handleResult(repository.postResendEmailVerification()) {
                isError.value = false
                showVerifyEmailDialogEvent.call()
            }
        }
    }

    private fun updateEmail() {
        sendApi {
            // A null field is sent as an empty string. On success the returned data is saved
            // before the verify dialog is shown.
            handleResult(repository.patchUpdateEmail(field.value ?: "")) {
                isError.value = false
                AppPrefs.saveAppLaunchDataForProfile(it)
                showVerifyEmailDialogEvent.call()
            }
        }
    }

    private fun hasUnconfirmedEmail(): Boolean {
        return !AppPrefs.UserPrefs.unconfirmedEmail.isNullOrEmpty()
    }

    override fun handleFailure(failure: Result.Failure): Unit = failure.run {
        isError.value = true
        when (exception) {
            is ApiException -> {
                errorMsgEvent.value = exception.message
            }
            is UnknownException -> {
                errorMsgEvent.value = getString(StringResourceIds.common_no_internet_msg)
            }
        }
    }

    /**
     * Verification is re-sent only when the field still equals the pending unconfirmed email. Any
     * other text, including the confirmed email, is sent as an update.
     */
    fun onSaveMenuClick() {
        if (hasUnconfirmedEmail() && field.value == AppPrefs.UserPrefs.unconfirmedEmail) {
            resendVerifyEmail()
        } else {
            updateEmail()
        }
    }

}
