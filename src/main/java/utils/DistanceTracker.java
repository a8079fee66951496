package utils;

import android.content.Context;

import unnamed.FloatUtil;

// The speed (km/h) of the steps the step service counted last, as it reports it with today's numbers.
public final class DistanceTracker {

    public static double totalDistance;

    private DistanceTracker() {
    }

    public static void reset() {
        totalDistance = 0;
    }

    // the speed of steps counted over durationMs; the last speed stays while a count comes without a duration
    public static double addSteps(Context context, int steps, int durationMs) {
        FloatUtil.getInstance(context);
        if (durationMs > 0) {
            totalDistance = FloatUtil.stepsToDistance(steps) / (durationMs / 3600000.0);
        }
        return totalDistance;
    }
}
