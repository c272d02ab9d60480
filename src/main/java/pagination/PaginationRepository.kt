/*
 * Loads a paged list into a cache kept in PaginationData, which carries its state between calls. A
 * call can return the full cached list, fetch the next page and append it, or, when the data is
 * dirty, fetch page 1 and replace the cache.
 */
package pagination

import architecture.ResultUtils
import co.gallara.datamodel.model.basic.Cache
import app.architecture.Result

abstract class PaginationRepository {
    protected suspend fun <T> getCachedDataOrFetchSuspended(
        data: PaginationData<T>,
        fetch: suspend (currentPage: Int) -> Result<Pagination.Page<T>>
    ): Result<List<T>> {
        val currentPage = data.currentPage

        when (data.cacheIsDirty to data.isAllLoaded) {
            // if data is not dirty and all data is loaded, return the cache right away
            false to true -> return Result.Success(data.cachedList.get()!!)
            else -> {
                // The next page is fetched only when the data is clean and not fully loaded; for
                // example, a clean list at page 2 fetches page 3. A dirty list always fetches page
                // 1.
                val fetchPage = if (data.cacheIsDirty to data.isAllLoaded == false to false) currentPage + 1 else 1
                when (val result = fetch(fetchPage)) {
                    is Result.Success -> {
                        if (data.cacheIsDirty) {
                            // data is dirty, replace the cache with the fetched page
                            data.cachedList.set(result.data.list)
                        } else {
                            // data is not dirty, include all pages.
                            val newList = mutableListOf<T>()

                            data.cachedList.get()?.let { newList.addAll(it) }
                            newList.addAll(result.data.list)
                            data.cachedList.set(newList)
                        }

                        // The page number comes from the response, not from the page that was
                        // requested.
                        data.currentPage = result.data.currentPage
                        data.cacheIsDirty = false
                        // For example, page 3 of 3 counts as all loaded, so the next call returns
                        // the cache without fetching.
                        data.isAllLoaded = result.data.currentPage >= result.data.totalPages

                        return Result.Success(data.cachedList.get()!!)
                    }
                    is Result.Loading -> return Result.Loading()
                    is Result.Failure -> return ResultUtils.mapError(result)
                }
            }
        }
    }

    data class PaginationData<T>(
        var cachedList: Cache<List<T>>,
        var currentPage: Int = 0,
        var cacheIsDirty: Boolean = true,
        var isAllLoaded: Boolean = false
    ) {
        /**
         * The cached list is kept until the next successful fetch replaces it. isAllLoaded is not
         * reset, but the dirty flag forces a fetch anyway.
         */
        fun refresh() {
            cacheIsDirty = true
            currentPage = 0
        }
    }

}
