/*
 * Mutable value holder for one step entry: a timestamp, step count, calories, duration and an
 * optional StepInfo. equals and hashCode cover the same five fields, so equal records hash alike.
 * Because the fields are public and mutable, changing one after the record is stored as a HashMap
 * key or HashSet element breaks lookups.
 */
package unnamed;

import stepcounter.pedometer.stepstracker.model.StepInfo;

public final class StepRecord {
    public long timestamp;
    public int stepCount;
    public StepInfo stepInfo;
    public int calories;
    public int duration;

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StepRecord)) {
            return false;
        }
        StepRecord stepRecord = (StepRecord) obj;
        if (!(stepCount == stepRecord.stepCount)) {
            return false;
        }
        if (!(calories == stepRecord.calories)) {
            return false;
        }
        if (!(duration == stepRecord.duration)) {
            return false;
        }
        if (!(timestamp == stepRecord.timestamp)) {
            return false;
        }
        // Objects.equals treats two null stepInfo values as equal and never calls equals on null.
        return java.util.Objects.equals(stepInfo, stepRecord.stepInfo);
    }

    @Override 
    public final int hashCode() {
        int hash = Integer.hashCode(stepCount) * 31;
        int mixed = (hash + Integer.hashCode(calories)) * 31;
        int combined = ((mixed + Integer.hashCode(duration)) * 31 + Long.hashCode(timestamp)) * 31;
        StepInfo stepInfo = this.stepInfo;
        return combined + (stepInfo == null ? 0 : stepInfo.hashCode());
    }

    @Override 
    public final String toString() {
        int steps = this.stepCount;
        int cal = this.calories;
        int dur = this.duration;
        long time = this.timestamp;
        StepInfo stepInfo = this.stepInfo;
        StringBuilder sb = new StringBuilder();
        CommonUtils3.appendIntWith(steps, "", "", sb);
        CommonUtils3.appendIntWith(cal, "", "", sb);
        CommonUtils3.appendIntWith(dur, "", "", sb);
        SqlBuilder.appendLongWith(time, "", "", sb);
        return CommonUtils3.appendAndGet("", "", sb.append(StringResolver.decode("", "")).append(stepInfo));
    }
}
