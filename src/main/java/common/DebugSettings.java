package common;

import android.app.Activity;

import app.support.StepUtils;

/** Logging switches of the ad code, and whether a screen may skip its ad. */
public final class DebugSettings {
    private DebugSettings() {
    }

    public static boolean isDebug() {
        return StepUtils.isDebugEnabled();
    }

    public static boolean isLogEnabled() {
        return StepUtils.isDebugEnabled();
    }

    /** A user who paid to remove ads never waits for one. */
    public static boolean shouldSkipAd(Activity activity) {
        return StepUtils.isAdFree(activity);
    }
}
