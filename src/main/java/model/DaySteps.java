package model;

import java.util.HashMap;
import java.util.Map;

// One day of steps as the Google Fit sync reads it: the day (days since 1970) and its hourly buckets.
public final class DaySteps {

    public final long startHour;
    public final Map<Integer, StepBucket> hourlyBuckets = new HashMap<>();

    public DaySteps(long day) {
        this.startHour = day;
    }

    public int getTotalSteps() {
        int total = 0;
        for (StepBucket bucket : hourlyBuckets.values()) {
            total += bucket.steps;
        }
        return total;
    }
}
