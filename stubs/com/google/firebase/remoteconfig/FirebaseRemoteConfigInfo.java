// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo.
package com.google.firebase.remoteconfig;

/**
 * It holds only the settings; the real info also gives the fetch time and the last fetch status.
 */
public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) { this.configSettings = configSettings; }

    public FirebaseRemoteConfigSettings getConfigSettings() { return configSettings; }
}
