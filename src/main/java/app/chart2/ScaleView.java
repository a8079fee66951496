package app.chart2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import stepcounter.pedometer.stepstracker.chart.ChartData;

/**
 * The value scale beside a report chart: the range's axis from its minimum to its maximum in four steps, each
 * value on the height of its grid line.
 */
public class ScaleView extends View {
    private static final int STEPS = 4;
    private final int type;
    private final ChartData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleView(Context context, int type, ChartData data) {
        super(context);
        this.type = type;
        this.data = data;
        paint.setColor(Color.parseColor("#888888"));
        paint.setTextSize(11f * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.RIGHT);
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = data.getTitleWidth() > 0 ? data.getTitleWidth()
                : (int) (40 * getResources().getDisplayMetrics().density);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0) {
            height = (int) (200 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long max = data.getMaxY();
        long min = data.getMinY();
        float top = paint.getTextSize();
        float bottom = getHeight() - paint.getTextSize();
        float x = getWidth() - 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i <= STEPS; i++) {
            double value = min + (max - min) * (double) i / STEPS;
            float y = bottom - (bottom - top) * i / STEPS;
            String label = data.getDataType() == 0 || value >= 100 ? String.valueOf(Math.round(value))
                    : String.valueOf(Math.round(value * 10) / 10.0);
            canvas.drawText(label, x, y + paint.getTextSize() / 3, paint);
        }
    }
}
