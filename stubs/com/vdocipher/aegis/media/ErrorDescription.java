// Stand-in for com.vdocipher.aegis.media.ErrorDescription (VdoCipher player SDK, not served).
package com.vdocipher.aegis.media;

public class ErrorDescription {
    public final int errorCode;
    public final String errorMsg;
    public final int httpStatusCode;

    public ErrorDescription(int errorCode, String errorMsg, int httpStatusCode) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMsg;
    }
}
