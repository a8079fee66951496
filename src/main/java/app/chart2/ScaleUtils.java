package app.chart2;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;
import unnamed.AppUtils;

/** What the chart views share: the gap under the bars and the step between the value axis labels. */
public final class ScaleUtils {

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
        return AppUtils.roundToGoalStep(value, dataType);
    }
}
