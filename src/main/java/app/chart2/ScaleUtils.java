package app.chart2;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

/** What the chart views share: the gap under the bars. */
public final class ScaleUtils {

    private ScaleUtils() {
    }

    /** The gap kept under the bars, where the zero label's baseline lies. */
    public static int getLabelSpacing(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.cm_dp_8);
    }
}
