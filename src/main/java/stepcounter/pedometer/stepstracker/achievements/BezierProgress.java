/*
 * Custom View that draws a downward-curving quadratic Bézier track with a progress stroke along
 * it, plus optional icons and labels at 12% and 88% of its length. The constructor reads styled
 * attributes and sets up the paints. setData loads icons, clamps, truncates and optionally remaps
 * the progress, then calls animateToProgress. A single ValueAnimator updates fraction, and each
 * update calls invalidate. onDraw rebuilds both paths every frame from fraction and from the size
 * recorded in onSizeChanged.
 */
package stepcounter.pedometer.stepstracker.achievements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.startup2.StringDecoder;
import app.startup2.StyleableIds;

import app.support.LocaleManager;

import stepcounter.pedometer.stepstracker.R;

public class BezierProgress extends View {

    private static final String placeholderText = StringDecoder.decode("", "");
    /**
     * One animator is reused for every change, and animateToProgress cancels it before configuring
     * a new run.
     */
    private final ValueAnimator progressAnimator = new ValueAnimator();
    /**
     * fraction is the value currently drawn, which the animator moves toward its target.
     * displayProgress is the target after setData has clamped, truncated and remapped it.
     */
    private float fraction = 0f, displayProgress;
    private int trackColor, progressColor, textColor;
    private float trackWidth, progressWidth, textSize;

    private int width;
    private int height;

    public BezierProgress(
            Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierProgress(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BezierProgress(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Larger jumps get longer animations. For example, a jump of 0.4 takes 456 ms and a jump of
     * 0.9 takes 760 ms.
     */
    private long getDuration(float deltaProgress) {
        long duration;
        if (deltaProgress <= 0.3f)
            duration = 304;
        else if (deltaProgress <= 0.5f)
            duration = 456;
        else if (deltaProgress <= 0.8f)
            duration = 608;
        else
            duration = 760;
        return duration;
    }

    private final int maxAnimDuration = 760;
    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index from StyleableIds.BezierProgress, with gray and white as
        // the fallback colours.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.BezierProgress);
        trackColor = ta.getColor(0, Color.GRAY);
        progressColor = ta.getColor(2, Color.WHITE);
        textColor = ta.getColor(5, Color.WHITE);
        displayProgress = ta.getFloat(4, 0);
        textSize = ta.getDimension(6, 15);
        trackWidth = ta.getDimension(1, 5);
        progressWidth = ta.getDimension(3, 5);
        ta.recycle();
        // The measure starts on an empty path; onDraw assigns the real track with setPath before
        // measuring.
        pathMeasure = new PathMeasure(trackPath, false);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(app.font.FontManager.getInstance().getMediumTypeface(context));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // This is the typeface left in effect, since it is applied after the one from the font
        // manager.
        textPaint.setTypeface(Typeface.SANS_SERIF);

        startIconMatrix = new Matrix();
        endIconMatrix = new Matrix();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        isRtl = LocaleManager.isRtl(context);
        // In right-to-left layouts the text is mirrored horizontally by a negative scale.
        if (isRtl) {
            textPaint.setTextScaleX(-1);
        } else {
            textPaint.setTextScaleX(1.f);
        }
    }

    /**
     * Used only for the first rise from zero. The icon scale is fraction divided by the target,
     * plus 0.15, capped at 1. With a target of 0.5, fraction 0.3 gives 0.75, and full size is
     * reached at fraction 0.425.
     */
    private void onScaleAnimUpdate(
            float progress,
            ValueAnimator valueAnimator) {
        fraction = (float) valueAnimator.getAnimatedValue();
        /*
         * During the first animation the icons grow along with the progress,
         * reaching full size slightly before the progress does.
         */
        float f = 1;
        if (animating && scaleIcons) {
            f = ((fraction / progress) + 0.15f);
            f = f >= 1 ? 1 : f;
        }

        setIconScale(f, f);
        invalidate();
        // Recording the drawn value lets the next animateToProgress start from where the bar
        // currently is.
        lastProgress = fraction;
    }

    private void onFractionAnimUpdate(
            ValueAnimator valueAnimator) {
        fraction = (float) valueAnimator.getAnimatedValue();
        setIconScale(1, 1);
        invalidate();
        lastProgress = fraction;
    }

    /**
     * After clamping the target to 0..1, there are four cases. A rise from zero animates from 0
     * with icon scaling. A rise from a positive value animates from lastProgress. A drop jumps at
     * once without animation. An equal or zero target just redraws at scale 1.
     */
    private void animateToProgress(float progress) {
        if (progress < 0)
            progress = 0;
        else if (progress > 1)
            progress = 1;
        progressAnimator.cancel();
        long duration;
        long delay;

        if (lastProgress <= 0 && progress > 0) {
            progressAnimator.setFloatValues(0.0f, progress);
            duration = getDuration(progress);
            delay = 80;
            progressAnimator.setDuration(duration);
            progressAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            final float target = progress;
            progressAnimator.addUpdateListener(
                    (animation) -> onScaleAnimUpdate(target, animation));
            // animating starts true and is cleared when the first animation ends or is cancelled.
            // This limits icon growth to the first run, which also waits 220 ms instead of 80.
            if (animating)
                progressAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                });
            progressAnimator.setStartDelay(animating ? 220 : delay);
            progressAnimator.start();
        } else if (lastProgress > 0 && progress >= 0 && progress != lastProgress) {
            if (progress > lastProgress) {
                progressAnimator.setFloatValues(lastProgress, progress);
                duration = getDuration(Math.abs(progress - lastProgress));
                delay = 80;
                progressAnimator.setDuration(duration);
                progressAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
                progressAnimator.addUpdateListener(
                        valueAnimator -> onFractionAnimUpdate(valueAnimator));
                progressAnimator.setStartDelay(delay);
                progressAnimator.start();
            } else {
                // Decreases are applied immediately rather than animated.
                fraction = progress;
                setIconScale(1, 1);
                invalidate();
                lastProgress = progress;
            }
        } else if (lastProgress > 0 && progress == lastProgress) {
            fraction = progress;
            scaleX = 1;
            scaleY = 1;
            needsDraw = true;
            invalidate();
        } else {
            fraction = 0f;
            scaleX = 1;
            scaleY = 1;
            needsDraw = true;
            invalidate();
        }
    }

    private boolean complete;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path trackPath = new Path();
    private final Path progressPath = new Path();

    private PathMeasure pathMeasure = null;

    float[] startPos = new float[2];
    float[] endPos = new float[2];
    float[] tangent = new float[2];

    private int startIconRes = -1, endIconRes = -1;
    private Bitmap startIcon, endIcon;
    private Matrix startIconMatrix, endIconMatrix;
    private final float maxScale = 1f;
    private String startLabel, endLabel;
    /**
     * Space between an icon's lower edge and its label, resolved once at construction.
     */
    private final float iconTextGap = getResources().getDimension(R.dimen.cm_dp_14);
    private boolean needsDraw = false;

    /**
     * Bitmap drawables return their own bitmap. Other drawables are drawn into a new ARGB bitmap
     * at their intrinsic size, at least 1 by 1 pixel. The result is null when no drawable is
     * found.
     */
    public Bitmap loadBitmap(int resid) {
        Drawable d = ContextCompat.getDrawable(getContext(),
                resid);
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        } else if (d != null) {
            int width = d.getIntrinsicWidth();
            if (width <= 0) {
                width = 1;
            }
            int height = d.getIntrinsicHeight();
            if (height <= 0) {
                height = 1;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    private float scaleX = 0f, scaleY = 0f;

    /**
     * The matrices change only when icon scaling is enabled, but needsDraw is always set so that
     * onDraw starts painting icons and labels.
     */
    public void setIconScale(
            float scaleX,
            float scaleY) {
        if (scaleIcons) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            startIconMatrix.reset();
            startIconMatrix.postScale(scaleX, scaleY);
            endIconMatrix.reset();
            endIconMatrix.postScale(scaleX, scaleY);
        }
        needsDraw = true;
    }

    /* icon positions along the curve: 12% and 88% */
    private final float startFraction = 0.12f, endFraction = 0.88f;
    /**
     * Off by default. setData then fixes the scale at 1, and onDraw places icons by offset instead
     * of by matrix.
     */
    private boolean scaleIcons = false;

    public void setEnableScaleIcon(boolean enableScaleIcon) {
        scaleIcons = enableScaleIcon;
    }

    private boolean isRtl = false;

    /**
     * An icon resource of -1 skips loading and leaves any previously loaded bitmap in place.
     */
    public void setData(
            int startIconRes,
            int endIconRes,
            float progress,
            String startLabel,
            String endLabel,
            boolean remapProgress) {
        this.startIconRes = startIconRes;
        this.endIconRes = endIconRes;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.remapProgress = remapProgress;
        if (-1 != this.startIconRes)
            this.startIcon = loadBitmap(this.startIconRes);
        if (-1 != this.endIconRes)
            this.endIcon = loadBitmap(this.endIconRes);
        this.progress = progress;
        displayProgress = progress;
        // Values between 0.001 and 0.01 are raised to 0.01 so a tiny amount still shows.
        // Truncation then cuts to two decimals, so 0.567 becomes 0.56 and 0.0005 becomes 0.00. The
        // float goes through its string form so that BigDecimal works from the decimal text.
        if (progress <= 0f) {
            displayProgress = 0f;
        } else if (progress > 1E-3 && progress <= 1E-2) {
            displayProgress = 1E-2f;
        } else if (progress > 1f) {
            displayProgress = 1f;
        }
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(displayProgress));
        bigDecimal = bigDecimal.setScale(2, RoundingMode.DOWN);
        float sf = bigDecimal.floatValue();
        displayProgress = sf;
        // Only a complete bar may run the full curve; otherwise it stops at the end icon.
        complete = displayProgress >= 1;
        // With remapping, 0 maps to about 0.136 (near the start icon) and 0.5 maps to about 0.568.
        if (!complete && displayProgress >= 0 && this.remapProgress) {
            /* map progress onto the part of the curve between the start and end icons */
            displayProgress = (((0.76f * displayProgress) / endFraction) + 0.13636364f);
        }
        // Without icon scaling, setIconScale leaves these untouched, so they are fixed at full
        // size here.
        if (!scaleIcons) {
            scaleX = 1;
            scaleY = 1;
        }
        animateToProgress(displayProgress);
    }

    private float lastProgress = 0, progress;
    private boolean animating = true;
    private boolean remapProgress = false;

    /**
     * The track runs from (0, stroke width) to (width, stroke width), and its control point is
     * (width / 2, height). The curve therefore sags toward the bottom edge, reaching about halfway
     * down at its middle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float progressFraction;
        float startX = 0, startY = trackPaint.getStrokeWidth() + 0;
        float endX = width, endY = trackPaint.getStrokeWidth() + 0;
        float controlX = width / 2f, controlY = height + 0;
        trackPath.reset();

        progressPath.reset();

        // Path.
        trackPath.moveTo(0, startY);
        trackPath.quadTo(controlX, controlY, endX, endY);
        canvas.drawPath(trackPath, trackPaint);
        pathMeasure.setPath(trackPath, false);
        float length = pathMeasure.getLength();

        /* unless complete, the progress stops at the end icon */
        if (complete) {
            // A complete bar covers fraction of the whole length. Otherwise it covers fraction of
            // 88% of the length, so a length of 400 at fraction 0.5 gives 176. Past the end icon,
            // half the icon's width is trimmed so the stroke stops at the icon's edge.
            progressFraction = (fraction) * (length);
        } else {
            progressFraction = ((length * (endFraction) * fraction));
            if (progress > endFraction && null != endIcon)
                progressFraction -= ((endIcon.getWidth() * 1f) / 2f);
        }

        // The progress path is cut from the start of the measured track, so both strokes follow
        // the same curve.
        pathMeasure.getSegment(0, progressFraction, progressPath, true);

        // Draw the progress
        canvas.drawPath(progressPath, progressPaint);

        // Icons and labels are drawn only after needsDraw has been set by setIconScale or by
        // animateToProgress.
        if (needsDraw) {
            startPos[0] = 0f;
            startPos[1] = 0f;
            endPos[0] = 0f;
            endPos[1] = 0f;
            tangent[0] = 0f;
            tangent[1] = 0f;
            pathMeasure.getPosTan(length * 0.12f, startPos, tangent);
            pathMeasure.getPosTan(length * 0.88f, endPos, tangent);

            // Draw start icon
            if (null != startIcon) {
                // At full scale the matrix is cleared so that only the translation applies. Below
                // full scale it keeps the scale set by setIconScale, and the translation added
                // after it centres the scaled icon on the curve point.
                if (scaleX >= maxScale && scaleY >= maxScale)
                    startIconMatrix.reset();
                if (scaleIcons) {
                    float w = startPos[0] - ((startIcon.getWidth() / 2f) * scaleX);
                    float h = startPos[1] - ((startIcon.getHeight() / 2f) * scaleY);
                    startIconMatrix.postTranslate(
                            w,
                            h);
                    canvas.drawBitmap(startIcon, startIconMatrix, iconPaint);
                } else {
                    canvas.drawBitmap(
                            startIcon,
                            (startPos[0] - (startIcon.getWidth() / 2f)),
                            (startPos[1] - (startIcon.getHeight() / 2f)),
                            iconPaint);
                }
                // The label is centred horizontally under the icon. Its baseline is the icon
                // centre plus half the scaled icon height, the gap and half the text size.
                float textY = startPos[1] + ((startIcon.getHeight() / 2f) *
                        scaleY) + iconTextGap + (textSize / 2f);
                canvas.drawText(startLabel,
                        startPos[0],
                        textY, textPaint);
            }

            // Draw end icon
            if (null != endIcon && !TextUtils.isEmpty(endLabel)) {
                if (scaleX >= maxScale && scaleY >= maxScale)
                    endIconMatrix.reset();
                if (scaleIcons) {
                    float w = endPos[0] - ((endIcon.getWidth() / 2f) * scaleX);
                    float h = endPos[1] - ((endIcon.getHeight() / 2f) * scaleY);
                    endIconMatrix.postTranslate(
                            w,
                            h);
                    canvas.drawBitmap(endIcon, endIconMatrix, iconPaint);
                } else {
                    canvas.drawBitmap(
                            this.endIcon,
                            endPos[0] - (endIcon.getWidth() / 2f),
                            endPos[1] - (endIcon.getHeight() / 2f),
                            iconPaint);
                }
                float textY = endPos[1] + ((endIcon.getHeight() / 2f) * scaleY)
                        + iconTextGap + (textSize / 2f);
                canvas.drawText(endLabel,
                        endPos[0],
                        textY, textPaint);
            }
        }
    }

    /**
     * The size is stored for onDraw, which takes the track's end point and control point from it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

}
