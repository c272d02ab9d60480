package app.home

import app.architecture.Result
import architecture.getSuccessResult
import architecture.saveToCache
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.simpleui.Concept

class HomeQuizRepository private constructor() {

    private val remoteDataSource: HomeQuizRemoteDataSource = HomeQuizRemoteDataSource()

    private val quizCache = Cache<List<Concept>>()

    /**
     * A cached success is returned without a network call; otherwise the quiz is fetched and
     * saved.
     */
    suspend fun getHomeQuiz(): Result<List<Concept>> = quizCache.getSuccessResult() ?: fetchHomeQuiz()

    private suspend fun fetchHomeQuiz() = remoteDataSource.getHomeQuiz().also { it.saveToCache(quizCache) }

    fun refreshHomeQuiz() {
        // Only marks the cache expired; the next getHomeQuiz fetches again.
        quizCache.setExpired()
    }

    private fun findConcept(qmsId: String) = quizCache.get()?.find { it.qmsId == qmsId }

    companion object {
        private var instance: HomeQuizRepository? = null

        @JvmStatic
        fun getInstance(): HomeQuizRepository = instance ?: synchronized(HomeQuizRepository::class.java) {
            instance ?: HomeQuizRepository().also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance builds a new repository with an empty cache.
            instance = null
        }
    }

    fun updateConceptLeftCountByLocal(qmsId: String, leftCount: Int) {
        // Edits the cached concept in place, with no network call. An unknown qmsId or empty cache
        // does nothing.
        findConcept(qmsId)?.leftCount = leftCount
    }
}
