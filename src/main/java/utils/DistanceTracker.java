package utils;

import android.content.Context;

import unnamed.FloatUtil;

// Today's walked distance (km) as the step service reports it.
public final class DistanceTracker {

    public static double totalDistance;

    private DistanceTracker() {
    }

    public static void reset() {
        totalDistance = 0;
    }

    // the distance of today's steps; a distance the service measured itself wins when larger
    public static double addSteps(Context context, int todaySteps, int measuredDistance) {
        FloatUtil.getInstance(context);
        totalDistance = Math.max(FloatUtil.stepsToDistance(todaySteps), measuredDistance / 1000.0);
        return totalDistance;
    }
}
