/*
 * Serves academy data from the content API, turning each response into a Result through
 * ResultUtils. Home channels go through a fetcher held by this instance, while the other calls go
 * straight to the API.
 */
package academy.data

import app.architecture.CoroutineFetcher
import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ContentApi
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel
import co.gallara.datamodel.model.academy.AcademyResponse

class AcademyRemoteDataSource : AcademyDataSource {
    /**
     * Custom getter, so each access builds a new ContentApi from the sender info read at that
     * moment; a change in AppPrefs applies to the next request.
     */
    private val contentApi: ContentApi
        get() = ContentApi.create(AppPrefs.getSenderInfo())
    private val homeChannelCache: CoroutineFetcher<List<AcademyChannel>> = CoroutineFetcher()

    override suspend fun getAcademy(academyId: String): Result<Academy> = safeApiCall {
        ResultUtils.getResult(contentApi.getAcademy(academyId))
    }

    /**
     * Not declared in AcademyDataSource, so callers need this concrete type; the region is read at
     * call time and sent as its string form.
     */
    suspend fun getHomeArticles(): Result<AcademyResponse> {
        return ResultUtils.getResult(contentApi.getHomeArticles(AppPrefs.getRegion().toString()))
    }

    override suspend fun getHomeChannel(): Result<List<AcademyChannel>> {
        return homeChannelCache.fetch {
            // Only the channels list of the response becomes the Result payload.
            ResultUtils.getResult(contentApi.getHomeAcademyChannel(AppPrefs.getRegion().toString())) {
                it.channels
            }
        }
    }

    override suspend fun getSubtopicVideoArticles(subtopicID: Int, tabFilterSet: Array<String>): Result<List<Academy>> = safeApiCall {
        ResultUtils.getResult(contentApi.getAcademyBySubtopic(tabFilterSet, subtopicID))
    }

    override suspend fun postAcademyLiked(academyId: String): Result<Void> = safeApiCall {
        ResultUtils.getNoDataResult(contentApi.postAcademyLike(academyId))
    }

    override suspend fun postAcademyViewed(academyId: String): Result<Void> = safeApiCall {
        ResultUtils.getNoDataResult(contentApi.postAcademyView(academyId))
    }
}
