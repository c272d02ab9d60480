// Stand-in for the Kakao SDK's LoginClient: KakaoTalk is not installed here, and the Kakao account login signs in the Kakao test user at once.
package com.kakao.sdk.auth

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken

class LoginClient private constructor() {
    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) =
        loginWithKakaoAccount(context, callback)

    fun loginWithKakaoAccount(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        callback(OAuthToken(TEST_USER_TOKEN), null)
    }

    companion object {
        /** The token of the Kakao test user; the backend stand-in takes any provider token. */
        const val TEST_USER_TOKEN = "kakao-test-user-token"

        val instance: LoginClient by lazy { LoginClient() }
    }
}
