/*
 * Immutable result of an HTTP exchange, filled by HttpClient through its Builder. Status code,
 * message and headers are stored as given; the body array is copied when set and again on every
 * getBody call, and a null body stays null.
 */
package sdk.http;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class HttpResponse {

    private final int statusCode;
    private final String statusMessage;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    HttpResponse(Builder builder)
    {
        this.statusCode = builder.statusCode;
        this.statusMessage = builder.statusMessage;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Returns a copy so callers cannot change the stored bytes.
     */
    public byte[] getBody() {
        return body != null ? Arrays.copyOf(body, body.length) : null;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public static final class Builder {

        /**
         * An unset status code stays 0.
         */
        int statusCode;
        String statusMessage;
        Map<String, List<String>> headers;
        byte[] body;

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
            return this;
        }

        public Builder setHeaders(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setBody(byte[] body) {
            this.body = body != null ? Arrays.copyOf(body, body.length) : null;
            return this;
        }

        public HttpResponse build() {
            return new HttpResponse(this);
        }
    }
}
