// Stand-in for the Kakao SDK's UserApiClient: answers the token info of the Kakao test user.
package com.kakao.sdk.user

import com.kakao.sdk.user.model.AccessTokenInfo

class UserApiClient private constructor() {
    fun accessTokenInfo(callback: (AccessTokenInfo?, Throwable?) -> Unit) {
        callback(AccessTokenInfo(TEST_USER_ID), null)
    }

    companion object {
        /** The Kakao user id of the test user. */
        const val TEST_USER_ID = 1001L

        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
