/*
 * Holds the authorization URL that Gson reads from the authorize_url JSON key.
 */
package co.gallara.datamodel.model.oauth

import com.google.gson.annotations.SerializedName

data class OauthData(
    @SerializedName("authorize_url") val authorizeUrl: String
)
