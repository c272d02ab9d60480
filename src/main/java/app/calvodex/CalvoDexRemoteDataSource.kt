/*
 * Wraps the blacklist endpoints of ApiV3 as suspend calls that return Result, each going through
 * safeApiCall and then ResultUtils.
 */
package app.calvodex

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.account.BlackList

internal class CalvoDexRemoteDataSource {

    /**
     * ApiV3.create runs again on every request, so each request reads the sender info as it is at
     * that moment.
     */
    private fun createApi() = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun deleteTutorFormBlackList(tutorId: Int): Result<BlackList> = safeApiCall { ResultUtils.getResult(createApi().deleteTutorFormBlackList(tutorId)) }

    suspend fun getTutorBlackList(): Result<BlackList> = safeApiCall { ResultUtils.getResult(createApi().getTutorBlackList()) }

    /**
     * Uses getNoDataResult because blocking yields no body, hence Result<Void>.
     */
    suspend fun postTutorBlock(tutorId: Int): Result<Void> = safeApiCall { ResultUtils.getNoDataResult(createApi().postTutorBlock(tutorId)) }
}
