package app.chart2;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import unnamed.NotificationHelper3;

/** What the chart views share: the gap under the bars and the step between the value axis labels. */
public final class ScaleUtils {

    /** The smallest label step per data type (steps, kcal, km, minutes, water in ml). */
    private static final float[] STEP_THRESHOLDS = {500.0f, 25.0f, 0.3f, 7.5f, 500.0f};
    private static final int[] RATIO_STEPS = {2, 3, 4};

    private ScaleUtils() {
    }

    /** The gap kept under the bars, where the zero label's baseline lies. */
    public static int getLabelSpacing(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.cm_dp_8);
    }

    /**
     * A round step for the value axis: a multiple of the type's smallest step that splits 70 % of
     * {@code value} into 2, 3 or 4 parts most evenly.
     */
    public static float roundToGoalStep(float value, int dataType) {
        float step;
        if (dataType == 4) {
            int unit = NotificationHelper3.waterUnit;
            if (unit == WaterUnit.ML.unitId()) {
                step = 200f;
            } else if (unit == WaterUnit.LITER.unitId()) {
                step = 0.1f;
            } else {
                step = 0.3f;
            }
        } else {
            step = STEP_THRESHOLDS[Math.max(0, Math.min(dataType, STEP_THRESHOLDS.length - 1))];
        }
        float val2 = 0.7f * value;
        float val1 = value * 0.4f;
        double roundedVal1 = (int) Math.ceil(val1 / step) * step;
        float num40 = (float) (Math.round(val2 / roundedVal1) * roundedVal1);
        double maxTab = -1.0;
        double bestDiff = Double.MAX_VALUE;
        for (int ratio : RATIO_STEPS) {
            double roundedValue = Math.round((int) Math.floor(num40 / step / ratio) * step);
            if (roundedValue >= 5000.0) {
                roundedValue = Math.round(roundedValue / 5000.0) * 5000L;
            }
            if (roundedValue >= 500.0) {
                roundedValue = Math.round(roundedValue / 500.0) * 500L;
            }
            if (roundedValue >= 50.0) {
                roundedValue = Math.round(roundedValue / 50.0) * 50L;
            }
            double ratioCheck = Math.abs(num40 / roundedValue - ratio);
            double diff = Math.abs(1.0 - ratioCheck);
            if (diff < bestDiff) {
                maxTab = roundedValue;
                bestDiff = diff;
            }
        }
        return (float) (maxTab > 0.0 ? maxTab : roundedVal1);
    }
}
