/*
 * Completes a NOWTV sign-in by sending an authorization code to OnboardingRepository, then runs
 * the provider registration check and the post-login app launch.
 */
package app.onboarding.signin

import android.app.Application
import app.architecture.Result
import app.auth.forms.BaseOnboardingViewModel
import app.auth.forms.OnboardingRepository
import app.auth.forms.SignUpMethod
import co.gallara.datamodel.enumeration.Provider

class TransparentNowTVSignInViewModel(application: Application) : BaseOnboardingViewModel(application) {

    fun loginWithNowTVAuthorizationCode(authorizationCode: String) = sendApi {
        // A second call is skipped once the NOWTV method has been recorded below.
        if (SignUpMethod.getInstance()
                .signUpMethod == "NOWTV"
        ) {
            return@sendApi
        }
        SignUpMethod.nowTVLogin()
        val provider = Provider.NOWTV.value
        when (val result = OnboardingRepository.getInstance()
            .postSignUpAuthorizationCode(provider, authorizationCode)) {
            is Result.Success -> {
                // The registration check runs before the app launch call.
                checkProviderRegistration(result.data)
                callAppLaunchAfterLogin()
            }
            is Result.Failure -> result.handleOauthFailure()
            else -> {}
        }
    }
}
