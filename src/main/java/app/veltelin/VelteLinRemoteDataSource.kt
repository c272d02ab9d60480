/*
 * Sends rating-related requests to the backend, with each call wrapped in safeApiCall so that a
 * failure comes back as a Result.
 */
package app.veltelin

import app.architecture.Result
import architecture.ResultUtils
import app.architecture.safeApiCall
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.api.ApiWrapper
import app.config2.AppPrefs

class VelteLinRemoteDataSource {
    /**
     * A new client is built on each call, so any change to the sender info in AppPrefs is picked
     * up at once.
     */
    private fun createApi() = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun endorseSession(sessionId: Int, endorsement: String): Result<Void> {
        return safeApiCall {
            ResultUtils.getNoDataResult(createApi().patchEndorsements(sessionId, endorsement))
        }
    }

    /**
     * Uses the older API client and the current user's id, with the tag ids copied into an
     * ArrayList.
     */
    suspend fun rateQuestion(rating: Int, questionId: Int, tagIds: List<Int>, comment: String): Result<ApiWrapper> {
        return safeApiCall {
            ResultUtils.getResult(
                ApiV2.create(AppPrefs.getSenderInfo()).postQuestionRate(
                    AppPrefs.UserPrefs.id, questionId, rating, ArrayList(tagIds), comment
                )
            )
        }
    }
}
