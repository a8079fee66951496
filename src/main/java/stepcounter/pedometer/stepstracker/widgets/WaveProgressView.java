package stepcounter.pedometer.stepstracker.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BitmapLoader;
import unnamed.DispatchRunnable3;

/**
 * The main screen's combo badge: a background image, and over it a highlight image filled from the bottom
 * up to {@link #setProgress} with a moving wave edge.
 */
public class WaveProgressView extends View {
    /** Wave phase in radians, advanced by the animation runnable. */
    public float phase;
    private float progress;
    private float frequency = 1f;
    private float amplitude;
    private float initialOffset;
    private Drawable background;
    private Bitmap highlight;
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final DispatchRunnable3 animation = new DispatchRunnable3(this, 25);
    private boolean animating;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        amplitude = 10f * context.getResources().getDisplayMetrics().density;
    }

    public void setWaveFrequency(float frequency) {
        this.frequency = frequency;
        invalidate();
    }

    public void setWaveInitialOffset(float degrees) {
        this.initialOffset = (float) Math.toRadians(degrees);
        invalidate();
    }

    public void setWaveAmplitude(float amplitude) {
        this.amplitude = amplitude;
        invalidate();
    }

    public void setBackgroundImage(int resId) {
        background = getContext().getDrawable(resId);
        invalidate();
    }

    public void setHighlightImage(int resId) {
        highlight = BitmapLoader.loadBitmap(resId, getContext());
        highlightPaint.setShader(null);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        boolean wave = this.progress > 0f && this.progress < 1f;
        if (wave && !animating && isAttachedToWindow()) {
            animating = true;
            post(animation);
        } else if (!wave && animating) {
            animating = false;
            removeCallbacks(animation);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setProgress(progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animating = false;
        removeCallbacks(animation);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        highlightPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        if (background != null) {
            background.setBounds(0, 0, w, h);
            background.draw(canvas);
        }
        if (highlight == null || progress <= 0f) {
            return;
        }
        if (highlightPaint.getShader() == null) {
            Bitmap scaled = Bitmap.createScaledBitmap(highlight, w, h, true);
            highlightPaint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        float level = h * (1f - progress);
        float wave = progress >= 1f ? 0f : amplitude;
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 2) {
            double angle = 2 * Math.PI * frequency * x / w + phase + initialOffset;
            wavePath.lineTo(x, (float) (level + wave * Math.sin(angle)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, highlightPaint);
    }
}
