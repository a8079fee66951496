/*
 * Draws a rounded translucent track that fills the view, with a gradient-filled rounded bar on top
 * whose width is the fraction `progress` of the view width. `setProgress` clamps and truncates the
 * input, then either sets `progress` directly or hands it to `animateTo`. `animateTo` drives the
 * single shared `ValueAnimator` from the last drawn value. Each animation frame writes both
 * `progress` and `lastProgress` and invalidates, and `onDraw` only reads `progress`. The gradient
 * is cached and rebuilt when the view size changes or `setColors` clears it.
 */
package stepcounter.pedometer.stepstracker.achievements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

import interpolator.BezierInterpolator;

/**
 * A progress view to draw a colorful progress bar over a rounded background track.
 */
public class HorizontalRoundProgressView extends View {

    /**
     * Track colour in ARGB; the 0x33 alpha makes the default a faint translucent white.
     */
    private int bgColor = 0x33FFFFFF;

    private int startColor = 0xFFE9541D;
    private int endColor = 0xFFEA2200;
    /**
     * Cached shader, rebuilt in onDraw when it is null or the view size differs from
     * lastWidth/lastHeight.
     */
    private LinearGradient gradient;

    private final Paint paint = new Paint();
    private final RectF bgRect = new RectF();
    private final RectF progressRect = new RectF();

    private final float scale = 1;

    /**
     * Clamped and truncated value from the latest setProgress call.
     */
    private float targetProgress = 0;
    /**
     * Last value actually drawn; animateTo uses it to choose the start point and duration of the
     * next animation.
     */
    private float lastProgress = 0;

    /**
     * Stays true until the first grow-from-empty animation ends or is cancelled, and selects the
     * longer 220 ms start delay.
     */
    private boolean firstAnimation = true;

    private final ValueAnimator animator = new ValueAnimator();

    /**
     * Milliseconds; computeDuration returns 40%, 60%, 80% or 100% of it.
     */
    private final int maxDuration = 666;

    /**
     * Fraction of the width to fill, 0 to 1, read by onDraw.
     */
    private float progress = 0;
    private boolean animationEnabled = true;

    public HorizontalRoundProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Buckets the distance to travel, so short moves finish sooner; e.g. 0.45 falls in the 0.5
     * bucket, giving (long) 399.6 = 399 ms, while 0.9 gets the full 666 ms.
     */
    private long computeDuration(float target) {
        // compute duration, 40% - 100% of [maxDuration].
        if (target <= 0.3F) {
            return (long) (maxDuration * 0.4);
        }

        if (target <= 0.5F) {
            return (long) (maxDuration * 0.6);
        }

        if (target <= 0.8F) {
            return (long) (maxDuration * 0.8);
        }

        return maxDuration;
    }

    /**
     * Copies each frame into lastProgress as well, so if the animation is cancelled midway the
     * next animateTo starts from the value on screen.
     */
    private void onInitialAnimationUpdate(ValueAnimator animation) {
        progress = (Float) animation.getAnimatedValue();
        invalidate();
        lastProgress = progress;
    }

    private void onDeltaAnimationUpdate(ValueAnimator animation) {
        progress = (Float) animation.getAnimatedValue();
        invalidate();
        lastProgress = progress;
    }

    private void animateTo(float target) {
        // Stops any running animation before it is reconfigured, leaving lastProgress at the last
        // frame drawn.
        animator.cancel();
        // from start progress, draw animation from start-end appearance
        if (lastProgress <= 0 && target > 0) {
            animator.setFloatValues(0, target);
            animator.setDuration(computeDuration(target));
            animator.setInterpolator(new BezierInterpolator());
            animator.addUpdateListener((animation) -> onInitialAnimationUpdate(animation));
            // make sure only listen once for the first animation
            if (firstAnimation) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        firstAnimation = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        firstAnimation = false;
                    }
                });
            }
            // The very first reveal waits 220 ms; later reveals from empty wait only 80 ms.
            animator.setStartDelay(firstAnimation ? 220 : 80);
            animator.start();

            return;
        }

        // from previous progress
        if (lastProgress > 0 && target >= 0 && target != lastProgress) {
            animator.setFloatValues(lastProgress, target);
            animator.setDuration(computeDuration(Math.abs(target - lastProgress)));
            animator.setInterpolator(new BezierInterpolator());
            animator.addUpdateListener((animation) -> onDeltaAnimationUpdate(animation));
            animator.setStartDelay(80);
            animator.start();
            return;
        }

        // from previous progress, but same value, don't animate at all
        if (lastProgress > 0 && target == lastProgress) {
            progress = target;
            invalidate();
            return;
        }

        // else no animation: clear progress
        progress = 0;
        invalidate();
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw background
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        bgRect.setEmpty();
        bgRect.set(0, 0, getWidth(), getHeight());
        final float height = getHeight();
        // Half the height makes both ends of the track and bar semicircles.
        float radius = height / 2;
        canvas.drawRoundRect(bgRect, radius, radius, paint);

        // draw bottom progress bar
        float progressWidth = progress * getWidth();
        // near the end, shorten the bar by the radius so its rounded head stays inside the track
        if (progress > 0.9) {
            progressWidth -= radius;
        }

        progressRect.setEmpty();
        progressRect.set(0, 0, progressWidth, getHeight());
        // The gradient spans the whole view rather than the bar, so each x position keeps the same
        // colour as the bar grows.
        if (gradient == null || lastWidth != getWidth() || lastHeight != getHeight()) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            gradient = new LinearGradient(progressRect.left,
                    progressRect.top,
                    getWidth(),
                    getHeight(),
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP);
        }
        // setColor(bgColor) also set the paint alpha to the track's 0x33; without resetting it the
        // shader bar would be drawn just as faint.
        paint.setAlpha(255);
        paint.setShader(gradient);
        canvas.drawRoundRect(progressRect, radius, radius, paint);
    }

    /**
     * Does not invalidate; the new colour appears on the next draw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /** The colours at the start and the end of the filled part. */
    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Clearing the cache forces onDraw to build a gradient with the new colours.
        this.gradient = null;
        invalidate();
    }

    /**
     * View size when the cached gradient was built.
     */
    private int lastHeight, lastWidth;

    /**
     * Clamps the input: values ≤ 0 become 0, values above 0.001 but below 0.05 are raised to 0.05
     * so the bar stays visible, and values above 1 become 1. E.g. 0.03 becomes 0.05, 1.5 becomes
     * 1, and 0.0005 is left alone and then truncates to 0.
     */
    public void setProgress(float progress) {
        this.targetProgress = progress;
        // convert it to [0, 1]
        if (progress <= 0) {
            targetProgress = 0f;
        } else if (progress > 0.001 && progress < 0.05) {
            targetProgress = 0.05f;
        } else if (progress > 1) {
            targetProgress = 1f;
        }
        // scale it to keep 2 decimal places
        targetProgress = new BigDecimal(String.valueOf(this.targetProgress)).setScale(2, RoundingMode.DOWN).floatValue();
        if (targetProgress > 0) {
            if (animationEnabled) {
                animateTo(targetProgress);
            } else {
                // draw statically
                progress = targetProgress;
                lastProgress = targetProgress;
                invalidate();
            }
        } else {
            progress = 0;
            lastProgress = 0;
            invalidate();
        }
    }
}
