/*
 * Drives the phone-editing screens: the UI calls its methods and listens to the SingleLiveEvent
 * fields, which carry one-shot signals back. sendPhoneNumber asks the remote source for a code and
 * starts the countdown, and on success stores the number as unconfirmed and sends the UI to the
 * verify page. verifyPhone then submits the code and reloads the profile. Each network call raises
 * loadingEvent at its start and lowers it once the result is handled, whatever the outcome.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.config2.AppPrefs
import app.ui3.CountdownController
import app.ui3.ProfileColumn
import app.ui3.RegionLocaleHelper
import co.gallara.datamodel.enumeration.Region
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EditPhoneViewModel(
    app: Application
) : AndroidViewModel(app) {
    val nextClickEvent = SingleLiveEvent<Void>()
    val nextEnableEvent = SingleLiveEvent<Boolean>()
    val countryClickEvent = SingleLiveEvent<Void>()
    val regionChangeEvent = SingleLiveEvent<Region>()
    val countDownTimeEvent = SingleLiveEvent<Int>()
    val invalidEvent = SingleLiveEvent<String>()
    val errorMsgEvent = SingleLiveEvent<String>()
    val noInternetEvent = SingleLiveEvent<Void>()
    val phoneVerifiedEvent = SingleLiveEvent<Void>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val goVerifyPageEvent = SingleLiveEvent<Void>()
    val changeNextBtnTextEvent = SingleLiveEvent<Void>()
    /**
     * Fetched from ProfileRepository.getInstance() on every access rather than held in a field.
     */
    private val repository: ProfileRepository
        get() = ProfileRepository.getInstance()

    /**
     * Each tick value from the controller is forwarded unchanged to countDownTimeEvent for the UI
     * to show.
     */
    private val countDownTimer = CountdownController {
        countDownTimeEvent.setValue(it)
    }
    private val verificationRepository = EditPhoneRemoteDataSource()

    fun handleRegionChange(country: String) {
        RegionLocaleHelper.saveRegion(country)
        regionChangeEvent.setValue(Region.getEnum(country))
    }

    fun isPhoneVerified(): Boolean {
        with (AppPrefs.UserPrefs) {
            // True only when the verified flag is set and a phone is stored; a flag without a
            // number counts as unverified.
            return (isPhoneVerified && phone != null)
        }
    }

    fun onBackPressed() {
        countDownTimer.cancelTimer()
    }

    /**
     * Cancelling here as well covers the view model being cleared without a back press.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer.cancelTimer()
    }

    fun onCountryClick() {
        countryClickEvent.call()
    }

    fun onNextClick() {
        nextClickEvent.call()
        // Disables next right after reporting the click; nothing in this class emits true on it
        // again.
        nextEnableEvent.setValue(false)
    }

    private fun handleError(result: Result.Failure) {
        // ApiException messages go to errorMsgEvent, UnknownException is reported as no
        // connection, and any other failure is dropped without a signal.
        when (result.exception) {
            is ApiException -> errorMsgEvent.setValue(result.exception.message)
            is UnknownException -> noInternetEvent.call()
            else -> Unit
        }
    }

    fun sendPhoneNumber(phone: String) {
        viewModelScope.launch {
            loadingEvent.setValue(true)
            val result = verificationRepository.requestPhoneVerification(AppPrefs.getRegion().countryCode, phone)
            if (result is Result.Success) {
                AppPrefs.UserPrefs.unconfirmedPhone = phone
                changeNextBtnTextEvent.call()
                goVerifyPageEvent.call()
            } else if (result is Result.Failure) {
                handleError(result)
            }
            loadingEvent.setValue(false)
        }
        // Runs as soon as the coroutine is launched, not after the request returns, so the
        // countdown starts on every call whatever the result.
        countDownTimer.startTimer()
    }

    fun updateUnconfirmedPhone(phone: String) {
        viewModelScope.launch {
            loadingEvent.setValue(true)
            // Writes the number to the unconfirmed-phone profile column; failures go through
            // handleError as in sendPhoneNumber.
            val result = repository.updateProfileColumn(ProfileColumn.UNCONFIRMED_PHONE, phone)
            if (result is Result.Success) {
                goVerifyPageEvent.call()
            } else if (result is Result.Failure) {
                handleError(result)
            }
            loadingEvent.setValue(false)
        }
    }

    fun verifyPhone(verificationCode: String): Job = viewModelScope.launch {
        loadingEvent.setValue(true)
        val result = verificationRepository.sendPhoneVerificationCode(verificationCode)
        if (result is Result.Success) {
            // Reload the profile so the verified phone is picked up
            val profileResult = ProfileRepository.getInstance().getProfile()
            // phoneVerifiedEvent fires only if both the code check and the profile reload succeed;
            // a failed reload ends with just the loading flag cleared.
            if (profileResult is Result.Success) {
                phoneVerifiedEvent.call()
            }
        } else if (result is Result.Failure) {
            // Unlike handleError, an API error message here goes to invalidEvent, so it is shown
            // as a rejected code.
            when (result.exception) {
                is ApiException -> invalidEvent.setValue(result.exception.message)
                is UnknownException -> noInternetEvent.call()
                else -> {}
            }
        }
        loadingEvent.setValue(false)
    }
}
