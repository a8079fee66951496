package me.itangqi.waveloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for the WaveLoadingView library (not served by Maven Central): a view filled with water
 * up to its progress, with a moving wave on top. Method names are those the app calls.
 */
public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float level;
    private float phase;
    /** The wave animator and the level animator. */
    public ValueAnimator E;
    public ValueAnimator F;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF288CF0);
        E = ValueAnimator.ofFloat(0f, 1f);
        E.setDuration(1500L);
        E.setRepeatCount(ValueAnimator.INFINITE);
        E.setInterpolator(new LinearInterpolator());
        E.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    /** Animates the water level to progress (0..100) over duration ms. */
    public void k(int progress, long duration, Boolean unused) {
        float target = Math.max(0, Math.min(100, progress)) / 100f;
        if (F != null) {
            F.cancel();
        }
        F = ValueAnimator.ofFloat(level, target);
        F.setDuration(duration);
        F.addUpdateListener(a -> {
            level = (float) a.getAnimatedValue();
            invalidate();
        });
        F.start();
    }

    public void b(int progress, long duration, Boolean unused) {
        k(progress, duration, unused);
    }

    /** Starts the wave. */
    public void m() {
        if (!E.isStarted()) {
            E.start();
        }
    }

    /** Pauses the wave and the level. */
    public void i() {
        E.pause();
        if (F != null) {
            F.pause();
        }
    }

    /** Resumes the wave and the level. */
    public void j() {
        E.resume();
        if (F != null) {
            F.resume();
        }
    }

    /** Cancels both animations. */
    public void a() {
        E.cancel();
        if (F != null) {
            F.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || level <= 0f) {
            return;
        }
        float top = h * (1f - level);
        float amp = h * 0.02f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * (x / (double) w + phase);
            path.lineTo(x, (float) (top + amp * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
