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

    // The health guide's gate for its food-scan item (FlagSupplier mode 1). The code does not tell
    // which version it waits for, so it is the gate of the guide's health items (first version 67).
    public static boolean isSupported(Context context) {
        return StepUtils.isFeatureEnabled(67, context);
    }

    // Retention events are kept only for the regions of isEnabled (CodecUtils.trackRetention).
    public static boolean isBlocked(Context context) {
        return !isEnabled(context);
    }

    // The extra events of the weight goal are kept for the same regions (WeightAchievementUtils).
    public static boolean isActive(Context context) {
        return isEnabled(context);
    }
}
