/*
 * Builds the OkHttp client for API calls from a SenderInfo: fixed timeouts, logging whose detail
 * depends on build type and flavor, and an interceptor that stamps each request with sender data.
 * That interceptor puts lang and device_type in the query of GET requests or appends them to
 * form-encoded bodies. It also sets the user agent, region and optional authorization headers,
 * then logs the headers with the token masked. Any failure further down the chain becomes a
 * synthetic empty response with code 408 or 400 instead of being thrown.
 */
package co.gallara.apimodule.debugger

import android.util.Log
import co.gallara.apimodule.BuildConfig
import co.gallara.datamodel.model.api.SenderInfo
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.BufferedSource

fun getOkHttpClient(senderInfo: SenderInfo): OkHttpClient {
    val builder = OkHttpClient().newBuilder()
    val httpInterceptor = HttpLoggingInterceptor()
    // Only builds that are neither debug nor the uat flavor get BASIC logging; for example, a
    // release build of the uat flavor still logs full bodies.
    if (BuildConfig.BUILD_TYPE != "debug" && BuildConfig.FLAVOR != "uat") {
        httpInterceptor.level = HttpLoggingInterceptor.Level.BASIC
    } else {
        httpInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Stetho is loaded through reflection, so it is only used when present
        try {
            // If the class is absent or cannot be created, the stack trace is printed and the
            // client is built without it.
            builder.addNetworkInterceptor(Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor").newInstance() as Interceptor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        builder.addInterceptor(CustomHttpLoggingInterceptor())
    }
    builder.apply {
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(120, TimeUnit.SECONDS)

        // Application interceptors run in the order they are added, so the logging interceptors
        // see each request before the sender interceptor adds its parameters and headers, and they
        // also receive its synthetic error responses.
        addInterceptor(httpInterceptor)
        addInterceptor(createSenderInterceptor(senderInfo))
    }
    return builder.build()
}

private fun createSenderInterceptor(senderInfo: SenderInfo): Interceptor {
    return Interceptor { chain ->
        val request = chain.request()
        val requestBody: RequestBody?
        val httpUrl: HttpUrl

        // Non-GET requests keep their URL, and only form-encoded bodies gain the sender fields, so
        // a JSON or empty POST carries neither lang nor device_type.
        if (request.method == "GET") {
            requestBody = request.body
            httpUrl = addSenderQueryParams(request, senderInfo)
        } else {
            httpUrl = request.url
            requestBody = addSenderFormFields(request, senderInfo)
        }
        val builder = request.newBuilder().apply {
            url(httpUrl)
            method(request.method, requestBody)
            header(
                "Gallara-User-Agent", senderInfo.userAgent
            )
            senderInfo.authorization?.let { auth ->
                header("Gallara-Authorization", auth)
            }

            header("Region-Name", senderInfo.regionName)
        }
        val newReq = builder.build()
        // The authorization token is masked before the headers are logged
        Log.d("OkHttp", newReq.headers.joinToString(separator = "") { (name, value) ->
            "$name: " + (if (name.equals("Gallara-Authorization", ignoreCase = true)) "██" else value) + "\n"
        })
        // The real response from this try, or the synthetic one returned in the catch, is the
        // interceptor's result.
        try {
            chain.proceed(newReq)
        } catch (e: Throwable) {
            val errorMessage = "An error happens when calling request:\n[${newReq.method}] ${newReq.url}"
            val exception = IOException(errorMessage, e)

            Crash.logException(exception)
            exception.printStackTrace()

            // An IOException, such as a timeout or a lost connection, maps to 408; any other
            // throwable maps to 400.
            val code = if(e is IOException) 408 else 400
            val message = if (e is IOException) "Unable to connect. Please check your internet connection and try again." else "Sorry, an error has occurred."

            return@Interceptor buildErrorResponse(code, newReq, message)
        }
    }
}

private fun addSenderQueryParams(request: Request, senderInfo: SenderInfo): HttpUrl {
    return request.url.newBuilder().apply {
        addQueryParameter("lang", senderInfo.language)
        addQueryParameter("device_type", "android")
    }.build()
}

private fun addSenderFormFields(request: Request, senderInfo: SenderInfo): RequestBody? {
    return (request.body as? FormBody)?.let { formBody ->
        val body = FormBody.Builder().apply {
            // Encoded names and values are copied unchanged, so nothing is encoded twice; if a
            // lang field already exists it is kept and a second one is appended.
            for (i in 0 until formBody.size) {
                addEncoded(formBody.encodedName(i), formBody.encodedValue(i))
            }

            addEncoded("lang", senderInfo.language)
            addEncoded("device_type", "android")
        }.build()
        body
    } ?: request.body
}

/**
 * The body is an empty buffer with length 0 and no content type, so reading it as a string yields
 * an empty string.
 */
private fun buildErrorResponse(code: Int, request: Request, message: String): Response {
    return Response.Builder()
        .code(code)
        .request(request)
        .body(object : ResponseBody() {
            override fun source(): BufferedSource = Buffer()

            override fun contentLength(): Long = 0

            override fun contentType(): MediaType? = null
        })
        .message(message)
        .protocol(Protocol.HTTP_1_1)
        .build()
}

/**
 * The client of ZendeskApi: Zendesk's anonymous request API takes the requester's email in the
 * request body, so the client itself only sets the timeouts the other clients use.
 */
fun getZendeskOkHttpClient(@Suppress("UNUSED_PARAMETER") userEmail: String): OkHttpClient =
    OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
