/*
 * Shared onboarding view model that starts a sign-in (email or phone screen, Facebook, Kakao or
 * NowTV browser), sends the resulting OAuth credentials to OnboardingRepository, and on success
 * runs the logged-in app-launch call and fires launchLandingEvent. Facebook and Kakao logins
 * create a LoginManager kept in loginProvider and hand it oauthLoginListener. That listener reads
 * the provider, user id and token back from the same manager. The host screen must forward
 * activity results through onActivityResult and call releaseManagers when it is destroyed.
 * Failures become errorMsgEvent for ApiException or noInternetEvent for UnknownException.
 */
package app.auth.forms

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.architecture.UnknownException
import app.config2.AppPrefs
import app.config2.DevicePref
import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback as LoginCallback
import app.datepicker.LoginManager
import app.ui2.BaseLoadingViewModel
import app.ui3.FacebookLoginProvider
import app.ui3.KakaoAuthProvider
import co.drasalix.gallara.feature.inappbrowser.NowTVInAppBrowserActivity
import co.drasalix.gallara.feature.onboarding.signin.OnboardingSignInActivity
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.model.account.BaseUser
import co.gallara.datamodel.model.oauth.OauthData
import onboarding.intro.AppLaunchService

open class BaseOnboardingViewModel(application: Application) : BaseLoadingViewModel(application) {
  /**
   * Carries the message the login manager passes to the listener's onError.
   */
  val onOauthError = SingleLiveEvent<String>()
  val launchLandingEvent = SingleLiveEvent<Void>()

  /**
   * Holds the manager from the latest Facebook or Kakao login; it is replaced only when the
   * provider type changes, so repeated logins with one provider reuse it.
   */
  private var loginProvider: LoginManager? = null
  /**
   * Passed on to the email or phone sign-in screen.
   */
  private var source: String? = null

  private val oauthLoginListener = object : LoginCallback {
    override fun onLoginSuccess() {
      // If the provider, id or token is null, the success is dropped without any request or event.
      val provider = loginProvider?.provider?.toString() ?: return
      val providerId = loginProvider?.userId ?: return
      val providerToken = loginProvider?.token ?: return
      onOauthLoginSuccess(provider, providerId, providerToken)
    }

    override fun onError(msg: String) {
      onOauthError.value = msg
    }
  }

  private fun startSignInActivity(activity: AppCompatActivity, provider: Provider) {
    // Skips the launch while the activity is finishing.
    if (!activity.isFinishing) {
      OnboardingSignInActivity.startActivity(activity, provider, source)
    }
  }

  /**
   * Counts characters only, so "abcdefg" (7) fails and "abcdefgh" (8) passes.
   */
  fun isPasswordValid(password: String) = password.length >= 8

  fun isPhoneValid(phone: String) = phone.isNotBlank()

  fun isUsernameValid(username: String) = username.isNotBlank()

  /**
   * Success fires launchLandingEvent, failure goes through handleOauthFailure, and any other
   * result is ignored.
   */
  suspend fun callAppLaunchAfterLogin() {
    when (val result = AppLaunchService.callLoggedInAppLaunch()) {
      is Result.Success<*> -> {
        launchLandingEvent.call()
      }

      is Result.Failure -> result.handleOauthFailure()
        else -> {}
    }
  }

  fun markJustSignedUp(provider: Provider) {
    DevicePref.justRegistered = true
    DevicePref.justSignedUp = true
    DevicePref.signupSourceType = provider.value
  }

  /**
   * To mark registration through provider
   */
  fun checkProviderRegistration(user: BaseUser) {
    // Marks nothing unless a login manager exists and the user has an externalId.
    val provider = loginProvider?.provider ?: return
    if (user.externalId != null) {
      markJustSignedUp(provider)
    }
  }

  protected fun setSource(source: String?) {
    this.source = source
  }

  fun login(activity: AppCompatActivity, provider: Provider) {
    when (provider) {
      // Providers not listed here do nothing.
      Provider.EMAIL, Provider.PHONE -> startSignInActivity(activity, provider)
      Provider.FACEBOOK -> loginWithFacebook(activity)
      Provider.KAKAO -> loginWithKakao(activity)
      else -> Unit
    }
  }

  fun loginWithFacebook(context: Context) {
    SignUpMethod.facebookLogin()
    // init Facebook login manager
    if (loginProvider !is FacebookLoginProvider) loginProvider = FacebookLoginProvider(context as? Activity)
    loginProvider?.login(oauthLoginListener)
  }

  fun loginWithKakao(context: Context) {
    SignUpMethod.kakaoLogin()
    // init Kakao login manager
    if (loginProvider !is KakaoAuthProvider) loginProvider = KakaoAuthProvider(context as Activity)
    loginProvider?.login(oauthLoginListener)
  }

  fun loginWithNowTV(activity: Activity) {
    // Fetches the NowTV authorize URL and opens it in the in-app browser under the
    // "InAppBrowserUrl" extra.
    sendApi {
      when (val result = OnboardingRepository.instance.getOauthAuthorizeUrl(Provider.NOWTV.value)) {
        is Result.Success<OauthData> -> {
          val intent = Intent(activity, NowTVInAppBrowserActivity::class.java)
          intent.putExtra("InAppBrowserUrl", result.data.authorizeUrl)
          activity.startActivity(intent)
        }
        is Result.Failure -> result.handleOauthFailure()
          else -> {}
      }
    }
  }

  /**
   * Exceptions of any other type produce no event.
   */
  fun Result.Failure.handleOauthFailure() {
    when (exception) {
      is ApiException -> {
        errorMsgEvent.value = exception.message
      }
      is UnknownException -> noInternetEvent.call()
    }
  }

  suspend fun saveJwtAndLaunch(result: Result.Success<out BaseUser>) {
    // save jwt
    result.data.jwt.let { AppPrefs.jwt = it }
    callAppLaunchAfterLogin()
  }

  @CallSuper
  open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Does nothing if no Facebook or Kakao login has created a manager yet.
    loginProvider?.handleActivityResult(requestCode, resultCode, data)
  }

  protected open fun onOauthLoginSuccess(provider: String, providerId: String, providerToken: String) {
    sendApi {
      // postOauthLogin already runs the app launch on success, so only failures are handled here.
      val result = postOauthLogin(provider, providerId, providerToken)
      if (result is Result.Failure) {
        result.handleOauthFailure()
      }
    }
  }

  suspend fun postOauthLogin(provider: String, providerId: String, providerToken: String): Result<out BaseUser> {
    // On success, the app launch finishes before the result is returned, so launchLandingEvent may
    // already have fired when callers see the result.
    val result = OnboardingRepository.instance.postOauthLogin(provider, providerId, providerToken)
    if (result is Result.Success) callAppLaunchAfterLogin()

    return result
  }

  fun releaseManagers() {
    // loginProvider is kept, so a later login with the same provider reuses this manager.
    loginProvider?.onActivityDestroy()
  }
}
