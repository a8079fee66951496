// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which can't be had here:
// it keeps the settings the app gives it, and a fetch fails as it does without a connection to the service,
// so the app keeps its default values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** R8 name of setConfigSettingsAsync: the settings are kept. */
    public Task<Void> w(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** R8 name of fetchAndActivate: there is no service to fetch from, so the task fails. */
    public Task<Boolean> j() {
        return Tasks.forException(new Exception("remote config service not available"));
    }
}
