// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config), which can't be had here:
// it only carries the fetch interval and time-out that the app sets.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;
    private final long fetchTimeoutInSeconds;

    protected FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds, long fetchTimeoutInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.fetchTimeoutInSeconds = fetchTimeoutInSeconds;
    }
}
