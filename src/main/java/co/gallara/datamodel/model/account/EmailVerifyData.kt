package co.gallara.datamodel.model.account

import com.google.gson.annotations.SerializedName as ApiField

data class EmailVerifyData(
    @ApiField("email_status") val emailStatus: String,
    @ApiField("provider") val verifiedProvider: String?,
    @ApiField("message") val verifiedMessage: String?,
    @ApiField("faq") val faq: Faq?
) {

    /**
     * These are the known emailStatus values; the field is a plain String, so other values are not
     * rejected.
     */
    companion object {
        const val STATUS_UNVERIFY = "unverify"
        const val STATUS_NEW = "new"
        const val STATUS_VERIFIED = "verified"
    }
}
