/*
 * Enum of two upload modes, ramp and remote, whose toString gives the lowercase text for each.
 */
package telemetry;

import androidx.annotation.NonNull;

public enum UploadMode {

    RAMP("ramp"),
    REMOTE("remote");

    private final String value;

    UploadMode(String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public String toString() {
        return this.value;
    }
}
