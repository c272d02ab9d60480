// Stand-in for Fabric (io.fabric.sdk.android.Fabric): records that it was set up, reaches nothing outside.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static boolean initialized;

    public static Fabric with(Context context, Object... kits) {
        initialized = true;
        return new Fabric();
    }

    public static boolean isInitialized() { return initialized; }
}
