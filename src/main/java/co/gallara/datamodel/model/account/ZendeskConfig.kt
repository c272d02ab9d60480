/*
 * Holds Zendesk connection settings, which Gson fills from the JSON keys url, app_id, client_id
 * and client_email.
 */
package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

data class ZendeskConfig(

    @SerializedName("url")
    val url: String,

    @SerializedName("app_id")
    val appId: String,

    @SerializedName("client_id")
    val clientId: String,

    @SerializedName("client_email")
    val clientEmail: String

)
