/*
 * Runs the onboarding sign-in screen's logic and reports outcomes to the page fragments through
 * LiveData events: which page to preselect, which login button was pressed, where to navigate and
 * which error to show. Phone and email login each run inside sendApi. Each one records its login
 * method through SignUpMethod, calls OnboardingRepository, and routes the Result either to
 * callAppLaunchAfterLogin or to an error handler for that method. When the account is not yet
 * verified, a resend request is launched and the verification screen is opened straight away.
 * initPreFilledAccountInfo should run before the page fragments bind their views, because they
 * read the prefilled values only at that point.
 */
package app.onboarding.signin

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.auth.forms.BaseOnboardingViewModel
import app.auth.forms.LoginMethod
import app.auth.forms.OnboardingRepository
import app.auth.forms.SignUpMethod
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.model.account.AppInfoData
import co.gallara.datamodel.model.account.BaseUser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnboardingSignInViewModel(application: Application) : BaseOnboardingViewModel(application) {
    /**
     * Repository used for the login and resend calls; getSignIn3rdPartyProviders looks up the
     * instance again instead of using this field.
     */
    private val authRepository = OnboardingRepository.getInstance()

    /**
     * A plain MutableLiveData, so an observer that attaches later still receives the last picked
     * code; the value is null if the picker result has no SELECTED_COUNTRY extra.
     */
    val changeCountryEvent = MutableLiveData<String>()
    /**
     * Carries the email or name that was entered, so the verification screen knows which account
     * it is for.
     */
    val goVerifyEmailEvent = SingleLiveEvent<String>()
    val goVerifyPhoneEvent = SingleLiveEvent<String>()
    val loginErrorDialogEvent = SingleLiveEvent<ApiException>()
    val signIn3rdPartyProviders = SingleLiveEvent<List<String>>()

    /**
     * Fired by onLoginClick so the matching page fragment runs its own validation and submit;
     * PhoneSignInFragment observes the phone event.
     */
    val onPhoneLoginClickEvent = SingleLiveEvent<Void>()
    val onEmailLoginClickEvent = SingleLiveEvent<Void>()

    val preSelectedPageEvent = SingleLiveEvent<LoginMethod>()

    /**
     * Set only by initPreFilledAccountInfo and read by the page fragment when it binds its views.
     */
    var preFilledEmail: String? = null
        private set

    var preFilledPhone: String? = null
        private set

    /**
     * Any other provider, including null, changes nothing: no page is preselected and both prefill
     * fields stay null. For example, provider Provider.PHONE.value with identity "555" selects the
     * PHONE page and sets preFilledPhone to "555".
     */
    fun initPreFilledAccountInfo(provider: String?, identity: String?) {
        when (provider) {
            Provider.EMAIL.value -> {
                preSelectedPageEvent.value = LoginMethod.EMAIL
                preFilledEmail = identity
            }
            Provider.PHONE.value -> {
                preSelectedPageEvent.value = LoginMethod.PHONE
                preFilledPhone = identity
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 8: result of the country picker
        if (8 == requestCode) {
            handleCountryResult(data)
        } else {
            // Every request code except the country picker's goes to the base handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleCountryResult(data: Intent?) {
        // A null Intent, such as a cancelled pick, posts nothing.
        data?.let {
            val countryCode = it.getStringExtra("SELECTED_COUNTRY")
            changeCountryEvent.value = countryCode
        }
    }

    fun onLoginClick(type: LoginMethod) {
        // LoginMethod values other than EMAIL and PHONE are ignored.
        when (type) {
            LoginMethod.EMAIL -> onEmailLoginClickEvent.call()
            LoginMethod.PHONE -> onPhoneLoginClickEvent.call()
            else -> {
            }
        }
    }

    private fun handlePhoneLoginError(failure: Result.Failure, countryCode: String, phone: String) {
        // A failure whose exception is neither ApiException nor UnknownException produces no
        // event.
        when (val exception = failure.exception) {
            is ApiException -> {
                // Account not verified yet: resend the code and go to verification
                if (exception.errorCode == "20-100-0001-005") {
                    // The resend runs in its own coroutine, so the navigation event below is
                    // posted without waiting for it.
                    resendPhoneVerification(countryCode, phone)
                    goVerifyPhoneEvent.value = phone
                } else {
                    loginErrorDialogEvent.value = exception
                }
            }
            is UnknownException -> noInternetEvent.call()
        }
    }

    private fun handleEmailLoginError(failure: Result.Failure, emailOrName: String) {
        when (val exception = failure.exception) {
            is ApiException -> {
                // Account not verified yet: resend the mail and go to verification
                if (exception.errorCode == "20-100-0001-004") {
                    // The resend runs on GlobalScope, so clearing this ViewModel does not cancel
                    // it; the phone resend uses viewModelScope instead.
                    resendEmailVerification(emailOrName)
                    goVerifyEmailEvent.value = emailOrName
                } else {
                    loginErrorDialogEvent.value = exception
                }
            }
            is UnknownException -> noInternetEvent.call()
        }
    }

    /**
     * The returned user is not read here; success only starts the post-login app launch.
     */
    private suspend fun handleLoginSuccess(result: Result.Success<BaseUser?>) {
        callAppLaunchAfterLogin()
    }

    private fun resendEmailVerification(emailOrName: String) {
        GlobalScope.launch {
            authRepository.postResendEmail(emailOrName)
        }
    }

    private fun resendPhoneVerification(countryCode: String, phone: String) {
        viewModelScope.launch {
            authRepository.postResendPhoneVerification(countryCode, phone)
        }
    }

    fun signInWithPhone(countryCode: String, phone: String, password: String) = sendApi {
        // The phone login method is recorded before the request, so it is set even if the login
        // then fails.
        SignUpMethod.phoneLogin()

        val result = authRepository.postPhoneLogin(countryCode, phone, password)
        when (result) {
            is Result.Success -> handleLoginSuccess(result)
            is Result.Failure -> handlePhoneLoginError(result, countryCode, phone)
            else -> {}
        }
    }

    fun signInWithEmailOrName(emailOrName: String, password: String) = sendApi {
        // The email login method is recorded before the request, whatever the login result turns
        // out to be.
        SignUpMethod.emailLogin()
        val result = authRepository.postEmailLogin(
            emailOrName,
            password
        )

        when (result) {
            is Result.Success -> handleLoginSuccess(result)
            is Result.Failure -> handleEmailLoginError(result, emailOrName)
            else -> {}
        }
    }

    fun stop() {
        releaseManagers()
    }

    /**
     * Only a Success posts the region's provider list; a failure leaves the event untouched.
     */
    fun getSignIn3rdPartyProviders(region: Region) {
        viewModelScope.launch {
            val response =
                OnboardingRepository.getInstance().get3rdPartyByRegion(region.value)

            if (response is Result.Success<AppInfoData>) {
                signIn3rdPartyProviders.value = response.data.thirdPartyProviders
            }
        }
    }
}
