package app.backup;

import android.content.Context;

import org.json.JSONArray;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import stepcounter.pedometer.stepstracker.model.HourInfo;
import stepcounter.pedometer.stepstracker.model.StepInfo;

// One day of steps as the counter service keeps it: StepInfo (hours, totals, weight, reset time)
// with the day key (yyyyMMdd) and the hour buckets under the names the service and the reports use.
public class DailyUsage extends StepInfo {

    public long day;
    public long dateKey;
    public Map<Integer, StepRecord> buckets = new HashMap<>();
    private String pendingLog;

    // an empty record of the day that holds the given time
    public DailyUsage(Context context, long timeMillis) {
        this(context, -1L, dayKeyOf(timeMillis), null);
    }

    public DailyUsage(Context context, long id, long dayKey, JSONArray hours) {
        super(id, dayKey, hours);
        day = dayKey;
        dateKey = dayKey;
        syncBuckets();
    }

    public static DailyUsage of(StepInfo info) {
        if (info == null) return null;
        if (info instanceof DailyUsage) return (DailyUsage) info;
        DailyUsage usage = new DailyUsage(null, info._id, info.mDate, null);
        usage.mergeFrom(info);
        usage.setWeight(info.getWeightTimeStamp(), info.getMetricWeight());
        usage.setTimeStamp(info.getTimeStamp());
        usage.syncBuckets();
        return usage;
    }

    public static long dayKeyOf(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    private static int hourOf(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    // keeps buckets and the hour map on the same objects
    public final void syncBuckets() {
        buckets.clear();
        for (Map.Entry<Integer, HourInfo> e : new HashMap<>(mHourMap).entrySet()) {
            StepRecord record = StepRecord.of(e.getValue());
            mHourMap.put(e.getKey(), record);
            buckets.put(e.getKey(), record);
        }
    }

    // takes the buckets a caller filled in and works out their distance and calories
    public final void refreshBuckets(Context context) {
        mHourMap.clear();
        for (Map.Entry<Integer, StepRecord> e : buckets.entrySet()) {
            StepRecord record = e.getValue();
            if (record == null) continue;
            if (record.cost_ms == 0 && record.steps > 0) {
                record.cost_ms = 600L * record.steps;
            }
            record.recalculate(context);
            mHourMap.put(e.getKey(), record);
        }
        recalculateTotals();
    }

    public final long getDayKey() {
        return mDate;
    }

    public final int getCount() {
        return getStepsTotal();
    }

    public final double getTotalD() {
        return getCaloriesTotal();
    }

    public final double getTotalE() {
        return getDistanceTotal();
    }

    public final float getWeight() {
        return getMetricWeight();
    }

    public final long getWeightTime() {
        return getWeightTimeStamp();
    }

    public final void setWeight(float weight, long weightTime) {
        setWeight(weightTime, weight);
    }

    public final void updateWeight(float weight, boolean updateTime) {
        setMetricWeight(weight, updateTime);
    }

    public final void setResetTime(long time) {
        setTimeStamp(time);
    }

    public final void refreshSettings(Context context) {
        refreshHours(context);
    }

    public final String toLogString() {
        return mDate + " " + getStepsTotal() + " " + describe();
    }

    public final boolean merge(StepInfo other) {
        boolean changed = mergeFrom(other);
        syncBuckets();
        return changed;
    }

    // adds steps walked at the given time; false when the time lies on another day
    public final boolean addSteps(Context context, long timeMillis, int steps, int durationMs) {
        if (dayKeyOf(timeMillis) != mDate) {
            return false;
        }
        int hour = hourOf(timeMillis);
        HourInfo info = mHourMap.get(hour);
        StepRecord record = info == null ? new StepRecord(hour) : StepRecord.of(info);
        mHourMap.put(hour, record);
        buckets.put(hour, record);
        String log = record.addSteps(context, steps, durationMs);
        if (log != null && log.length() > 0) {
            pendingLog = pendingLog == null ? log : pendingLog + "; " + log;
        }
        recalculateTotals();
        return true;
    }

    public final boolean recordAt(Context context, long timeMillis, int steps, int durationMs) {
        return addSteps(context, timeMillis, steps, durationMs);
    }

    // an hour edited in the edit-steps sheet (its broadcast carries day, hour, steps): that hour takes the steps
    public final void setSteps(Context context, int hour, int steps) {
        resetHour(context, hour, steps);
        syncBuckets();
    }

    // the record as the service keeps it in its preferences (read back by StepInfo.fromBase)
    public String serialize() {
        return encode();
    }

    public final String takePrimaryPending() {
        String log = pendingLog;
        pendingLog = null;
        return log == null ? "" : log;
    }

    public DailyUsage copy() {
        DailyUsage copy = new DailyUsage(null, _id, mDate, null);
        copy.mergeFrom(this);
        copy.setWeight(getWeightTimeStamp(), getMetricWeight());
        copy.setTimeStamp(getTimeStamp());
        copy.syncBuckets();
        return copy;
    }

    @Override
    public DailyUsage clone() {
        return copy();
    }
}
