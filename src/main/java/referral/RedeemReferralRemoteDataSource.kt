/*
 * Posts a referral code for the stored user id through a new ApiV2 client. The client is built
 * with current sender info on each call, and the result is wrapped by ResultUtils.getResult inside
 * safeApiCall.
 */
package referral

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.datamodel.model.transaction.student.RedeemResponse

class RedeemReferralRemoteDataSource {

    private fun createApi(): ApiV2 = ApiV2.create(AppPrefs.getSenderInfo())

    suspend fun postRedeemReferralCode(referralCode: String): Result<RedeemResponse> = safeApiCall {
        ResultUtils.getResult(createApi().postRedeemReferralCode(AppPrefs.UserPrefs.id, referralCode))
    }
}
