/*
 * Immutable holder pairing a heart-rate record with an optional BPM interval and an optional HRV
 * result, compared by value over all three fields. equals and hashCode agree field by field.
 * heartRateInfo is used directly and must be non-null. The other two fields may be null, and a
 * null one hashes as 0.
 */
package unnamed;

import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;
import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo;

public final class HeartRateBpmEntry {
    public final HeartRateInfo heartRateInfo;
    public final BpmIntervalInfo bpmIntervalInfo;
    public final HrvResult extra;

    public HeartRateBpmEntry(HeartRateInfo heartRateInfo, BpmIntervalInfo bpmIntervalInfo, HrvResult extra) {
        this.heartRateInfo = heartRateInfo;
        this.bpmIntervalInfo = bpmIntervalInfo;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeartRateBpmEntry)) {
            return false;
        }
        HeartRateBpmEntry obj = (HeartRateBpmEntry) other;
        // heartRateInfo is compared with a plain equals call, so a null there throws. The interval
        // and HRV result go through a null-tolerant comparison instead.
        return this.heartRateInfo.equals(obj.heartRateInfo)
                && ObjectEquality.areEqual(this.bpmIntervalInfo, obj.bpmIntervalInfo) &&
                ObjectEquality.areEqual(this.extra, obj.extra);
    }

    @Override
    public final int hashCode() {
        int result = this.heartRateInfo.hashCode();
        int hashCode2 = this.bpmIntervalInfo == null ? 0 : this.bpmIntervalInfo.hashCode();

        // This is the usual 31-multiplier chain in field order. For example, hashes 5, null
        // interval (0) and 7 give (5*31+0)*31+7 = 4812.
        return (((result * 31) + hashCode2) * 31) + (this.extra == null ? 0 : this.extra.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Resolved label text is interleaved with the three fields in declaration order, and the
        // result is finished by appendAndBuild.
        sb.append(StringResolver.resolve("", ""));
        sb.append(this.heartRateInfo);
        sb.append(StringResolver.resolve("", ""));
        sb.append(this.bpmIntervalInfo);
        sb.append(StringResolver.resolve("", ""));
        sb.append(this.extra);
        return CommonUtils3.appendAndBuild("", "", sb, "");
    }
}
