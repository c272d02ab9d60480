/*
 * Wraps the search HTTP calls. Each suspend method builds its request, runs it through safeApiCall
 * and turns the response into a Result through ResultUtils. The suggestion call works differently:
 * it suspends the caller in a cancellable continuation and runs the request in a separate
 * coroutine on the Default dispatcher. It keeps that continuation in a field, so
 * cancelGetSearchSuggestions can end the wait from outside.
 */
package search

import app.architecture.Result
import app.architecture.safeApiCall
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.search.PopularTag
import co.gallara.datamodel.model.search.SearchHistory
import co.gallara.datamodel.model.search.SearchResult
import co.gallara.datamodel.model.search.SearchSuggestion
import app.config2.AppPrefs
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class SearchRemoteDataSource {

    private val apiService: ApiV3 = ApiV3.create(AppPrefs.getSenderInfo())

    /**
     * Holds only the most recent suggestion wait. A new getSearchSuggestion call overwrites it, so
     * cancelling reaches just the newest one.
     */
    private var pendingSuggestionContinuation: CancellableContinuation<Result<List<SearchSuggestion>>>? = null

    /**
     * The keyword goes out as the key_in field of a JSON body. Suggestions use the same field.
     */
    suspend fun getSearchResult(keyIn: String) = safeApiCall {
        ResultUtils.getResult(apiService.postSearchResult(JsonObject().apply {
            addProperty("key_in", keyIn)
        }))
    }

    suspend fun getSearchHistories() = safeApiCall {
        ResultUtils.getResult(apiService.getSearchHistories())
    }

    suspend fun getPopularTags() = safeApiCall {
        ResultUtils.getResult(apiService.getSearchPopularTags())
    }

    suspend fun deleteSearchHistory(historyKeyId: Int?) = safeApiCall {
        ResultUtils.getNoDataResult(apiService.deleteSearchHistory(historyKeyId))
    }

    suspend fun postSearchFeedbacks(content: String) = safeApiCall {
        ResultUtils.getNoDataResult(apiService.postSearchFeedbacks(JsonObject().apply {
            addProperty("comment", content)
        }))
    }

    /**
     * The request coroutine is not tied to the caller's scope. Cancelling the continuation ends
     * the wait with a CancellationException but does not stop a request already launched, and its
     * later resume is then ignored.
     */
    suspend fun getSearchSuggestion(keyIn: String) = suspendCancellableCoroutine<Result<List<SearchSuggestion>>> { continuation ->
        pendingSuggestionContinuation = continuation
        CoroutineScope(Dispatchers.Default).launch {
            continuation.resume(safeApiCall {
                val postSearchSuggestions = JsonObject().apply {
                    addProperty("key_in", keyIn)
                }
                ResultUtils.getResult(apiService.postSearchSuggestions(postSearchSuggestions))
            })
        }
    }

    /**
     * Does nothing when no wait is stored. Clearing the field afterwards makes a repeated call a
     * no-op.
     */
    fun cancelGetSearchSuggestions() {
        pendingSuggestionContinuation?.cancel()
        pendingSuggestionContinuation = null
    }
}
