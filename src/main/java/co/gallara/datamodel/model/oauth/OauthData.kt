package co.gallara.datamodel.model.oauth

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps a single non-null authorize URL string.
 */
data class OauthData(
    @c_2("authorize_url") val authorizeUrl: String
)
