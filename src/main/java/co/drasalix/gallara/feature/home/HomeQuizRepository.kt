/*
 * Serves the home quiz list from an in-memory cache and reloads it from the remote source only
 * after refreshHomeQuiz marks the cache dirty. getInstance creates one shared instance on demand,
 * and destroyInstance drops it. A successful reload replaces the whole cache and clears the dirty
 * flag. updateConceptLeftCountByLocal edits a cached concept in place, so the next cached answer
 * carries the new count.
 */
package co.drasalix.gallara.feature.home

import co.gallara.apimodule.ApiResponseCallback
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.simpleui.Concept

/**
 * HomeQuizRepository
 *
 * <p>
 *     1. Fetch data from remote data source or in-memory cache
 * </p>
 *
 */
class HomeQuizRepository(
        private val remoteHomeQuizSource: HomeQuizDataSource
) : HomeQuizDataSource {

    private val cachedTopics = LinkedHashMap<String, Concept>()

    private var cacheIsDirty = false

    companion object {

        private var INSTANCE: HomeQuizRepository? = null

        @JvmStatic
        fun getInstance(remoteSource: HomeQuizDataSource): HomeQuizRepository =
                INSTANCE ?: synchronized(HomeQuizRepository::class.java) {

                    INSTANCE ?: HomeQuizRepository(remoteSource).apply {
                        INSTANCE = this
                    }
                }

        @JvmStatic
        fun destroyInstance() {
            INSTANCE = null
        }

    }

    override fun getHomeQuiz(callback: HomeQuizDataSource.LoadHomeQuizCallback) {

        // Respond immediately with cache if available and not dirty
        if (!cacheIsDirty && !cachedTopics.isEmpty()) {
            callback.onHomeQuizLoaded(ArrayList(cachedTopics.values))
            return
        }

        if (cacheIsDirty) { // Otherwise, load topics from server

            remoteHomeQuizSource.getHomeQuiz(object : HomeQuizDataSource.LoadHomeQuizCallback {

                override fun onHomeQuizLoaded(data: List<Concept>) {
                    cachedTopics.clear()
                    for (concept in data) {
                        cachedTopics[concept.qmsId] = concept
                    }

                    callback.onHomeQuizLoaded(ArrayList(cachedTopics.values))
                    // The flag is cleared only on success, so after a failure the cache stays
                    // dirty and the next call goes to the server again.
                    cacheIsDirty = false
                }

                override fun onDataNotAvailable(code: ApiResponseCallback.RequestCode, response: BaseResponse<*>?) {
                    callback.onDataNotAvailable(code, response)

                }

            })
        }
    }

    fun updateConceptLeftCountByLocal(qmsId: String, leftCount: Int) {

        // An unknown qmsId or an empty cache is ignored, and because the concept object is changed
        // in place, any list already handed out that holds it also sees the new leftCount.
        if (!cachedTopics.isEmpty() && cachedTopics[qmsId] != null) {
            val concept = cachedTopics[qmsId]!!
            concept.leftCount = leftCount

            cachedTopics[qmsId] = concept
        }
    }

    fun refreshHomeQuiz() {
        cacheIsDirty = true
    }

}
