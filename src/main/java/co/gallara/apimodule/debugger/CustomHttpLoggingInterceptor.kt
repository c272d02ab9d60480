/*
 * Logs each HTTP exchange passing through an OkHttp chain into a fresh HttpLogger and hands that
 * logger to LogRecorder. intercept writes the request line, the headers and a plaintext body split
 * on ampersands, proceeds down the chain, then records the status, timing, response headers and a
 * pretty-printed body. The helpers decide what gets printed: bodyEncoded skips compressed
 * responses, isPlaintext rejects binary content and formatBody indents JSON. The logger is saved
 * on the failed-call path, the undecodable-charset path and the normal return.
 */
package co.gallara.apimodule.debugger

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response

import okio.Buffer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CustomHttpLoggingInterceptor: Interceptor {

    private val UTF8 = Charset.forName("UTF-8")

    /**
     * True for any Content-Encoding other than identity, e.g. gzip, because such bytes cannot be
     * read as text without decoding them first.
     */
    private fun bodyEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

    /**
     * Objects and arrays are re-serialized with four-space indentation; text that only looks like
     * JSON and fails to parse is logged unchanged.
     */
    private fun formatBody(s: String): String {
        try {
            return when {
                s.startsWith("{") -> JSONObject(s).toString(4)
                s.startsWith("[") -> JSONArray(s).toString(4)
                else -> s
            }
        } catch (e: JSONException) {
            return s
        }
    }

    /**
     * Inspects at most 16 code points from a copy of up to 64 bytes, leaving the original buffer
     * unread; a leading NUL byte makes the result false, while newlines and tabs pass because they
     * count as whitespace.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method
        val url = request.url.toString()
        val logger: Logger = HttpLogger(url)
        val requestBody = request.body
        val connection = chain.connection()
        // Application interceptors get no connection, so in that case the logged protocol falls
        // back to HTTP/1.1.
        val protocol = connection?.protocol() ?: Protocol.HTTP_1_1
        var requestLog = "--> $method $url $protocol"
        if (requestBody != null) {
            requestLog += " (" + requestBody.contentLength() + "-byte body)"
        }
        logger.record("$requestLog\n")
        logger.record("\n")
        logger.record("[Request Header]\n")
        if (requestBody != null) {
            if (requestBody.contentType() != null) {
                logger.record("Content-Type: " + requestBody.contentType() + "\n")
            }
            if (requestBody.contentLength() != -1L) {
                logger.record("Content-Length: " + requestBody.contentLength() + "\n")
            }
        }
        val headers = request.headers.toMultimap()
        for ((name, values) in headers) {
            // Content-Type and Content-Length were already printed from the body, so they are
            // skipped here to avoid listing them twice.
            if (name.equals("Content-Type", ignoreCase = true) || name.equals("Content-Length", ignoreCase = true)) {
                continue
            }
            logger.record("$name: $values\n")
        }
        logger.record("\n")
        logger.record("[Request Body]\n")
        val requestBodyBuffer = Buffer()
        var charset: Charset? = UTF8
        if (requestBody != null) {
            // The body is copied into a separate buffer for logging, and the request passed to
            // proceed is left as it is.
            requestBody.writeTo(requestBodyBuffer)
        }
        val contentType = requestBody?.contentType()
        if (contentType != null) {
            charset = contentType.charset(UTF8)
        }
        if (requestBody != null && isPlaintext(requestBodyBuffer) && charset != null) {
            // Splitting on ampersands puts each form field on its own line, e.g. a=1&b=2 is logged
            // as two lines.
            val requestStr = requestBodyBuffer.readString(charset).split("&")
            for (it in requestStr) {
                logger.record("$it\n")
            }
        }
        logger.record("\n--> END " + method + " ")
        if (requestBody == null) {
            logger.record("(empty body)\n\n")
        } else if (isPlaintext(requestBodyBuffer)) {
            logger.record("(" + requestBody.contentLength() + "-byte body)\n\n")
        } else {
            logger.record("(binary " + requestBody.contentLength() + "-byte body omitted)\n\n")
        }
        logger.record("-----\n\n")
        val startNs = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            logger.record("<-- HTTP FAILED: $e")
            LogRecorder.getInstance().saveLogger(logger)
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        val responseBody = response.body
        // A missing body counts as zero bytes, and OkHttp's -1 for an unknown length is shown as
        // unknown-length.
        val contentLength = responseBody?.contentLength() ?: 0L
        val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
        logger.record("<-- " + response.code + ' ' + response.message + ' ' + response.request.url + " (" + tookMs + " ms, " + bodySize + " body)\n\n")
        val responseHeaders = response.headers
        logger.record("[Response Header]\n")
        val headersMap = responseHeaders.toMultimap()
        for ((name, values) in headersMap) {
            logger.record("$name: $values\n")
        }
        logger.record("\n[Response Body]\n")
        if (!bodyEncoded(responseHeaders)) {
            val contentType: MediaType? = responseBody?.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8)
                } catch (e: UnsupportedCharsetException) {
                    logger.record("Couldn't decode the response body; charset is likely malformed.\n")
                    logger.record("<-- END HTTP")
                    LogRecorder.getInstance().saveLogger(logger)
                    return response
                }
            }
            val source = responseBody?.source()
            if (source != null) {
                // Requesting Long.MAX_VALUE buffers the entire body in the source, so the caller
                // can still read it after logging.
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer
                if (!isPlaintext(buffer)) {
                    logger.record("<-- END HTTP (binary " + buffer.size + "-byte body omitted)")
                } else if (contentLength != 0L) {
                    if (charset != null) {
                        // Reading a clone leaves the buffered bytes in place for the caller.
                        logger.record(formatBody(buffer.clone().readString(charset)))
                    }
                    logger.record("\n\n")
                    logger.record("<-- END HTTP (" + buffer.size + "-byte body)")
                }
            }
        } else {
            logger.record("<-- END HTTP (encoded body omitted)")
        }
        LogRecorder.getInstance().saveLogger(logger)
        return response
    }
}
