package app.profile

import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getNoDataResult
import co.gallara.apimodule.debugger.ApiV3

class EditPhoneRemoteDataSource {

    /**
     * A new ApiV3 is built on every call from the current AppPrefs.getSenderInfo(), so a changed value
     * applies to the next request.
     */
    private fun createApi(): ApiV3 {
        return ApiV3.create(AppPrefs.getSenderInfo())
    }

    /**
     * The result carries no data. Only success or failure matters.
     */
    suspend fun requestPhoneVerification(phoneAreaCode: String, phone: String): app.architecture.Result<Void> = safeApiCall {
        createApi().requestPhoneVerification(phoneAreaCode, phone).getNoDataResult()
    }

    suspend fun sendPhoneVerificationCode(code: String): app.architecture.Result<Void> = safeApiCall {
        createApi().sendPhoneVerificationCode(code).getNoDataResult()
    }
}
