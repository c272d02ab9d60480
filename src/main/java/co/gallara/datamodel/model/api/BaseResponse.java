package co.gallara.datamodel.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every backend answer: the payload in data; on an error, the error code and the
 * server's message in response.
 */
public class BaseResponse<T> {
    @SerializedName("error_code") private String errorCode;
    @SerializedName("response") private String response;
    @SerializedName("data") private T data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getResponse() {
        return response;
    }

    public T getData() {
        return data;
    }
}
