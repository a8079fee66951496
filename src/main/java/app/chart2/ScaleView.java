package app.chart2;

import android.content.Context;
import android.widget.FrameLayout;

import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.chart.ChartData;
import unnamed.ChartLabelView;

/**
 * The value scale beside a report chart, under the name the report screen uses: it holds the first commit's
 * {@link ChartLabelView} (axis labels and the daily-goal marker), which does the drawing.
 */
public class ScaleView extends FrameLayout {
    private final int type;

    public ScaleView(Context context, int type, ChartData data) {
        super(context);
        this.type = type;
        addView(new ChartLabelView((BaseActivity) context, type, data));
    }

    public int getType() {
        return type;
    }
}
