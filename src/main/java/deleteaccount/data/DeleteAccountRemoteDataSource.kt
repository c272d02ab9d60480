package deleteaccount.data

import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.account.DeleteAccountReason
import co.gallara.datamodel.model.account.tutorsignup.DeleteAccountStatus

class DeleteAccountRemoteDataSource {

    /**
     * A new client is built for every call, so each request reads the current AppPrefs.getSenderInfo()
     * instead of a value fixed when this source was created.
     */
    private fun createApiV2() = ApiV2.create(AppPrefs.getSenderInfo())

    private fun createApiV3() = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun deleteAccount(
        id: Int,
        type: Int,
        password: String,
        reason: String? = null,
        detail: String? = null,
        remark: String? = null,
        note: String? = null
    ) = safeApiCall {
        // Only success or failure comes back; the reply has no data. The optional reason fields
        // default to null.
        ResultUtils.getNoDataResult(createApiV3().deleteAccount(id, type, password, reason, detail, remark, note))
    }

    suspend fun getAccountStatus() = safeApiCall {
        ResultUtils.getResult(createApiV2().getAccountStatus(AppPrefs.UserPrefs.id))
    }

    suspend fun getDeleteAccountReasons() = safeApiCall {
        // Reasons are requested for the user's current role.
        ResultUtils.getResult(createApiV3().getDeleteAccountReasons(AppPrefs.role.value))
    }
}
