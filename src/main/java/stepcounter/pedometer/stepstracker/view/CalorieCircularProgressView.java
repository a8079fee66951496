package stepcounter.pedometer.stepstracker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with the share of the calorie goal eaten (0 to 100; more than 100 is drawn in
 * the "over" colour as a full ring).
 */
public class CalorieCircularProgressView extends View {
    public static final int MAX_PROGRESS = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private float shownProgress;
    private ValueAnimator animator;

    public CalorieCircularProgressView(Context context) {
        this(context, null);
    }

    public CalorieCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#313137"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#34C759"));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        cancelAnimation();
        this.progress = progress;
        this.shownProgress = progress;
        invalidate();
    }

    /** Moves the ring from what it shows to the new progress. */
    public void setProgressAnimated(int progress) {
        cancelAnimation();
        this.progress = progress;
        animator = ValueAnimator.ofFloat(shownProgress, progress);
        animator.setDuration(600L);
        animator.addUpdateListener(a -> {
            shownProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0f, 360f, false, trackPaint);
        progressPaint.setColor(shownProgress > MAX_PROGRESS ? Color.parseColor("#F03B32") : Color.parseColor("#34C759"));
        float sweep = Math.min(shownProgress, MAX_PROGRESS) * 360f / MAX_PROGRESS;
        if (sweep > 0f) {
            canvas.drawArc(oval, -90f, sweep, false, progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
