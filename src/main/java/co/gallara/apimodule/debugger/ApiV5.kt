/*
 * Declares the version-5 endpoints for delivery details, a checkout collection's detail and
 * delivery phone checks, built with the same Retrofit, Gson and getOkHttpClient setup as the other
 * clients. Each suspend method returns a Retrofit Response, so error statuses come back as values
 * to inspect.
 */
package co.gallara.apimodule.debugger

import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.api.SenderInfo
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionDetail
import co.gallara.datamodel.model.transaction.student.DeliveryDetail
import co.gallara.datamodel.model.transaction.student.LatestDeliveryInfo

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiV5 {

    /** Delivery Detail */
    @GET("regions/{region_name}/delivery_info")
    suspend fun getDeliveryDetail(
        @Path("region_name") regionName: String
    ): Response<BaseResponse<DeliveryDetail>>

    @GET("checkout_collections/{id}")
    suspend fun getCheckoutCollectionDetail(
        @Path("id") id: Int
    ): Response<BaseResponse<CheckoutCollectionDetail>>

    @GET("users/latest_delivery_info")
    suspend fun getLatestDeliveryInfo(): Response<BaseResponse<LatestDeliveryInfo>>

    /**
     * Sent as a form-encoded body with a single phone field; the payload type is Void, so only the
     * status and wrapper report the check's result.
     */
    @FormUrlEncoded
    @POST("users/check_delivery_phone")
    suspend fun postCheckDeliveryPhone(
        @Field("phone") phone: String
    ): Response<BaseResponse<Void>>

    companion object {
        private fun getBaseUrl() =
            co.gallara.apimodule.ServerHost.url("https://api.learning-platform.example/api/v5/")

        fun create(senderInfo: SenderInfo): ApiV5 = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(getOkHttpClient(senderInfo))
            .build()
            .create(ApiV5::class.java)
    }

}
