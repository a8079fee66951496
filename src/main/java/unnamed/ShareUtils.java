package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents;

/**
 * The label some events carry after the A/B group ones: where the app was installed from (the installer package,
 * as WidgetEvents keeps it). AutoTrackingHelper and WeightAchievementUtils append it to their event names.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static String getSourceTag(Context context) {
        return WidgetEvents.getChannel();
    }

    public static String getShareText(Context context) {
        return getSourceTag(context);
    }
}
