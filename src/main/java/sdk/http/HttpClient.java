/*
 * Performs one blocking HTTP exchange per execute call. A connection comes from the Navigator
 * factory and gets the request method, the subclass's timeouts, disabled caching and every header
 * value; a request whose method has a body has it written after connect. Status code, headers,
 * message and the full body are then read into an HttpResponse. The connection is disconnected in
 * finally whether the exchange succeeds or throws.
 */
package sdk.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class HttpClient {

    /**
     * Both timeouts are 60 seconds expressed in milliseconds, i.e. 60000.
     */
    static final int
            CONNECT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(60),
            READ_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(60);

    private final ConnectionFactory connectionFactory = new Navigator();

    /**
     * Opens a HTTP connection for the specified request.
     *
     * @param request request to prepare connection for
     */
    private HttpURLConnection openConnection(HttpRequest request) throws IOException
    {
        HttpURLConnection conn = connectionFactory.open(request.getUrl());
        conn.setRequestMethod(request.getMethod().getValue());
        conn.setConnectTimeout(getConnectTimeout());
        conn.setReadTimeout(getReadTimeout());
        conn.setUseCaches(false);
        conn.setDoInput(true);
        // Output is enabled only for methods with a body, matching the condition under which
        // execute writes one.
        conn.setDoOutput(request.getMethod().hasBody());
        // Copy request headers.
        final Map<String, List<String>> headers = request.getHeaders();
        if (headers != null) {
            // A header with several values is added once per value under the same key, so all of
            // them are sent.
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                final String key = entry.getKey();
                for (String value : entry.getValue()) {
                    conn.addRequestProperty(key, value);
                }
            }
        }

        return conn;
    }

    protected HttpResponse execute(HttpRequest request) throws IOException
    {
        HttpURLConnection conn = null;
        try {
            conn = openConnection(request);
            conn.connect();
            // The body is written and its stream closed before the response is read, since reading
            // the response ends the request.
            if (request.getMethod().hasBody()) {
                OutputStream os = conn.getOutputStream();
                os.write(request.getBody());
                os.flush();
                os.close();
            }
            return readResponse(conn);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private HttpResponse readResponse(HttpURLConnection conn)
            throws IOException
    {
        final HttpResponse.Builder builder = new HttpResponse.Builder()
                .setStatusCode(conn.getResponseCode())
                .setHeaders(conn.getHeaderFields())
                .setStatusMessage(conn.getResponseMessage());
        // The error stream is taken first; HttpURLConnection returns it only for an error response
        // with data, so an error body is read instead of calling getInputStream, which would throw
        // for such a response.
        InputStream bodyIs = conn.getErrorStream();
        if (bodyIs == null) {
            bodyIs = conn.getInputStream();
        }
        builder.setBody(readBytes(bodyIs));
        return builder.build();
    }

    private byte[] readBytes(InputStream is) throws IOException {
        // A null stream yields a null body rather than an empty array.
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Reads in 1024-byte chunks until read returns no bytes, then closes the stream; a
        // 2500-byte body typically arrives as 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int count = is.read(buffer);
        while (count > 0) {
            bos.write(buffer, 0, count);
            count = is.read(buffer);
        }
        is.close();

        return bos.toByteArray();
    }

    /**
     * Values are milliseconds, passed straight to setConnectTimeout and setReadTimeout.
     */
    protected abstract int getConnectTimeout();

    protected abstract int getReadTimeout();
}
