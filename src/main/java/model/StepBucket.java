package model;

// One hour of steps as the Google Fit sync uploads it.
public final class StepBucket {
    public int steps;
    public long durationMillis;
    public double distanceKm;
    public double calories;
}
