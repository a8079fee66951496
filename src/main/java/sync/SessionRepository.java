package sync;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.backup.DailyUsage;
import app.data.StepStore;
import model.DaySteps;
import model.StepBucket;
import stepcounter.pedometer.stepstracker.model.HourInfo;

// Reads the stored days the Google Fit sync uploads, newest first, as hourly buckets.
public final class SessionRepository {

    private SessionRepository() {
    }

    public static DaySteps[] loadDays(Context context, long fromDay, long toDay) {
        List<DaySteps> days = new ArrayList<>();
        for (long day = toDay; day >= fromDay; day--) {
            DailyUsage usage = StepStore.load(context, CalendarUtils.dateKey(day));
            if (usage == null) continue;
            DaySteps daySteps = new DaySteps(day);
            for (Map.Entry<Integer, HourInfo> e : usage.mHourMap.entrySet()) {
                HourInfo hour = e.getValue();
                StepBucket bucket = new StepBucket();
                bucket.steps = hour.steps;
                bucket.durationMillis = hour.cost_ms;
                bucket.distanceKm = hour.distance;
                bucket.calories = hour.calories;
                daySteps.hourlyBuckets.put(e.getKey(), bucket);
            }
            days.add(daySteps);
        }
        return days.toArray(new DaySteps[0]);
    }
}
