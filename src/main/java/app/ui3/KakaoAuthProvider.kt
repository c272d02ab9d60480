/*
 * Logs in through the Kakao SDK and exposes the result as userId and token for the LoginManager
 * base. login picks KakaoTalk login when available, else account login; both share one completion
 * callback, which on a token first fetches token info and only then fills userId and token and
 * reports success. Errors at either step go to onError.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import co.drasalix.gallara.interfaces.ThirdPartyLoginCallback as LoginCallback
import app.datepicker.LoginManager
import co.gallara.datamodel.enumeration.Provider
import com.kakao.sdk.auth.LoginClient
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient

class KakaoAuthProvider(val activity: Activity) : LoginManager() {
    private var attachedActivity: Activity? = activity

    override var userId: String? = null

    override var token: String? = null

    override val provider: Provider
        get() = Provider.KAKAO

    private var callback: LoginCallback? = null

    /**
     * Results arrive through the completion callback passed to LoginClient, so no activity result
     * handling is done here.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
    override fun login(callback: LoginCallback) {
        this.callback = callback

        val completionCallback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            when {
                // An error takes precedence over a token; if both are null, no callback fires.
                error != null -> callback.onError(error.message)
                token != null -> {
                    // A token-info error is reported through onError instead of success.
                    UserApiClient.instance.accessTokenInfo { accessToken, tokenInfoError ->
                        if (tokenInfoError != null) {
                            callback.onError(tokenInfoError.message)
                        } else {
                            userId = accessToken?.id?.toString()
                            // this.token is needed because the lambda parameter token shadows the
                            // property.
                            this.token = token.accessToken
                            callback.onLoginSuccess()
                        }
                    }
                }
            }
        }

        if (LoginClient.instance.isKakaoTalkLoginAvailable(activity)) {
            // 카카오톡 로그인
            LoginClient.instance.loginWithKakaoTalk(activity, callback = completionCallback)
        } else {
            // 카카오 계정 로그인
            LoginClient.instance.loginWithKakaoAccount(activity, callback = completionCallback)
        }
    }

    override fun onActivityDestroy() {
        attachedActivity = null
    }
}
