package stepcounter.pedometer.stepstracker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The progress ring of the today cards (weight, water) and of their splash pages: a track and an arc from the top,
 * 0 to 100, drawn in a gradient between two colours, with an optional dot at the arc's end.
 */
public class CircularProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int startColor = Color.parseColor("#14EB7C");
    private int endColor = Color.parseColor("#0FA94F");
    private int progress;
    private float shownProgress;
    private boolean showDot;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#313137"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setColor(Color.WHITE);
    }

    /** The arc's colours, as colour resources: where it starts and where it ends. */
    public void setColors(int startColorRes, int endColorRes) {
        startColor = ContextCompat.getColor(getContext(), startColorRes);
        endColor = ContextCompat.getColor(getContext(), endColorRes);
        progressPaint.setShader(null);
        invalidate();
    }

    public void setProgressColors(int startColorRes, int endColorRes) {
        setColors(startColorRes, endColorRes);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Moves the ring to {@code progress} (0..100) in {@code duration} ms (at once for 0), starting from
     * {@code fromProgress} when {@code fromLast} is set, else from what it shows; {@code showDot} marks the arc's end.
     */
    public void setProgressAnimated(int progress, long duration, boolean fromLast, int fromProgress, boolean showDot) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        this.progress = Math.max(0, Math.min(100, progress));
        this.showDot = showDot;
        float from = fromLast ? Math.max(0, Math.min(100, fromProgress)) : shownProgress;
        if (duration <= 0L || from == this.progress) {
            shownProgress = this.progress;
            invalidate();
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(from, this.progress);
        anim.setDuration(duration);
        anim.addUpdateListener(a -> {
            shownProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator = anim;
        anim.start();
    }

    public void setProgress(int progress, long duration, boolean fromLast, int fromProgress, boolean showDot) {
        setProgressAnimated(progress, duration, fromLast, fromProgress, showDot);
    }

    public void animateProgress(int progress, long duration, boolean fromLast, int fromProgress, boolean showDot) {
        setProgressAnimated(progress, duration, fromLast, fromProgress, showDot);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            shownProgress = progress;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        if (oval.width() <= 0f || oval.height() <= 0f) {
            return;
        }
        canvas.drawArc(oval, 0f, 360f, false, trackPaint);
        if (progressPaint.getShader() == null) {
            SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(),
                    new int[]{startColor, endColor}, new float[]{0f, 1f});
            Matrix rotation = new Matrix();
            rotation.setRotate(-90f, oval.centerX(), oval.centerY());
            gradient.setLocalMatrix(rotation);
            progressPaint.setShader(gradient);
        }
        float sweep = 360f * shownProgress / 100f;
        canvas.drawArc(oval, -90f, sweep, false, progressPaint);
        if (showDot && sweep > 0f) {
            double angle = Math.toRadians(sweep - 90f);
            float x = (float) (oval.centerX() + oval.width() / 2f * Math.cos(angle));
            float y = (float) (oval.centerY() + oval.height() / 2f * Math.sin(angle));
            canvas.drawCircle(x, y, half * 0.6f, dotPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        progressPaint.setShader(null);
    }
}
