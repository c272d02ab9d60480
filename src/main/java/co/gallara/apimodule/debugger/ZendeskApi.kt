/*
 * Builds a Retrofit client that posts support requests to the Zendesk API. create extends the
 * configured base URL with the API path, passes it through ServerHost.url, and attaches an OkHttp
 * client built for the user's email. Gson then serializes JsonObject bodies and parses
 * ZendeskRequestResponse replies.
 */
package co.gallara.apimodule.debugger

import com.google.gson.JsonObject
import co.gallara.datamodel.model.zendesk.ZendeskRequestResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ZendeskApi {

    @Headers("Content-Type: application/json")
    @POST("requests")
    suspend fun postZendeskRequest(@Body body: JsonObject): Response<ZendeskRequestResponse>

    companion object {

        fun create(userEmail: String, zendeskBaseUrl: String): ZendeskApi {
            val baseUrl = co.gallara.apimodule.ServerHost.url(zendeskBaseUrl.appendApiPath())
            val httpClient = getZendeskOkHttpClient(userEmail)

            val builder = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)

            val retrofit = builder.build()

            return retrofit.create(ZendeskApi::class.java)
        }

        private fun String.appendApiPath(): String {
            // A base of X becomes X/api/v2/. Retrofit requires the trailing slash, and "requests"
            // then resolves beneath it.
            return "$this/api/v2/"
        }
    }
}
