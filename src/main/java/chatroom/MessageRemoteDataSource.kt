/*
 * Sends chat requests for a question to the remote API and wraps each reply in a Result. Each
 * public suspend method builds a new API client from the stored sender info and runs the call
 * inside safeApiCall. The response is converted with ResultUtils, so callers receive a Result
 * rather than a thrown error. The three send methods share one multipart endpoint and differ only
 * in the type label and which parts they fill, leaving the rest null.
 */
package chatroom

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.datamodel.model.api.ApiWrapper
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MessageRemoteDataSource {

    /**
     * Called on every request rather than cached, so each call uses the sender info stored at that
     * moment.
     */
    private fun createApi() = ApiV2.create(AppPrefs.getSenderInfo())

    /**
     * Fetches a question's messages and keeps the response body as the ApiWrapper result.
     */
    suspend fun getQuestionMessages(questionId: Int): Result<ApiWrapper> {
        return safeApiCall {
            val response = createApi()
                    .getQuestionMessages(questionId)
            return@safeApiCall ResultUtils.getResult(response)
        }
    }

    suspend fun postReadMessage(
        questionId: Int,
        chatroomId: Int,
        messageId: Int
    ): Result<Void> {
        return safeApiCall {

            // The message id travels in a field map, while the chatroom id is passed as the
            // tutorId argument.
            val map = mutableMapOf<String, Any>()
            map["message_id"] = messageId

            val response = createApi().postReadMessage(tutorId = chatroomId, questionId = questionId, fields = map)
            // Only success or failure matters here, so the body is dropped and the result is typed
            // Void.
            return@safeApiCall ResultUtils.getNoDataResult(response)
        }
    }

    suspend fun sendAudioMessage(
        questionId: Int,
        file: File,
        durationInMillis: Long,
        replyId: Int?
    ): Result<ApiWrapper> {

        return safeApiCall {

            val api = createApi()

            // The duration is sent as a plain text part, so 1500 ms becomes "1500". A replyId of
            // -1 becomes null: 5 is sent as 5, and -1 is sent as no id.
            val response = api.postQuestionMessage(
                "$questionId",
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "audio"),
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    durationInMillis.toString()
                ),
                null,
                MultipartBody.Part.createFormData(
                    "audio_record",
                    file.name,
                    RequestBody.create("audio/mp4".toMediaTypeOrNull(), file)
                ),
                null,
                replyId.takeIf { it != -1 }
            )

            ResultUtils.getResult(response)
        }
    }

    suspend fun sendImageMessage(questionId: Int, file: File, replyId: Int?): Result<ApiWrapper> {

        return safeApiCall {

            // The file part is always declared as image/jpeg, and a replyId of -1 is sent as null.
            val response = createApi().postQuestionMessage(
                "$questionId",
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "image"),
                null,
                MultipartBody.Part.createFormData(
                    "image",
                    file.name,
                    RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                ),
                null,
                null,
                replyId.takeIf { it != -1 }
            )

            ResultUtils.getResult(response)
        }
    }

    suspend fun sendTextMessage(questionId: Int, text: String, replyId: Int?, quoteId: Int?): Result<ApiWrapper> {

        return safeApiCall {

            val api = createApi()

            // An id of -1 is sent as no id
            val response = api.postQuestionMessage(
                "$questionId",
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), "text"),
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), text),
                null,
                null,
                replyId.takeIf { it != -1 },
                quoteId.takeIf { it != -1 }
            )

            ResultUtils.getResult(response)
        }
    }

}
