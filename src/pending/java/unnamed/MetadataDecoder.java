package unnamed;

import android.content.Context;

// Gates of the reminder notifications on how often the user has brought the app to the foreground.
// Other members that callers name under this class are theirs to add.
public final class MetadataDecoder {

    private MetadataDecoder() {
    }

    // The app has been opened at least the given number of times.
    public static boolean hasForeGroundFlag(int times, Context context) {
        return StepUtils.getOpenTimes(context) >= times;
    }

    public static boolean isAllowed(int times, Context context) {
        return hasForeGroundFlag(times, context);
    }

    public static boolean shouldShow(int times, Context context) {
        return hasForeGroundFlag(times, context);
    }

    // the user's region is one the app's extra events are kept for (NotificationStepService's nearly-goal events)
    public static boolean isEnabled(Context context) {
        return PermissionChecker.isRegionAllowed(context);
    }
}
