// Stand-in for the Kakao SDK's AccessTokenInfo: the Kakao user id a token belongs to.
package com.kakao.sdk.user.model

data class AccessTokenInfo(val id: Long?)
