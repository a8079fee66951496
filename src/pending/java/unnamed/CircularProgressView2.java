/*
 * Draws a circular progress ring made of an optional background arc, a progress arc that may carry
 * a diagonal gradient, and a dot at the arc's end. Once progress is full and a drawable is set, it
 * draws that drawable scaled to the view instead. The constructor picks a preset from the view tag
 * and then converts the raw sizes to pixel fields in initDimensions, while setters change state
 * and request layout or a redraw. onMeasure decides the view size, the drawable scale matrix and
 * the gradient, and records the measured size in viewWidth and viewHeight, which onDraw and
 * setGradientColors read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class CircularProgressView2 extends View {

    public float progressWidth;
    public float backgroundWidth;
    public float dotWidth;
    public int progressColor;
    public int dotColor;
    public int backgroundColor;
    public int gradientStartColor;
    public int gradientEndColor;
    public int startAngle;
    /**
     * Pixel value of dotSizeStart; onDraw insets the arc by it plus one pixel and uses it, less
     * dotInset, as the dot's circle radius.
     */
    public float radius;
    public float progress;
    /**
     * dotSizeStart, dotSize, dotSizeEnd and dotInset are raw sizes that initDimensions turns into
     * radius, backgroundWidth, progressWidth and dotWidth respectively.
     */
    public float dotSizeStart;
    public float dotSize;
    public float dotSizeEnd;
    public float dotInset;
    public float sweepAngle;
    public Drawable progressDrawable;
    public LinearGradient gradient;
    public Matrix drawMatrix;
    public boolean showBackground;
    /**
     * Size recorded by the last onMeasure. A value of 0 means unknown, which makes onDraw fall
     * back to getWidth and getHeight and keeps setGradientColors from building a gradient.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Intrinsic size of progressDrawable, or -1 after a measure pass with no drawable.
     */
    public int drawableWidth;
    public int drawableHeight;
    public boolean gradientEnabled;
    public final Paint paint;
    public final RectF arcBounds = new RectF();
    public final int getMWidth$app() {
        return this.viewWidth;
    }
    public final void setMWidth$app(int width) {
        this.viewWidth = width;
    }
    public final int getMHeight$app() {
        return this.viewHeight;
    }
    public final void setMHeight$app(int height) {
        this.viewHeight = height;
    }

    public CircularProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        dotSizeStart = 8.0F;
        dotSize = 2.0F;
        dotSizeEnd = 9.0F;
        dotInset = 3.5F;
        progressColor = Color.parseColor("#0086ff");
        dotColor = Color.parseColor("#ffffff");
        backgroundColor = Color.parseColor("#1affffff");
        gradientStartColor = Color.parseColor("#295FDA");
        gradientEndColor = Color.parseColor("#038BFF");
        showBackground = true;
        paint = new Paint();
        startAngle = 90;
        sweepAngle = 360.0F;
        this.setWillNotDraw(false);
        Object tag = this.getTag();
        // Tag "2" preset: transparent background and dot, progress colour -1 (opaque white), and a
        // start at the top (-90, since canvas angles grow clockwise from three o'clock).
        // setDotSizes(0, 3) gives background width 0, progress width 3, dotSizeStart 1.5 and
        // dotInset 0, so only the progress arc is drawn.
        if ("2".equals(tag)) {
            backgroundColor = 0;
            progressColor = -1;
            dotColor = 0;
            gradientEnabled = false;
            gradient = null;
            startAngle = -90;
            sweepAngle = 360.0F;
            setDotSizes(0.0F, 3.0F);
        } else if ("3".equals(tag)) {
            setGradientColors(backgroundColor, gradientStartColor, gradientEndColor);
            startAngle = 130;
            sweepAngle = 280.0F;
            setDotSizes(9.35F, 9.35F);
            gradientEnabled = true;
        }

        // Runs after the presets so the pixel fields reflect the chosen sizes; later setters that
        // change the raw sizes do not call it themselves.
        initDimensions();
    }

    public final void initDimensions() {
        Context context = this.getContext();
        radius = TextSizeUtils.toPixels(context, dotSizeStart);
        progressWidth = TextSizeUtils.toPixels(context, dotSizeEnd);
        backgroundWidth = TextSizeUtils.toPixels(context, dotSize);
        dotWidth = TextSizeUtils.toPixels(context, dotInset);
    }

    /**
     * Clamps to the range 0 to 1, so 1.7 stores 1 and -0.2 stores 0; when the view has no size
     * yet, it asks for layout before the redraw.
     */
    public final void setProgress(float value) {
        float clamped = value;
        if (value < 0.0F) {
            clamped = 0.0F;
        }

        if (clamped > 1.0F) {
            clamped = 1.0F;
        }

        progress = clamped;
        if (this.getWidth() <= 0 || this.getHeight() <= 0) {
            this.requestLayout();
        }

        this.invalidate();
    }

    /**
     * Loads the drawable for res and acts only when it differs from the current one. A non-null
     * drawable gets bounds of its intrinsic size, and a change of that size schedules a new
     * layout. Setting null keeps the old drawableWidth and drawableHeight until the next onMeasure
     * sets them to -1.
     */
    public final void setProgressMaxRes(int res) {
        Drawable drawable = ComposeNodes.loadDrawable(res, this.getContext());
        if (!ObjectEquality.areEqual(drawable, progressDrawable)) {
            progressDrawable = drawable;
            Drawable current = progressDrawable;
            if (current != null) {
                int w = current.getIntrinsicWidth();
                int h = current.getIntrinsicHeight();
                current.setBounds(0, 0, w, h);
                int oldWidth = drawableWidth;
                int oldHeight = drawableHeight;
                if (w != oldWidth || h != oldHeight) {
                    drawableWidth = w;
                    drawableHeight = h;
                    // Clearing the saved size makes the next measure pass rebuild the matrix.
                    viewWidth = 0;
                    viewHeight = 0;
                    this.requestLayout();
                }
            }

            this.invalidate();
        }

    }

    public final void setShowBg(boolean show) {
        if (showBackground != show) {
            showBackground = show;
            this.invalidate();
        }

    }

    /**
     * Stores the colours and turns the gradient on. A new LinearGradient is built here only when
     * the colours change or none exists, and only once a measured size is known; otherwise
     * onMeasure builds it. dotColor is set to 0, so the end dot becomes transparent.
     */
    public final void setGradientColors(int bgColor, int start, int end) {
        backgroundColor = bgColor;
        gradientEnabled = true;
        if (start != gradientStartColor || end != gradientEndColor || gradient == null) {
            int w = viewWidth;
            if (w != 0) {
                int h = viewHeight;
                if (h != 0) {
                    gradient = new LinearGradient(0.0F, h, w, 0.0F, start, end, Shader.TileMode.CLAMP);
                }
            }
        }

        gradientStartColor = start;
        gradientEndColor = end;
        dotColor = 0;
    }

    /**
     * Sets the background width to dot, the progress width to progress and dotInset to 0, and
     * makes dotSizeStart half the progress width when that is positive, else 0; for example (9.35,
     * 9.35) gives 4.675. Only the raw sizes change, so initDimensions must run before drawing uses
     * them.
     */
    public final void setDotSizes(float dot, float progress) {
        dotSize = dot;
        dotSizeEnd = progress;
        dotSizeStart = 0.0F;
        dotInset = 0.0F;
        float radius = progress / 2.0F;
        if (0.0F < radius) {
            dotSizeStart = radius;
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 1073741824 is MeasureSpec.EXACTLY.
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        boolean wrapWidth;
        boolean wrapHeight;
        int width;
        int height;
        // With no drawable the wanted size is 0, and the size is resolved from the spec and the
        // suggested minimum.
        if (progressDrawable == null) {
            drawableWidth = -1;
            width = -1;
            drawableHeight = width;
            width = 0;
            wrapWidth = false;
            wrapHeight = false;
            height = 0;
        } else {
            // With a drawable the wanted size is its intrinsic size, at least 1 by 1, and
            // measureSize is used unless both specs are EXACTLY, which is the only case that
            // leaves both flags false.
            width = drawableWidth;
            height = drawableHeight;
            wrapWidth = true;
            if (width <= 0) {
                width = 1;
            }

            if (height <= 0) {
                height = 1;
            }

            wrapHeight = widthMode != 1073741824;
            wrapWidth = heightMode != 1073741824 ? wrapWidth : false;
        }

        if (!wrapHeight && !wrapWidth) {
            width = Math.max(width, this.getSuggestedMinimumWidth());
            height = Math.max(height, this.getSuggestedMinimumHeight());
            width = View.resolveSizeAndState(width, widthMeasureSpec, 0);
            height = View.resolveSizeAndState(height, heightMeasureSpec, 0);
        } else {
            width = CircularProgressView2.measureSize(width, widthMeasureSpec);
            height = CircularProgressView2.measureSize(height, heightMeasureSpec);
        }

        this.setMeasuredDimension(width, height);
        // No matrix is needed when the view matches the drawable size. Otherwise the scale is
        // recomputed only when the measured size changed since the last pass and the drawable size
        // is known; a 48 by 48 drawable in a 96 by 72 view gets scale 2 by 1.5.
        if (drawableWidth == this.getMeasuredWidth() && drawableHeight == this.getMeasuredHeight()) {
            drawMatrix = null;
        } else {
            if (this.getMeasuredHeight() != viewHeight || this.getMeasuredWidth() != viewWidth) {
                if (drawableWidth > 0 && drawableHeight > 0) {
                    Matrix matrix = drawMatrix;
                    if (matrix == null) {
                        matrix = new Matrix();
                        matrix.setScale((float) this.getMeasuredWidth() / (float) drawableWidth, (float) this.getMeasuredHeight() / (float) drawableHeight);
                        drawMatrix = matrix;
                    } else {
                        matrix.setScale((float) this.getMeasuredWidth() / (float) drawableWidth, (float) this.getMeasuredHeight() / (float) drawableHeight);
                    }
                }
            }

        }

        // The gradient runs from bottom-left (0, height) to top-right (width, 0), so it is rebuilt
        // when the size changes; it is dropped when gradients are off.
        if (gradientEnabled) {
            width = this.getMeasuredWidth();
            height = viewWidth;
            if (width != height || this.getMeasuredHeight() != viewHeight || gradient == null) {
                gradient = new LinearGradient(0.0F, this.getMeasuredHeight(), this.getMeasuredWidth(), 0.0F, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            }
        } else {
            gradient = null;
        }

        // The size is saved last so that the comparisons above can detect a change on the next
        // pass.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A size of 0 means no measure has been recorded or setProgressMaxRes cleared it, so the
        // laid-out size is used.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
        }

        int minSide = Math.min(viewWidth, viewHeight);
        // The arc radius is half the shorter side, less the radius inset and one pixel, in integer
        // pixels: a 200 by 160 view with radius 12 gives 80 - 12 - 1 = 67 around centre (100, 80).
        int radius = (int) ((float) (minSide / 2) - this.radius - 1.0F);
        int cx = viewWidth / 2;
        int cy = viewHeight / 2;
        // The progress sweep scales the track: progress 0.5 of a 280 degree track starting at 130
        // gives sweep 140 and end angle 270.
        float sweep = progress * sweepAngle;
        float endAngle = (float) startAngle + sweep;
        float arc;
        // The drawable replaces the ring only when it is set, progress is full and showBackground
        // is true.
        if (!(progressDrawable != null && progress >= 1.0F && showBackground)) {
            Paint bgPaint = paint;
            Paint.Style style = Paint.Style.STROKE;
            bgPaint.setStyle(style);
            bgPaint.setAntiAlias(true);
            RectF arcRect = arcBounds;
            int left = cx - radius;
            int top = cy - radius;
            int right = cx + radius;
            arc = (float) cy;
            int bottom = (int) (arc + (float) radius);
            arcRect.set((float) left, (float) top, (float) right, (float) bottom);
            // The background track spans the whole sweepAngle, with the shader cleared because the
            // paint is shared with the gradient arc.
            if (backgroundWidth != 0.0F && sweepAngle > 0.0F) {
                bgPaint.setStrokeWidth(backgroundWidth);
                bgPaint.setColor(backgroundColor);
                bgPaint.setShader(null);
                bgPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawArc(arcRect, (float) startAngle, sweepAngle, false, bgPaint);
            }

            if (progressWidth != 0.0F) {
                float drawSweep = sweep;
                if (sweep > 0.0F) {
                    bgPaint.setStrokeWidth(progressWidth);
                    bgPaint.setColor(progressColor);
                    // gradient is null when gradients are off, so the plain progress colour
                    // applies.
                    bgPaint.setShader(gradient);
                    bgPaint.setStrokeCap(Paint.Cap.ROUND);
                    arc = (float) radius;
                    boolean predicate = false;
                    // The full sweep is drawn when progress is complete or the radius or track
                    // leaves no room for the gap calculation.
                    if (progress >= 1.0F | arc <= 0.0F | sweepAngle <= 0.0F) {
                        predicate = true;
                    }

                    if (predicate) {
                        drawSweep = sweep;
                    } else {
                        // keep a gap so the rounded caps of an unfinished arc do not touch
                        drawSweep = (float) Math.toDegrees(Math.asin((double) Math.min(1.0F, progressWidth / 2.0F / arc))) * 2.0F;
                        // With progressWidth 20 and arc radius 67, asin(10 / 67) is about 8.6
                        // degrees, so about 17.2 degrees are kept free and a 360 degree track is
                        // capped at 356.4 - 17.2 = 339.2 degrees.
                        drawSweep = Math.min(sweep, Math.max(0.0F, sweepAngle * 0.99F - drawSweep));
                    }

                    canvas.drawArc(arcRect, (float) startAngle, drawSweep, false, bgPaint);
                }
            }

            // The dot sits on the arc at the end angle; the paint is still in stroke style, so
            // drawCircle draws a ring of width dotWidth with radius this.radius less dotInset.
            if (dotWidth != 0.0F && progress <= 1.0F) {
                double angleRad = Math.toRadians((double) endAngle);
                double cos = Math.cos(angleRad);
                angleRad = Math.toRadians((double) endAngle);
                int dotX = (int) ((double) cx + cos * (double) radius);
                int dotY = (int) ((double) cy + Math.sin(angleRad) * (double) radius);
                bgPaint.setStrokeWidth(dotWidth);
                bgPaint.setColor(dotColor);
                bgPaint.setShader(null);
                float dotRadius = this.radius - dotInset;
                canvas.drawCircle((float) dotX, (float) dotY, dotRadius, bgPaint);
            }
        } else {
            // The matrix from onMeasure scales the drawable, whose bounds are its intrinsic size,
            // to fill the view.
            Matrix matrix = drawMatrix;
            if (matrix != null) {
                canvas.concat(matrix);
            }

            Drawable drawable = progressDrawable;
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

    }

    /**
     * Integer.MIN_VALUE is AT_MOST and gives the smaller of the wanted size and the spec size
     * (wanted 48 with limit 30 gives 30). 0 is UNSPECIFIED and gives the wanted size, EXACTLY
     * gives the spec size, and any other mode returns the wanted size.
     */
    public static int measureSize(int defaultSize, int measureSpec) {
        int result;
        label32:
        {
            int specMode = MeasureSpec.getMode(measureSpec);
            int specSize = MeasureSpec.getSize(measureSpec);
            switch (specMode) {
                case Integer.MIN_VALUE:
                    result = Math.min(Math.min(defaultSize, specSize), Integer.MAX_VALUE);
                    break label32;
                case 0:
                    result = Math.min(defaultSize, Integer.MAX_VALUE);
                    break label32;
                case 1073741824:
                    result = specSize;
                    break label32;
            }

            result = defaultSize;
        }

        return result;
    }
}
