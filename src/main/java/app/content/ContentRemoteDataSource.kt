/*
 * Calls the content endpoints of ApiV4: it fetches subjects for a content type and grade level,
 * and it posts feedback as a JSON body. Each call is wrapped in safeApiCall and converted to a
 * Result.
 */
package app.content

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getNoDataResult
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.instructor.Subject
import com.google.gson.JsonObject

class ContentRemoteDataSource {
  /**
   * Each access builds a new client from the current AppPrefs.senderInfo.
   */
  private val api: ApiV4
    get() = ApiV4.create(AppPrefs.senderInfo)

  suspend fun getContentSubjects(contentType: String, gradeLevelId: Int): Result<List<Subject>> {
    return safeApiCall {
      return@safeApiCall api.getContentSubjects(contentType, gradeLevelId).getResult { it.subjects }
    }
  }

  suspend fun postFeedbacks(comment: String, contentType: String, gradeLevelId: Int): Result<Void> {
    return safeApiCall {
      val jsonBody = JsonObject().apply {
        addProperty("comment", comment)
        addProperty("content_type", contentType)
        addProperty("grade_level_id", gradeLevelId)
      }

      return@safeApiCall api.postFeedbacks(jsonBody).getNoDataResult()
    }
  }
}
