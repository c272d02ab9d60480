/*
 * Keeps the state of one TrueMoney payment between its two API calls. postBuildPending stores the
 * phone number and pending data on success. postCheckout reads them to submit the OTP and clears
 * them once checkout succeeds. The single instance from getInstance shares this state with every
 * caller until destroyInstance drops it.
 */
package feature.truemoney

import app.architecture.Result as ApiResult
import app.architecture.safeApiCall

import app.config2.AppPrefs

import architecture.ResultUtils

import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.api.ApiWrapperPayment
import co.gallara.datamodel.model.transaction.student.TrueMoneyPending

class TrueMoneyRepository private constructor() {

    private var phoneNumber: String? = null
    private var pending: TrueMoneyPending? = null

    companion object {
        private var instance: TrueMoneyRepository? = null
        @JvmStatic
        fun getInstance() = instance ?: synchronized(TrueMoneyRepository::class.java) {
            instance ?: TrueMoneyRepository().also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    private fun createApi(): ApiV3 = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun postBuildPending(phoneNumber: String, planId: Int, promotionCode: String?): ApiResult<TrueMoneyPending> {
        return safeApiCall {
            val result = ResultUtils.getResult(createApi().postTrueMoneyBuildPending(phoneNumber, planId, promotionCode))
            // State is saved only on success, so a failed call leaves any earlier pending data in
            // place.
            if (result is ApiResult.Success) {
                this.phoneNumber = phoneNumber
                this.pending = result.data
            }
            result
        }
    }

    suspend fun postCheckout(otp: String): ApiResult<ApiWrapperPayment> {
        return safeApiCall {
            (phoneNumber?.let { pending })?.let {
                ResultUtils.getResult(createApi().postTrueMoneyCheckout(otp, it.auth.otpRef, it.auth.authCode, phoneNumber!!, it.payment.orderNumber!!))
                        ?.also {
                            // State is cleared only on success, so after a failed OTP the same
                            // pending data can be used again.
                            if (it is ApiResult.Success) {
                                this.phoneNumber = null
                                this.pending = null
                            }
                        }
            } ?: ApiResult.Failure(NullPointerException("Pending otp or phone number is null"))
        }
    }
}
