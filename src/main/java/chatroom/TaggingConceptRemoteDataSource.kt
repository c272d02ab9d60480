/*
 * Reads and replaces a concept's tagged subtopics through ApiV2, wrapping each request in
 * safeApiCall and converting responses with ResultUtils.getResult.
 */
package chatroom

import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2

class TaggingConceptRemoteDataSource {

    suspend fun getTaggingSubtopics(conceptId: Int) = safeApiCall {
        val result = createApi().getTaggingSubtopics(questionId = conceptId)
        return@safeApiCall ResultUtils.getResult(result)
    }

    suspend fun patchTaggingSubtopics(conceptId: Int, subtopicIds: IntArray) = safeApiCall {
        val result = mutableMapOf<String, Any>().apply {
            // The ids are sent under the subtopic_ids key of the request body map.
            this["subtopic_ids"] = subtopicIds
        }.let {
            createApi().patchTaggingSubtopics(questionId = conceptId, body = it)
        }

        return@safeApiCall ResultUtils.getResult(result)
    }

    /**
     * A new client is built for each call from the current sender info.
     */
    private fun createApi(): ApiV2 = ApiV2.create(AppPrefs.getSenderInfo())
}
