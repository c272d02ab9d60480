// Stand-in for Firebase Performance's network.FirebasePerfUrlConnection: hands back the connection unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
