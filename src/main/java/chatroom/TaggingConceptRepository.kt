/*
 * Fetches and updates a question's tagging subtopics through a remote data source. The last
 * fetched data is kept in one Cache tied to a single question id. getInstance returns a shared
 * instance, built on first use; after destroyInstance, the next call builds a new repository with
 * a new cache.
 */
package chatroom

import app.architecture.Result
import architecture.ResultUtils
import co.gallara.datamodel.model.api.TaggingConceptsData
import co.gallara.datamodel.model.basic.Cache

class TaggingConceptRepository private constructor() {

    private val dataSource = TaggingConceptRemoteDataSource()

    private var cache = Cache<TaggingConceptsData>()

    /**
     * Starts at 0, so a first request for question 0 does not expire the cache.
     */
    private var cachedQuestionId = 0

    /**
     * A cached success is returned only for the question it was loaded for, until
     * refreshTaggingSubtopics expires it.
     */
    suspend fun getTaggingSubtopics(questionId: Int): Result<TaggingConceptsData> {
        // Switching questions expires the cache before it is read. For example, after loading
        // question 5, a call for question 7 goes to the data source instead of returning question
        // 5's data.
        if (questionId != cachedQuestionId) cache.setExpired()
        cachedQuestionId = questionId
        val result = ResultUtils.getSuccessResult(cache)
        if (result != null) return result

        val taggingSubtopicsResult = dataSource.getTaggingSubtopics(questionId)
        ResultUtils.saveToCache(taggingSubtopicsResult, cache)
        return taggingSubtopicsResult
    }

    suspend fun patchTaggingSubtopics(questionId: Int, subtopicIds: IntArray): Result<TaggingConceptsData> {
        // Goes straight to the data source and leaves the cache as it is.
        return dataSource.patchTaggingSubtopics(questionId, subtopicIds)
    }

    fun refreshTaggingSubtopics() {
        cache.setExpired()
    }

    companion object {
        private var INSTANCE: TaggingConceptRepository? = null

        @JvmStatic
        fun getInstance(): TaggingConceptRepository {
            if (INSTANCE == null) {
                synchronized(TaggingConceptRepository::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = TaggingConceptRepository()
                    }
                }
            }
            return INSTANCE!!
        }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
