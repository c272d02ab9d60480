/*
 * Enum of HTTP request methods whose toString gives the verb text, such as POST.
 */
package telemetry;

import androidx.annotation.NonNull;

public enum HttpMethod {

    POST("POST"),
    GET("GET");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public String toString() {
        return this.value;
    }
}
