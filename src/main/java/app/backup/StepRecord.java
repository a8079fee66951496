package app.backup;

import stepcounter.pedometer.stepstracker.model.HourInfo;

// One hour of a day's steps as DailyUsage.buckets holds it (an HourInfo under the name its callers use).
public class StepRecord extends HourInfo {

    public StepRecord(int hour) {
        super(hour);
    }

    static StepRecord of(HourInfo info) {
        if (info instanceof StepRecord) {
            return (StepRecord) info;
        }
        StepRecord record = new StepRecord(info.hourIdx);
        record.steps = info.steps;
        record.cost_ms = info.cost_ms;
        record.calories = info.calories;
        record.distance = info.distance;
        record.speed = info.speed;
        return record;
    }
}
