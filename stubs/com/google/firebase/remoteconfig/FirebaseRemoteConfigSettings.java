// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final boolean developerModeEnabled;
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        developerModeEnabled = builder.developerModeEnabled;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public boolean isDeveloperModeEnabled() { return developerModeEnabled; }

    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

    public static class Builder {
        private boolean developerModeEnabled;
        private long minimumFetchIntervalInSeconds = 43200L;

        public Builder setDeveloperModeEnabled(boolean enabled) { developerModeEnabled = enabled; return this; }
        /**
         * A negative interval is accepted here; the real builder throws IllegalArgumentException
         * for one.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { minimumFetchIntervalInSeconds = seconds; return this; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
