package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard;

/**
 * The heart-rate and blood-pressure cards of the today list: when a record was taken, and where the gauge's arrow
 * points. Both gauges are an arc from 225 degrees (left, below the middle) over the top to 495 degrees; the arrow
 * points at the middle of the reading's level.
 */
public final class HealthCardUtils {
    private static final int GAUGE_START = 225;
    private static final int GAUGE_SWEEP = 270;
    /** The heart-rate levels (slow, normal, fast) in the order HeartRateExtensions gives them. */
    private static final int[] HR_ANGLES = {265, 360, 455};
    /** The first BpUtils.classify kind of each standard: AHA has 0..5, ESH 6..12. */
    private static final int ESH_FIRST_KIND = 6;

    private HealthCardUtils() {
    }

    /** The record's time, with its date when it is not from today. */
    public static String formatRecordTime(Context context, long time) {
        String clock = DateFormat.getTimeFormat(context).format(time);
        if (DateUtils.isToday(time)) {
            return clock;
        }
        String date = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        return date + " " + clock;
    }

    /** The arrow angle of a heart-rate level. */
    public static int levelAngle(int level) {
        return HR_ANGLES[Math.max(0, Math.min(HR_ANGLES.length - 1, level))];
    }

    /** The gauge picture of the standard (its levels coloured along the arc). */
    public static int gaugeRes(BpStandard standard) {
        return standard == BpStandard.ESH ? R.drawable.img_gauge_bp_esh : R.drawable.img_gauge_bp_aha;
    }

    /** The level of a BpUtils.classify kind within its standard, from 0 (lowest). */
    public static int bpLevelIndex(BpStandard standard, int kind) {
        return standard == BpStandard.ESH ? Math.max(0, kind - ESH_FIRST_KIND) : Math.max(0, Math.min(5, kind));
    }

    /** The arrow angle for a reading of that kind: the middle of its level's part of the arc. */
    public static int bpAngle(BpStandard standard, int kind) {
        int levels = standard == BpStandard.ESH ? 7 : 6;
        int index = Math.min(levels - 1, bpLevelIndex(standard, kind));
        return GAUGE_START + Math.round((index + 0.5f) * GAUGE_SWEEP / levels);
    }
}
