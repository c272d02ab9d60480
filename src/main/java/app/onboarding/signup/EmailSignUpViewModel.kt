/*
 * Checks an email and password for sign-up, asks the server whether the email is new, and
 * registers it only when it is, reporting each outcome to the screen through one-shot events.
 * signUpWithEmail runs both checks, stores pendingEmail and starts checkEmailStatusAndSignUp.
 * handleEmailStatus reads pendingEmail to send unverified or already verified addresses elsewhere.
 * postSignUpEmail runs only after a "new" status. Server and network failures from either request
 * go through handlePasswordSignUpError.
 */
package app.onboarding.signup

import android.app.Application
import app.analytics.onboarding.OnboardingTracker
import app.architecture.ApiException
import app.architecture.Result.Failure
import app.architecture.Result.Success
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.auth.forms.BaseOnboardingViewModel
import app.auth.forms.OnboardingRepository
import app.config2.AppPrefs
import app.ui3.RemoteConfigManager
import app.ui3.isValidEmail
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.model.account.EmailVerifyData

class EmailSignUpViewModel(
    app: Application,
    private val region: String,
    private val sendPromotion: Boolean) : BaseOnboardingViewModel(app) {

    val nextClickEvent = SingleLiveEvent<Void>()
    val domainClickEvent = SingleLiveEvent<String>()
    val goVerifyEmailPageEvent = SingleLiveEvent<String>()

    /** emits the verify data when the email is already verified */
    val showEmailIsRegisteredEvent = SingleLiveEvent<EmailVerifyData>()
    /**
     * Set in signUpWithEmail before the status request starts, because handleEmailStatus reads it
     * rather than taking the email as a parameter.
     */
    private var pendingEmail: String? = null

    val domainList = RemoteConfigManager.getEmailDomainList()
    /**
     * Sent with registration as receivePromotion and passed to tracking; it is separate from the
     * sendPromotion value given to the constructor.
     */
    var isReceivePromotion: Boolean = true

    val emailInputError = SingleLiveEvent<Void>()
    val passwordInputError = SingleLiveEvent<Void>()

    /** @return true if email is valid */
    private fun validateEmail(email: String): Boolean {
        // A blank email fails before the format check, and any failure fires emailInputError as a
        // side effect of this check.
        return (email.isNotBlank() && isValidEmail(email))
            .also { if (!it) emailInputError.call() }
    }

    /** @return true if password is valid */
    private fun validatePassword(password: String): Boolean {
        return isPasswordValid(password).also { if (!it) passwordInputError.call() }
    }

    fun onEmailDomainClick(domain: String) {
        domainClickEvent.value = domain
    }

    fun onNextClick() {
        nextClickEvent.call()
    }

    fun signUpWithEmail(email: String, password: String) {
        // Both validators run before the combined test, so a bad email and a bad password each
        // raise their own error event from a single click.
        val validEmail = validateEmail(email)
        val validPassword = validatePassword(password)

        if (!(validEmail && validPassword)) return

        pendingEmail = email
        OnboardingTracker.trackSignupEmailPasswordNextClick(isReceivePromotion)
        checkEmailStatusAndSignUp(email, password)
    }

    /** Check email status and register with new email or handle existing one */
    private fun checkEmailStatusAndSignUp(email: String, password: String) {
        sendApi {
            val response = OnboardingRepository.instance.getEmailVerifyStatus(email)
            when (response) {
                is Success -> {
                    val data = response.data
                    saveFaq(data)
                    val isNewEmail = handleEmailStatus(data)
                    // Unverified or already registered addresses stop here because
                    // handleEmailStatus has already posted their events.
                    if (!isNewEmail) return@sendApi

                    postSignUpEmail(email, password)
                }
                is Failure -> {
                    handlePasswordSignUpError(response)
                }
                else -> {}
            }
        }
    }

    /** Handle email status and return true if it is a new email for further action */
    private fun handleEmailStatus(data: EmailVerifyData): Boolean {
        // Only "new" returns true. A status other than the three listed posts no event and also
        // returns false, so nothing further happens.
        when (data.emailStatus) {
            "new" -> {
                return true
            }
            "unverify" -> {
                goVerifyEmailPageEvent.value = pendingEmail
            }
            "verified" -> {
                setSource(pendingEmail)
                showEmailIsRegisteredEvent.value = data
            }
        }
        return false
    }

    private fun handlePasswordSignUpError(fail: Failure) {
        val e = fail.exception
        // Exception types other than these two are ignored, and no event fires for them.
        when (e) {
            is ApiException -> errorMsgEvent.value = fail.exception.message
            is UnknownException -> noInternetEvent.call()
        }
    }

    /** Perform API for registering via email */
    private suspend fun postSignUpEmail(email: String, password: String) {
        val response = OnboardingRepository.instance.postEmailRegister(
            email = email,
            password = password,
            region = region,
            sendPromotion = sendPromotion,
            receivePromotion = isReceivePromotion)

        when(response) {
            is Success -> {
                // After a successful registration the screen is sent to verify the address that
                // was just registered.
                goVerifyEmailPageEvent.value = email
                markJustSignedUp(Provider.EMAIL)
            }
            is Failure -> handlePasswordSignUpError(response)
            else -> {}
        }
    }

    private fun saveFaq(data: EmailVerifyData) {
        data.faq?.let {
            AppPrefs.FaqPrefs.updateFaqPref(it)
        }
    }
}
