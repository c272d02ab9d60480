/*
 * Declares endpoints of a separate content service for home-page post lists, single posts, like
 * and visit events, and posts by subtopic, with create building the client as in the versioned
 * APIs. Browsing calls are GETs that return parsed Academy data, while recording calls are POSTs
 * whose Void payload leaves only the status to check.
 */
package co.gallara.apimodule.debugger

import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyResponse
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.SenderInfo

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentApi {

    /** Home Page */
    @GET("browsing/v1/pages/first_page_{region_name}")
    suspend fun getHomeAcademyChannel(
        @Path("region_name") regionName: String
    ): Response<BaseResponse<AcademyResponse>>

    /**
     * The region name is substituted inside the last path segment, e.g. tw gives
     * pages/learningskills_tw.
     */
    @GET("browsing/v1/pages/learningskills_{region_name}")
    suspend fun getHomeArticles(
        @Path("region_name") regionName: String
    ): Response<BaseResponse<AcademyResponse>>

    // Single Post
    @GET("browsing/v1/posts/{id}")
    suspend fun getAcademy(
        @Path("id") id: String
    ): Response<BaseResponse<Academy>>

    /**
     * The event type is fixed in the relative URL's query string, so like and visit share a path
     * and differ only in event_type.
     */
    @POST("recording/v1/posts/{academy_id}?event_type=like")
    suspend fun postAcademyLike(
        @Path("academy_id") id: String
    ): Response<BaseResponse<Void>>

    @POST("recording/v1/posts/{academy_id}?event_type=visit")
    suspend fun postAcademyView(
        @Path("academy_id") id: String
    ): Response<BaseResponse<Void>>

    /**
     * Retrofit repeats types once per array element, e.g. arrayOf("a", "b") sends types=a&types=b
     * alongside subtopic_id.
     */
    @GET("browsing/v1/posts")
    suspend fun getAcademyBySubtopic(
        @Query("types") subtopicType: Array<String>,
        @Query("subtopic_id") subtopicId: Int
    ): Response<BaseResponse<List<Academy>>>

    companion object {
        private fun getBaseUrl() = co.gallara.apimodule.ServerHost.url("https://api.learning-platform.example/contents/api/")

        fun create(senderInfo: SenderInfo): ContentApi = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getOkHttpClient(senderInfo))
            .build()
            .create(ContentApi::class.java)
    }
}
