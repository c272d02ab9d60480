// Stand-in for Fabric Crashlytics (com.crashlytics.android.Crashlytics): reports go to the log only.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) { Log.w(TAG, throwable); }
    public static void log(String message) { Log.i(TAG, message); }
    public static void setString(String key, String value) { }
    public static void setFloat(String key, float value) { }
    public static void setUserIdentifier(String identifier) { }
}
