package stepcounter.pedometer.stepstracker.ads;

import android.content.Context;

import privacy.PrivacyState;
import unnamed.EventTracker;

/** Ad settings of the user: personalized ads follow the privacy choice; ad moments are tracked. */
public final class AdsConfig {
    public static final AdsConfig INSTANCE = new AdsConfig();

    private AdsConfig() {
    }

    public boolean isPersonalized(Context context) {
        return !PrivacyState.INSTANCE.isRestricted();
    }

    /** Tracks an ad moment (the splash ad's screen stopping, for one). */
    public void record(Context context, String event) {
        EventTracker.track(context, event, "");
    }
}
