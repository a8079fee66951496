package app.chart2;

import android.content.Context;

import java.util.List;

import stepcounter.pedometer.stepstracker.model.StepInfo;

/**
 * The chart data of a report range, built from day records (steps, water or weight days); the same data as
 * {@link stepcounter.pedometer.stepstracker.chart.ChartData}, under the name the report screens use.
 */
public class ChartData extends stepcounter.pedometer.stepstracker.chart.ChartData {
    public ChartData(Context context, List<? extends StepInfo> daySteps, boolean fullMode, long startMillis,
            int rangeType, int dataType) {
        super(context, daySteps, fullMode, startMillis, rangeType, dataType);
    }

    // the report chart's names for the range's layout values

    public final java.util.ArrayList getLabels() {
        return getXStrings();
    }

    public final int getLabelStep() {
        return getXCount();
    }

    public final int getLabelOffset() {
        return getXStart();
    }

    public final int getBucketCount() {
        return getTotalCount();
    }

    public final long getAxisMax() {
        return getMaxY();
    }

    public final long getAxisMin() {
        return getMinY();
    }

    public final int getColumnWidth() {
        return getItemWidth();
    }

    public final int getPadding() {
        return getItemXStart();
    }

    public final float getGoalLine() {
        return getTarget();
    }

    public final String getTodayLabel() {
        return getTodayWeekString();
    }

    /** Day key of the range's last day with data (today for the current range). */
    public final long getRefTime() {
        return getEndDate();
    }

    /** Index of the range's most active point. */
    public final int getMaxIndex() {
        return getMaxActiveTime();
    }

    /** Whether the chart takes taps (the full report chart does). */
    public final boolean isEnabled() {
        return isFullMode();
    }
}
