/*
 * Fetches the up-next item and paged continue-watch lists from the API, wrapping each request in
 * safeApiCall and unwrapping the response with getResult.
 */
package co.drasalix.gallara.feature.mylearning

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.mylearning.ContinueWatch
import co.gallara.datamodel.model.mylearning.MyLearningUpNext
import pagination.Pagination

class MyLearningRemoteDataSource : Pagination() {

    /**
     * Built anew for every request, so a change to the stored sender info takes effect on the next
     * call.
     */
    private fun createApiService() = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun getMyLearningUpNext(): Result<MyLearningUpNext> =
        safeApiCall { createApiService().getMyLearningUpNext().getResult() }

    suspend fun getContinueWatches(pageSize: Int, page: Int): Result<Page<ContinueWatch>> =
        safeApiCall {
            createApiService().getContinueWatches(pageSize, page)
                .getResult {
                    // Keeps only the items plus the current and total page numbers, which is what
                    // the pagination layer works from.
                    Page(
                        it.continueWatches,
                        it.currentPage,
                        it.totalPages
                    )
                }
        }
}
