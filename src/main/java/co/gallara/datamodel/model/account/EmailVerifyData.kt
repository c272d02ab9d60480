/*
 * Holds an email's verification state from JSON; the companion names the emailStatus strings, and
 * provider, message and faq may be null when the JSON lacks them.
 */
package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName

data class EmailVerifyData(
    @SerializedName("email_status") val emailStatus: String,
    @SerializedName("provider") val verifiedProvider: String?,
    @SerializedName("message") val verifiedMessage: String?,
    @SerializedName("faq") val faq: Faq?
) {

    companion object {
        const val STATUS_UNVERIFY = "unverify"
        const val STATUS_NEW = "new"
        const val STATUS_VERIFIED = "verified"
    }
}
