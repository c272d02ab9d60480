/*
 * Declares a Retrofit API that sends LandeVanData as a JSON body in a POST to the "video" path and
 * returns only the HTTP response, which has no body to parse. create builds a new Retrofit
 * instance on every call, using a Gson converter and an OkHttp client made from the sender info.
 */
package co.drasalix.gallara.tracking.landevan

import app.landevan.LandeVanData
import co.gallara.apimodule.debugger.getOkHttpClient
import co.gallara.datamodel.model.api.SenderInfo
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface LandeVanNetwork {
    @POST("video")
    suspend fun postTracker(@Body usageData: LandeVanData): Response<Void>

    companion object {
        private fun getBaseUrl() = "https://log-event.example"

        fun create(senderInfo: SenderInfo): LandeVanNetwork {
            return Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getOkHttpClient(senderInfo))
                    .build()
                    .create(LandeVanNetwork::class.java)
        }
    }
}
