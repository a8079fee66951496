package stepcounter.pedometer.stepstracker.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ripple around the pause button of the permission guide: a ring that grows from the centre and fades
 * out as its progress goes from 0 to 1.
 */
public class PauseRippleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    /** Size of the button the ripple surrounds, set by the dialog before it animates; the ring starts there. */
    public float rippleWidth;
    public float rippleHeight;

    public PauseRippleView(Context context) {
        this(context, null);
    }

    public PauseRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF2F7BF5);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        if (maxRadius <= 0 || progress <= 0f) {
            return;
        }
        float startRadius = Math.min(maxRadius, Math.min(rippleWidth, rippleHeight) / 2f);
        paint.setAlpha(Math.round(255 * (1f - progress)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, startRadius + (maxRadius - startRadius) * progress, paint);
    }
}
