/*
 * Wraps two server calls for canned messages, fetching the system message list and sending a
 * chosen template to a user, each run through safeApiCall so that the outcome comes back as a
 * Result.
 */
package chatroom

import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.datamodel.model.question.chat.SystemMessage
import app.config2.AppPrefs
import app.architecture.Result
import app.architecture.safeApiCall

class CannedMessageDataSource {

    /**
     * A new ApiV2 is created on every access from the sender info stored at that moment.
     */
    private val apiV2: ApiV2
        get() = ApiV2.create(AppPrefs.getSenderInfo())

    suspend fun getSystemMessages(): Result<List<SystemMessage>> {
        return safeApiCall {
            ResultUtils.getResult(apiV2.getSystemMessages()) { it.systemMessages }
        }
    }

    suspend fun sendCannedMessage(templateId: Int, userId: Int): Result<Nothing> {
        return safeApiCall {
            // The user id is sent as a string, and success carries no data.
            ResultUtils.getNoDataResult(apiV2.sendCannedMessage(templateId, userId.toString()))
        }
    }
}
