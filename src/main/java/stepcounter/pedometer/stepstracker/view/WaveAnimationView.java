package stepcounter.pedometer.stepstracker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A water-level view: a sine wave whose surface stands at {@code progress} (0..1) of the height and moves
 * sideways while the wave runs. Used by the combo dialog's flame and the debug page.
 */
public class WaveAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waveHeight;
    private float amplitude = 8f;
    private float frequency = 1f;
    private float speed = 1f;
    private float progress;
    private float phase;
    public ValueAnimator animator;
    public boolean isAnimating;
    private ValueAnimator progressAnimator;

    public WaveAnimationView(Context context) {
        this(context, null);
    }

    public WaveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF8A3D"));
    }

    public void setWaveHeight(float height) {
        waveHeight = height;
        invalidate();
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
        invalidate();
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
        invalidate();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getProgress() {
        return progress;
    }

    /** Moves the water level to {@code value} (0..1), at once or over 600 ms. */
    public void setProgress(float value, boolean animate) {
        float target = Math.max(0f, Math.min(1f, value));
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        progressAnimator = ValueAnimator.ofFloat(progress, target);
        progressAnimator.setDuration(600L);
        progressAnimator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        progressAnimator.start();
    }

    public void startWave() {
        if (animator != null && animator.isStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration((long) (1500L / Math.max(0.1f, speed)));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        isAnimating = true;
    }

    public void startWave(float progress) {
        setProgress(progress, true);
        startWave();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        isAnimating = false;
    }

    public void resetWave() {
        stopWave();
        phase = 0f;
        invalidate();
    }

    public void clearWave() {
        stopWave();
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWave();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || progress <= 0f) {
            return;
        }
        float level = h - (h + waveHeight) * progress;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * frequency * x / w + phase;
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
