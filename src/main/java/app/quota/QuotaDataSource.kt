/*
 * Fetches the current user's referral quota from ApiV2 and returns it wrapped in a Result.
 */
package app.quota

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2

class QuotaDataSource {
    /**
     * Built once per instance with the sender info read at construction.
     */
    private val apiService = ApiV2.create(AppPrefs.getSenderInfo())

    /**
     * safeApiCall wraps the call; ResultUtils maps the response to its referreQuota value.
     */
    suspend fun getReferralQuota(): Result<Int> = safeApiCall {
        ResultUtils.getResult(
            apiService.getReferralQuota(AppPrefs.UserPrefs.id)
        ) { it.referreQuota }
    }
}
