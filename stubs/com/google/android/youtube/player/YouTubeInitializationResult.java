// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player API, not served).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR, UNKNOWN_ERROR, SERVICE_MISSING, SERVICE_DISABLED, NETWORK_ERROR, INVALID_APPLICATION_SIGNATURE
}
