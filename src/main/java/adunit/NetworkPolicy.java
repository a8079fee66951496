package adunit;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

/** The ad unit the splash ad loads from: the personalized or the non-personalized one. */
public final class NetworkPolicy {
    private NetworkPolicy() {
    }

    /** The unit of the channels that have their own splash placement. */
    public static String getSplashUnitId(Context context, boolean personalized) {
        return context.getString(personalized ? R.string.ad_unit_splash : R.string.ad_unit_splash_npa);
    }

    public static String getUnitId(Context context, boolean personalized) {
        return context.getString(personalized ? R.string.ad_unit_interstitial : R.string.ad_unit_interstitial_npa);
    }
}
