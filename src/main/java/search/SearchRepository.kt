/*
 * Gives process-wide access to search data, and every call is delegated to SearchRemoteDataSource.
 * Popular tags are the only data passing through an in-memory cache: it is filled after a fetch
 * and consulted first on later calls. The instance is a lazily created singleton, so the cache
 * lives until destroyInstance drops the instance.
 */
package search

import app.architecture.Result
import architecture.ResultUtils
import co.gallara.datamodel.model.basic.Cache
import co.gallara.datamodel.model.search.PopularTag
import co.gallara.datamodel.model.search.SearchHistory
import co.gallara.datamodel.model.search.SearchResult
import co.gallara.datamodel.model.search.SearchSuggestion

internal class SearchRepository private constructor() {

    private val remoteDataSource = SearchRemoteDataSource()
    private val popularTagsCache = Cache<List<PopularTag>>()

    suspend fun getSearchResult(keyIn: String) : Result<SearchResult> {
        return remoteDataSource.getSearchResult(keyIn)
    }

    suspend fun getSearchHistories() = remoteDataSource.getSearchHistories()

    suspend fun getPopularTags(): Result<List<PopularTag>> {
        // A non-null value is returned as is, skipping the network request.
        val popularTag = ResultUtils.getSuccessResult(popularTagsCache)
        if (popularTag != null) return popularTag

        val result = remoteDataSource.getPopularTags()
        // The fetched Result goes to saveToCache whatever its outcome, and ResultUtils decides
        // what is kept.
        ResultUtils.saveToCache(result, popularTagsCache)
        return result
    }

    suspend fun deleteSearchHistory(historyKeyId: Int?) = remoteDataSource.deleteSearchHistory(historyKeyId)

    suspend fun postSearchFeedbacks(content: String) = remoteDataSource.postSearchFeedbacks(content)

    suspend fun getSearchSuggestion(keyIn: String) = remoteDataSource.getSearchSuggestion(keyIn)

    fun cancelGetSearchSuggestion() {
        remoteDataSource.cancelGetSearchSuggestions()
    }

    companion object {
        private var instance: SearchRepository? = null

        @JvmStatic
        fun getInstance(): SearchRepository = instance ?: synchronized(SearchRepository::class.java) {
            instance ?: SearchRepository().apply {
                instance = this
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // Dropping the reference discards the cached tags as well. The next getInstance builds
            // a fresh repository and data source.
            instance = null
        }
    }
}
