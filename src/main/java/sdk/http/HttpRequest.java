/*
 * Immutable description of an HTTP request, assembled through its Builder. The builder starts as
 * GET with an empty header map; setBody switches to POST, useGet resets to GET with no body, and
 * setMethod checks the method against the body through HttpMethod. build requires that a URL was
 * set. Body bytes are copied on the way in and on every read, so callers cannot change the stored
 * array, while the header map is kept as given.
 */
package sdk.http;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.text.StringDecoder;

public final class HttpRequest {

    private final String url;
    private final HttpMethod method;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    /**
     * The body needs no copy here because setMethod already stored a copy.
     */
    HttpRequest(Builder builder)
    {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public byte[] getBody() {
        // Each call returns a fresh copy; a null body stays null.
        return body != null ? Arrays.copyOf(body, body.length) : null;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public static final class Builder {

        String url;
        HttpMethod method = HttpMethod.GET;
        /**
         * Starts as an empty map; setHeaders may replace it with null, which openConnection
         * tolerates.
         */
        Map<String, List<String>> headers = new HashMap<>();
        byte[] body;

        public Builder setUrl(String url) {
            // Both a null and an empty URL are rejected, each with NullPointerException.
            if (url == null) {
                throw new NullPointerException(StringDecoder.decode(-101875288173120L));
            }
            if (url.isEmpty()) {
                throw new NullPointerException(StringDecoder.decode(-101922532813376L));
            }
            this.url = url;
            return this;
        }

        public Builder useGet() {
            return setMethod(HttpMethod.GET, null);
        }

        public Builder setHeaders(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setBody(byte[] body) {
            return setMethod(HttpMethod.POST, body);
        }

        /**
         * Three checks in order: the method must be non-null, a body is allowed only if the method
         * permits one, and a method that requires a body must get one. For example setBody(bytes)
         * calls setMethod(POST, bytes) and passes only if POST permits a body; useGet passes a
         * null body.
         */
        public Builder setMethod(HttpMethod method, byte[] body) {
            if (method == null) {
                throw new NullPointerException(StringDecoder.decode(-101759324056128L));
            }
            else if (body != null && !HttpMethod.permitsBody(method)) {
                throw new IllegalArgumentException(StringDecoder.decode(-101828043532864L) +
                        method + StringDecoder.decode(-102137281178176L));
            }
            else if (body == null && HttpMethod.requiresBody(method)) {
                throw new IllegalArgumentException(StringDecoder.decode(-102004137192000L) +
                        method + StringDecoder.decode(-102038496930368L));
            }
            this.method = method;
            this.body = body != null ? Arrays.copyOf(body, body.length) : null;
            return this;
        }

        public HttpRequest build() {
            // setUrl is the only way to set the URL, so a builder that never called it fails here.
            if (url == null) {
                throw new IllegalStateException(StringDecoder.decode(-101338417261120L));
            }
            return new HttpRequest(this);
        }
    }
}
