/*
 * Draws a horizontal bar cut into equal segments with fixed gaps between them, clipped to a
 * capsule outline. The part of the bar up to a fractional progress is filled in one color and the
 * rest in another. rebuildPaths turns the current size, segment count and progress into three
 * cached paths. onDraw rebuilds those paths whenever the view size differs from the cached size,
 * then fills them inside the clip. setProgress and setSegments change the inputs and request a
 * rebuild and redraw, and a string tag can seed both values at construction.
 */
package stepcounter.pedometer.stepstracker.external.achievement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import stepcounter.pedometer.stepstracker.R;

import codec.StringDecoder;

public class ProgressWithDividerView extends View {
    /**
     * The filled and unfilled parts, each built as one rectangle per segment, except that the
     * segment holding the progress end adds a rectangle to both paths.
     */
    private Path progressPath = new Path();
    private Path remainderPath = new Path();
    private Path clipPath = new Path();
    private Paint fgPaint;
    private Paint clearPaint;
    /**
     * Pixels per dp, used to turn dividerWidth into pixels.
     */
    private final float density;
    private int fgStartColor;
    private int fgEndColor;
    private int bgColor;
    /**
     * The size the paths were last built for; it stays zero until the first build with a non-zero
     * width and height.
     */
    private int viewWidth;
    private int viewHeight;
    private float dividerWidth = 3.6f; // dp
    /**
     * A fraction of the whole bar, not clamped: values above 1 draw every segment as filled, and
     * values at or below 0 draw none filled.
     */
    private float progress = 0.4f;
    private int segments = 4;

    public ProgressWithDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWithDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        fgStartColor = ContextCompat.getColor(context, R.color.ac_progress_divider_fg_start);
        fgEndColor = ContextCompat.getColor(context, R.color.ac_progress_divider_fg_end);
        bgColor = ContextCompat.getColor(context, R.color.ac_progress_divider_bg);
        fgPaint = new Paint();
        fgPaint.setStyle(Paint.Style.FILL);
        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The tag is split on a decoded separator: part one is the segment count, part two the
        // progress. A part that fails to parse keeps its default value, and fewer than two parts
        // leaves both defaults unchanged.
        Object tag = getTag();
        if (tag instanceof String) {
            String[] s = ((String) tag).split(StringDecoder.decode("LA==","testflag"));
            if (s.length >= 2) {
                try {
                    segments = Integer.parseInt(s[0]);
                } catch (Exception ignore) {
                }
                try {
                    progress = Float.parseFloat(s[1]);
                } catch (Exception ignore) {
                }

                // The size is still zero here, so this only posts an invalidate, and the first
                // onDraw builds the paths.
                updateLayout();
            }
        }
    }

    private void updateLayout() {
        rebuildPaths(true, viewWidth, viewHeight);
    }

    /**
     * With a zero width or height, the paths and the cached size are left unchanged, but an
     * invalidate is still posted if asked. onDraw passes false because it is already drawing.
     */
    private void rebuildPaths(boolean needPostInvalidate, int newViewWidth, int newViewHeight) {
        if (newViewWidth != 0 && newViewHeight != 0) {
            // Integer division, so an odd height rounds the radius down: 21 gives 10.
            float edgeRadius = newViewHeight / 2;
            progressPath.reset();
            remainderPath.reset();
            clipPath.reset();
            float dpToPx = density * dividerWidth;
            float sw = (float) newViewWidth;
            float h = (float) newViewHeight;
            // width shared by all segments, dividers excluded
            float w = sw - (segments - 1) * dpToPx;
            // Example: width 300px, density 2, 4 segments. The gap is 7.2px, w is 278.4 and bw is
            // 69.6. Segment i starts at i*(bw+gap), so at 0, 76.8, 153.6 and 230.4.
            float bw = w / (float) segments;
            Path curPath = progressPath;

            for (int i = 0; i < segments; i++) {
                float p1 = (float) i;
                float p2 = (float) (i + 1);
                float p3 = p2 / segments;
                float p4 = p1 / segments;
                float p5 = 0f;
                boolean splited = false;
                // A segment lying wholly after the progress goes to remainderPath, one wholly at
                // or before it goes to progressPath, and the one that straddles it is split.
                if (progress < p4) {
                    curPath = remainderPath;
                    p5 = 0f;
                    splited = false;
                } else if (progress >= p3) {
                    curPath = progressPath;
                    p5 = 0f;
                    splited = false;
                } else {
                    // The fill inside the segment is (progress - p4) * segments * bw, which equals
                    // w * (progress - p4). With the example above and progress 0.4, segment 1
                    // spans 0.25 to 0.5, so p5 = 278.4 * 0.15 = 41.76.
                    p5 = w * (progress - p4);
                    // Keeps at least 1dp of each color in the split segment, so a progress just
                    // past a boundary or just short of the next one still shows both colors.
                    if (p5 < density && progress > p4) {
                        p5 = density;
                    } else if (p5 > bw - density) {
                        p5 = bw - density;
                    }
                    splited = true;
                }

                if (!splited) {
                    p5 = p1 * (bw + dpToPx);
                    curPath.moveTo(p5, 0f);
                    curPath.rLineTo(bw, 0f);
                    curPath.rLineTo(0f, h);
                    curPath.rLineTo(-bw, 0f);
                    curPath.close();
                } else {
                    // the segment holding the progress end is split between both paths
                    float x = p1 * (bw + dpToPx);
                    progressPath.moveTo(x, 0f);
                    progressPath.rLineTo(p5, 0f);
                    progressPath.rLineTo(0f, h);
                    progressPath.rLineTo(-p5, 0f);
                    progressPath.close();
                    remainderPath.moveTo(x + p5, 0f);
                    remainderPath.rLineTo(bw - p5, 0f);
                    remainderPath.rLineTo(0f, h);
                    remainderPath.rLineTo(p5 - bw, 0f);
                    remainderPath.close();
                }

            }

            float strokeSize = edgeRadius * 2;

            // Traces a capsule that starts where the bottom edge meets the left cap. It curves up
            // through the left middle to the top, runs along the top, curves down the right cap,
            // and closes along the bottom. Its height is 2*edgeRadius.
            clipPath.moveTo(edgeRadius, strokeSize);
            clipPath.rCubicTo(0f, 0f, -edgeRadius, 0, -edgeRadius, -edgeRadius);
            clipPath.rCubicTo(0f, 0f, 0, -edgeRadius, edgeRadius, -edgeRadius);
            clipPath.rLineTo(sw - strokeSize, 0f);
            clipPath.rCubicTo(0f, 0f, edgeRadius, 0, edgeRadius, edgeRadius);
            clipPath.rCubicTo(0f, 0f, 0, edgeRadius, -edgeRadius, edgeRadius);
            clipPath.close();

            // The size is stored only after a build, so onDraw keeps retrying until one succeeds.
            this.viewWidth = newViewWidth;
            this.viewHeight = newViewHeight;
        }
        if (needPostInvalidate) {
            postInvalidate();
        }
    }

    /**
     * progress is stored first because setSegments always rebuilds, so one rebuild covers both
     * changes.
     */
    public void setProgress(int seg, float progress) {
        this.progress = progress;
        setSegments(seg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // Rebuilds on the first draw and after any resize.
        if (viewWidth != w || viewHeight != h || viewWidth == 0 || viewHeight == 0) {
            rebuildPaths(false, w, h);
        }
        // save and restore keep the clip limited to this draw.
        canvas.save();
        canvas.clipPath(clipPath);
        // Both paths use the same paint with solid colors. The remainder is skipped when the bar
        // is full, and the progress is skipped when progress is not above 0.
        if (progress < 1.0f) {
            fgPaint.setColor(bgColor);
            canvas.drawPath(remainderPath, fgPaint);
        }

        if (progress > 0) {
            fgPaint.setColor(fgEndColor);
            canvas.drawPath(progressPath, fgPaint);
        }

        canvas.restore();
    }

    public void setSegments(int segments) {
        // bw divides by segments, so at least one segment is required.
        if (segments < 1) {
            segments = 1;
        }
        if (segments != this.segments) {
            this.segments = segments;
        }
        // Rebuilds even when the count is unchanged, so a progress set by setProgress takes
        // effect.
        updateLayout();
    }
}
