/*
 * Draws an animated goal chart for weight plans on a 360 by 320 design grid that onDraw stretches
 * to the view's real size through scaleX and scaleY. drawGoalChart picks one of three layouts from
 * the ordinal of goalType, and each one builds a gradient-stroked main curve, fills the area below
 * it, then adds a highlight band, dashed guides, value bubbles and dots. While animating is true,
 * each layer is shown, faded or scaled by its own progress field, and cancelAnimations resets all
 * of them to 1. The helpers share scratchPath, pathMeasure and several paints, so each caller sets
 * a paint's color or shader just before use and finishes with a shared path before calling the
 * next helper.
 */
package stepcounter.pedometer.stepstracker.foodScan.ui.plan;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BaseInterpolator;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.model.GoalType;

import unnamed.FontManager;
import unnamed.MathUtil;
import unnamed.PhaseUpdateListener;
import unnamed.StringResolver;
import unnamed.Supplier2;
import unnamed.SwitchDispatcher;
import unnamed.UpdateCallback;
import unnamed.Utils;

public final class WeightChartView extends View {

    public static final int defaultState = 0;
    /**
     * onDraw draws nothing at all until this is true and drawEnabled is also true.
     */
    public boolean hasData;
    /**
     * When false, every progress, alpha and scale field below is ignored and each layer is drawn
     * fully.
     */
    public boolean animating;
    /**
     * Built by getLineGradient and reused while cachedGradientKey matches the width asked for.
     */
    public LinearGradient strokeGradient;
    /**
     * Built by drawAreaFill and reused while cachedFillWidth matches the width asked for.
     */
    public LinearGradient fillGradient;
    /**
     * cancelAnimations cancels this set and then clears the reference.
     */
    public AnimatorSet animatorSet;

    public Supplier2 animationEndListener;

    /**
     * drawGoalChart branches on this ordinal: 0 draws drawAltChart, 1 and 2 draw layouts written
     * inline, and any other ordinal draws nothing.
     */
    public GoalType goalType;
    /**
     * Text of the bubble over the start guide; secondaryValue is the text of the goal bubble with
     * the pointer. Both feed bubbleScale, so the two bubbles always shrink their text by the same
     * factor.
     */
    public String primaryValue;
    public String secondaryValue;
    /**
     * Label under the goal guide in ordinals 0 and 2; ordinal 1 draws rightTitle there.
     */
    public String unitText;
    /**
     * Drawn under the start guide in every layout.
     */
    public final String leftTitle;
    /**
     * Drawn by drawFooterText in ordinals 0 and 1 only.
     */
    public final String footerText;
    /**
     * Drawn inside the highlight band, shrunk by fitTitleScale when it is wider than the band.
     */
    public final String centerTitle;
    public final String rightTitle;
    /**
     * Toggled through setIsDraw; while false, onDraw skips all chart drawing.
     */
    public boolean drawEnabled;
    /**
     * Alpha of the whole chart layer in onDraw, read only while animating and below 1.
     */
    public float chartAlpha;
    /**
     * Reveal fraction of the background curve and its fill in ordinals 0 and 1.
     */
    public float lineProgress;
    /**
     * Fade of the footer text.
     */
    public float labelAlpha;
    /**
     * Fade of the dashed baseline in drawAltChart; it is read only in the animating branch.
     */
    public float guideAlpha;
    /**
     * Shared reveal fraction of the main curve, its tail and its area fill, so the fill follows
     * the tip of the line.
     */
    public float drawProgress;
    /**
     * Fade of the start guide and its title.
     */
    public float pointAlpha;
    /**
     * valueAlpha and valueScale fade and scale the start bubble about its anchor.
     */
    public float valueAlpha;
    public float valueScale;
    /**
     * markerAlpha and markerScale control the goal bubble, its stem, guide and label, and the goal
     * dot.
     */
    public float markerAlpha;
    public float markerScale;
    /**
     * dotAlpha and dotScale control the highlight band, the center title and the small dot on the
     * band's right edge.
     */
    public float dotAlpha;
    public float dotScale;
    /**
     * Shared by scalePathToRange, copyPartialPath, pathXAtFraction and the reveal code; each use
     * calls setPath first, so no measurement carries over from one call to the next.
     */
    public final PathMeasure pathMeasure;
    public final int primaryColor;
    public final int accentColor;
    public final int mutedColor;
    /**
     * Fixed packed colors used only as gradient stops; pinkColor appears in both gradients,
     * yellowColor only in the stroke gradient and orangeColor only in the fill gradient.
     */
    public final int pinkColor;
    public final int yellowColor;
    public final int orangeColor;
    /**
     * The main curve's stroke; its shader is set before each curve draw and cleared right after.
     */
    public final Paint linePaint;
    /**
     * Strokes the background curve in ordinals 0 and 1.
     */
    public final Paint lineShadowPaint;
    /**
     * Its color is rewritten before every use, and drawDashedVertical swaps its dash effect for
     * the length of one draw.
     */
    public final Paint guidePaint;
    public final Paint bubblePaint;
    /**
     * Bubble text; measureFitScale measures with this paint so the fit matches what is drawn.
     */
    public final Paint topTextPaint;
    /**
     * Draws leftTitle; its color is rewritten on every frame in both the faded and the full
     * branch.
     */
    public final Paint unitTextPaint;
    public final Paint accentTextPaint;
    public final Paint centerTextPaint;
    /**
     * Shared by drawAreaFill and drawHighlightBand; each sets its own shader and alpha 255 and
     * then clears the shader, so the alpha of 128 set in the constructor never reaches the screen.
     */
    public final Paint areaPaint;
    public final Path areaPath;
    /**
     * dotFillPaint and dotStrokePaint together make the large goal dot in drawDot; dotPaint draws
     * the small dot at the band edge.
     */
    public final Paint dotFillPaint;
    public final Paint dotStrokePaint;
    public final Paint dotPaint;
    /**
     * Strokes the straight tail from goalX to the right edge of the view.
     */
    public final Paint markerPaint;
    /**
     * drawMarkerStem reads only the stroke width and color of this paint and of
     * markerStrokeGreenPaint, then fills a rectangle with markerFillPaint.
     */
    public final Paint markerStrokePaint;
    public final Paint markerStrokeGreenPaint;
    /**
     * Dashed horizontal baseline in drawAltChart.
     */
    public final Paint dashedLinePaint;
    /**
     * Fills the region between the background curve and its baseline.
     */
    public final Paint chartFillPaint;
    public final Paint axisTextPaint;
    /**
     * Every hard-coded coordinate in the drawing code is a point on this 360 by 320 grid,
     * multiplied by scaleX or scaleY.
     */
    public final float designWidth;
    public final float designHeight;
    /**
     * The main curve, rebuilt on each frame.
     */
    public final Path linePath;
    public final Path secondLinePath;
    /**
     * Short-lived path for clip rectangles, fill regions, bubble pointers and dashed guides;
     * whatever it holds is lost at the next helper call.
     */
    public final Path scratchPath;
    /**
     * Receives partial copies of a curve from copyPartialPath.
     */
    public final Path clipPath;
    public final RectF bubbleRect;
    public final RectF markerRect;
    public final Paint markerFillPaint;
    /**
     * A sentinel of -1 never equals a real view width, so the first getLineGradient call always
     * builds the gradient.
     */
    public float cachedGradientKey;
    public float cachedFillWidth;
    /**
     * Output of PathMeasure.getPosTan; only the x in index 0 is read.
     */
    public final float[] posTan;
    /**
     * Used only by scalePathToRange.
     */
    public final Matrix scaleMatrix;
    /**
     * Set on each onDraw from the view size; both stay 1 until the first draw.
     */
    public float scaleX;
    public float scaleY;

    public WeightChartView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Layer type 1 is the software layer type, so all of this view's drawing runs on the
        // software canvas.
        setLayerType(1, null);
        this.goalType = GoalType.LOSE_WEIGHT;
        this.primaryValue = "";
        this.secondaryValue = "";
        this.unitText = "";
        // Calling getClass on each looked-up string or typeface is a non-null check that throws
        // here, during construction, rather than later in onDraw.
        String leftTitleText = context.getString(2131887288);
        leftTitleText.getClass();
        this.leftTitle = leftTitleText;
        String footer = context.getString(2131887223);
        footer.getClass();
        this.footerText = footer;
        String centerTitleText = context.getString(2131887593);
        centerTitleText.getClass();
        this.centerTitle = centerTitleText;
        String rightTitleText = context.getString(2131886670);
        rightTitleText.getClass();
        this.rightTitle = rightTitleText;
        // Every animation field starts at 1, so a view that never animates draws each layer fully.
        this.drawEnabled = true;
        this.chartAlpha = 1.0f;
        this.lineProgress = 1.0f;
        this.labelAlpha = 1.0f;
        this.guideAlpha = 1.0f;
        this.drawProgress = 1.0f;
        this.pointAlpha = 1.0f;
        this.valueAlpha = 1.0f;
        this.valueScale = 1.0f;
        this.markerAlpha = 1.0f;
        this.markerScale = 1.0f;
        this.dotAlpha = 1.0f;
        this.dotScale = 1.0f;
        this.pathMeasure = new PathMeasure();
        this.primaryColor = context.getColor(R.color.color_eb511a);
        this.accentColor = context.getColor(R.color.color_0fa94f);
        this.mutedColor = context.getColor(R.color.color_888888);
        // Fixed packed ARGB ints, unlike the three colors above that come from resources.
        this.pinkColor = -1033422;
        this.yellowColor = -6912;
        this.orangeColor = -28672;
        Typeface fredokaMedium = FontManager.getInstance().getTitleTypeface(context);
        fredokaMedium.getClass();
        Typeface quicksandMedium = FontManager.getInstance().getBodyTypeface(context);
        quicksandMedium.getClass();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; every paint in this constructor is created with it.
        Paint line = new Paint(1);
        line.setStyle(Paint.Style.STROKE);
        // Sizes are turned into pixels once, here, using the display density at construction.
        line.setStrokeWidth(dpToPx(6.0f));
        line.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint = line;
        Paint lineShadow = new Paint(1);
        lineShadow.setStyle(Paint.Style.STROKE);
        lineShadow.setStrokeWidth(dpToPx(3.0f));
        lineShadow.setColor(1434484864);
        lineShadow.setStrokeCap(Paint.Cap.ROUND);
        this.lineShadowPaint = lineShadow;
        Paint guide = new Paint(1);
        guide.setStyle(Paint.Style.STROKE);
        guide.setStrokeWidth(dpToPx(1.0f));
        // Dashes and gaps of 6dp each; drawDashedVertical replaces this effect while it draws.
        guide.setPathEffect(new DashPathEffect(new float[]{dpToPx(6.0f), dpToPx(6.0f)}, 0.0f));
        this.guidePaint = guide;
        Paint bubble = new Paint(1);
        bubble.setStyle(Paint.Style.FILL);
        this.bubblePaint = bubble;
        Paint topText = new Paint(1);
        topText.setTypeface(fredokaMedium);
        topText.setTextSize(dpToPx(16.0f));
        topText.setColor(-1);
        topText.setTextAlign(Paint.Align.CENTER);
        this.topTextPaint = topText;
        Paint unitTextStyle = new Paint(1);
        unitTextStyle.setTypeface(quicksandMedium);
        unitTextStyle.setTextSize(dpToPx(14.0f));
        unitTextStyle.setTextAlign(Paint.Align.CENTER);
        this.unitTextPaint = unitTextStyle;
        Paint accentText = new Paint(1);
        accentText.setTypeface(fredokaMedium);
        accentText.setTextSize(dpToPx(14.0f));
        accentText.setColor(this.accentColor);
        accentText.setTextAlign(Paint.Align.CENTER);
        this.accentTextPaint = accentText;
        Paint centerText = new Paint(1);
        centerText.setTypeface(quicksandMedium);
        centerText.setTextSize(dpToPx(14.0f));
        centerText.setColor(this.accentColor);
        centerText.setTextAlign(Paint.Align.CENTER);
        this.centerTextPaint = centerText;
        Paint area = new Paint(1);
        area.setStyle(Paint.Style.FILL);
        area.setAlpha(128);
        this.areaPaint = area;
        this.areaPath = new Path();
        Paint unusedDash = new Paint(1);
        unusedDash.setStyle(Paint.Style.STROKE);
        unusedDash.setStrokeWidth(dpToPx(1.0f));
        unusedDash.setPathEffect(new DashPathEffect(new float[]{dpToPx(6.0f), dpToPx(6.0f)}, 0.0f));
        unusedDash.setColor(1611639119);
        Paint dotFill = new Paint(1);
        dotFill.setStyle(Paint.Style.FILL);
        dotFill.setColor(this.accentColor);
        this.dotFillPaint = dotFill;
        Paint dotStroke = new Paint(1);
        dotStroke.setStyle(Paint.Style.STROKE);
        dotStroke.setStrokeWidth(dpToPx(3.0f));
        dotStroke.setColor(-1);
        this.dotStrokePaint = dotStroke;
        Paint dot = new Paint(1);
        dot.setStyle(Paint.Style.FILL);
        dot.setColor(this.accentColor);
        this.dotPaint = dot;
        Paint marker = new Paint(1);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(dpToPx(6.0f));
        marker.setColor(this.accentColor);
        marker.setStrokeCap(Paint.Cap.ROUND);
        this.markerPaint = marker;
        Paint markerStroke = new Paint(1);
        markerStroke.setStyle(Paint.Style.STROKE);
        markerStroke.setStrokeWidth(dpToPx(1.5f));
        markerStroke.setColor(this.accentColor);
        this.markerStrokePaint = markerStroke;
        Paint markerStrokeGreen = new Paint(1);
        markerStrokeGreen.setStyle(Paint.Style.STROKE);
        markerStrokeGreen.setStrokeWidth(dpToPx(1.5f));
        markerStrokeGreen.setColor(Color.argb(107, 15, 169, 79));
        this.markerStrokeGreenPaint = markerStrokeGreen;
        Paint dashedLine = new Paint(1);
        dashedLine.setStyle(Paint.Style.STROKE);
        dashedLine.setStrokeWidth(dpToPx(1.0f));
        dashedLine.setColor(-14013904);
        dashedLine.setPathEffect(new DashPathEffect(new float[]{dpToPx(6.0f), dpToPx(6.0f)}, 0.0f));
        this.dashedLinePaint = dashedLine;
        Paint chartFill = new Paint(1);
        chartFill.setStyle(Paint.Style.FILL);
        chartFill.setColor(-14935010);
        this.chartFillPaint = chartFill;
        Paint axisText = new Paint(1);
        axisText.setTypeface(quicksandMedium);
        axisText.setTextSize(dpToPx(14.0f));
        axisText.setColor(-11974060);
        axisText.setTextAlign(Paint.Align.LEFT);
        this.axisTextPaint = axisText;
        // The design grid; onDraw divides the real size by these two values to get scaleX and
        // scaleY.
        this.designWidth = 360.0f;
        this.designHeight = 320.0f;
        this.linePath = new Path();
        this.secondLinePath = new Path();
        this.scratchPath = new Path();
        this.clipPath = new Path();
        this.bubbleRect = new RectF();
        this.markerRect = new RectF();
        Paint markerFill = new Paint(1);
        markerFill.setStyle(Paint.Style.FILL);
        this.markerFillPaint = markerFill;
        // Both caches start invalid so that the first call to each gradient builder creates its
        // gradient.
        this.cachedGradientKey = -1.0f;
        this.cachedFillWidth = -1.0f;
        this.posTan = new float[2];
        this.scaleMatrix = new Matrix();
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
    }

    public WeightChartView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WeightChartView(Context context) {
        this(context, null, 0);
    }

    /**
     * Height of the bubble's triangular pointer; getPointerW is half of the pointer's base width.
     */
    private final float getPointerH() {
        return dpToPx(5.0f);
    }

    private final float getPointerW() {
        return dpToPx(6.0f);
    }

    /**
     * Moves a design y up by 22 and scales it, so 114 maps to 92 times scaleY and 36 maps to 14
     * times scaleY; animatedLinearYOffset uses the same formula, so the animated and static
     * branches build the same curve.
     */
    public static final float linearYOffset(WeightChartView view, float value) {
        return ((value - 114.0f) + 92.0f) * view.scaleY;
    }

    public static final float animatedLinearYOffset(WeightChartView view, float value) {
        return ((value - 114.0f) + 92.0f) * view.scaleY;
    }

    /**
     * Passes the design y to Utils.lerp with the fixed arguments 102, 0.809 and 102 and scales the
     * result; animatedCurvedYOffset uses exactly the same arguments.
     */
    public static final float curvedYOffset(WeightChartView view, float value) {
        return Utils.lerp(value, 102.0f, 0.809f, 102.0f) * view.scaleY;
    }

    public static final float animatedCurvedYOffset(WeightChartView view, float value) {
        return Utils.lerp(value, 102.0f, 0.809f, 102.0f) * view.scaleY;
    }

    // Animator running from 0 to 1 that reports each frame to the given callback.
    public static final ValueAnimator createAnimator(long startDelay, long duration, BaseInterpolator interpolator, UpdateCallback listener) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        valueAnimator.setStartDelay(startDelay);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new PhaseUpdateListener(listener, 14));
        return valueAnimator;
    }

    // Copies the first 90% of the path and stretches it horizontally so it ends at endX.
    public final void scalePathToRange(Path path, float startX, float endX, Path paintX) {
        paintX.reset();
        // The target was reset above, so a zero-length source leaves the target empty.
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        if (length > 0.0f) {
            pathMeasure.getSegment(0.0f, length * 0.9f, paintX, true);
            // X at 90% of the path's length, measured from startX; the segment was already copied
            // from this same path, so re-measuring it does no harm.
            float lastPointX = pathXAtFraction(path, 0.9f) - startX;
            // If the cut point is at or left of startX the copy keeps its original width, because
            // the scale factor would be infinite or negative.
            if (lastPointX > 0.0f) {
                scaleMatrix.reset();
                // Moves startX to the origin, scales, then moves back, so startX stays fixed while
                // the cut end lands on endX; for example startX 65, cut end 305 and endX 360 give
                // a factor of 295 over 240, about 1.23.
                scaleMatrix.postTranslate(-startX, 0.0f);
                scaleMatrix.postScale((endX - startX) / lastPointX, 1.0f);
                scaleMatrix.postTranslate(startX, 0.0f);
                paintX.transform(scaleMatrix);
            }
        }
    }

    /**
     * The room is the 66dp bubble width minus 8dp of padding, 58dp in all. At density 2 that is
     * 116px, so a 145px string gets 0.8, while text that fits gets 1 and is never enlarged.
     */
    public final float measureFitScale(String str) {
        float availableWidth = dpToPx(66.0f) - dpToPx(8.0f);
        float textWidth = topTextPaint.measureText(str);
        return textWidth <= availableWidth ? 1.0f : availableWidth / textWidth;
    }

    /**
     * Same fit rule for the center title inside a band of segmentWidth, minus 8dp; a band too
     * narrow to leave positive room returns 1, so the title is then drawn unscaled.
     */
    public final float fitTitleScale(float segmentWidth) {
        float availableWidth = segmentWidth - dpToPx(8.0f);
        if (availableWidth <= 0.0f) {
            return 1.0f;
        }
        float textWidth = centerTextPaint.measureText(centerTitle);
        return textWidth <= availableWidth ? 1.0f : availableWidth / textWidth;
    }

    /**
     * Passes the set to StringResolver.cancelAll and drops it; the progress fields are reset to 1,
     * followed by a redraw, only if animating was true, otherwise they are left as they are.
     */
    public final void cancelAnimations() {
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            StringResolver.cancelAll(animatorSet);
        }
        this.animatorSet = null;
        if (this.animating) {
            this.animating = false;
            this.chartAlpha = 1.0f;
            this.lineProgress = 1.0f;
            this.labelAlpha = 1.0f;
            this.guideAlpha = 1.0f;
            this.drawProgress = 1.0f;
            this.pointAlpha = 1.0f;
            this.valueAlpha = 1.0f;
            this.valueScale = 1.0f;
            this.markerAlpha = 1.0f;
            this.markerScale = 1.0f;
            this.dotAlpha = 1.0f;
            this.dotScale = 1.0f;
            invalidate();
        }
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 6dp at density 3 returns 18px; the display metrics
     * are read again on every call.
     */
    public final float dpToPx(float value) {
        return TypedValue.applyDimension(1, value, getResources().getDisplayMetrics());
    }

    /**
     * Draws upward from startY to the smaller endY and returns on a zero or negative length. The
     * dash length is set so the line holds a whole number of dash and gap pairs: 100px with 12px
     * dashes gives 4 pairs and dashes of 12.5px. Lines shorter than one pair still get one pair,
     * each half the length. The paint's own effect is put back afterwards.
     */
    public final void drawDashedVertical(Canvas canvas, float x, float startY, float endY) {
        float length = startY - endY;
        if (length <= 0.0f) {
            return;
        }
        int segments = (int) (length / (dpToPx(6.0f) * 2.0f));
        float segmentLength = length / ((segments < 1 ? 1 : segments) * 2.0f);
        PathEffect originalEffect = guidePaint.getPathEffect();
        guidePaint.setPathEffect(new DashPathEffect(new float[]{segmentLength, segmentLength}, 0.0f));
        scratchPath.reset();
        scratchPath.moveTo(x, startY);
        scratchPath.lineTo(x, endY);
        canvas.drawPath(scratchPath, guidePaint);
        guidePaint.setPathEffect(originalEffect);
    }

    /**
     * Draws a 66 by 36dp rounded box, corner radius 12dp, centered on x. With isTop the box sits
     * above y, otherwise below it; with drawPointer the box moves away by the pointer height and a
     * triangle is drawn whose tip lands exactly on y.
     */
    public final void drawValueBubble(Canvas canvas, float x, float y, String text, int color, boolean isTop, boolean drawPointer, float textScale) {
        float w = dpToPx(66.0f);
        float h = dpToPx(36.0f);
        float r = dpToPx(12.0f);
        float halfW = w / 2.0f;
        float left = x - halfW;
        float right = halfW + x;
        float top;
        float bottom;
        if (isTop) {
            if (drawPointer) {
                y -= getPointerH();
            }
            top = y - h;
            bottom = y;
        } else {
            if (drawPointer) {
                y += getPointerH();
            }
            top = y;
            bottom = h + y;
        }
        bubblePaint.setColor(color);
        bubbleRect.set(left, top, right, bottom);
        canvas.drawRoundRect(bubbleRect, r, r, bubblePaint);
        if (drawPointer) {
            float overlap = dpToPx(1.0f);
            scratchPath.reset();
            if (isTop) {
                // The pointer's base starts 1dp inside the box so that no seam shows between the
                // box and the triangle.
                float baseY = bottom - overlap;
                scratchPath.moveTo(x - getPointerW(), baseY);
                scratchPath.lineTo(x, getPointerH() + bottom);
                scratchPath.lineTo(getPointerW() + x, baseY);
            } else {
                float baseY = overlap + top;
                scratchPath.moveTo(x - getPointerW(), baseY);
                scratchPath.lineTo(x, top - getPointerH());
                scratchPath.lineTo(getPointerW() + x, baseY);
            }
            scratchPath.close();
            canvas.drawPath(scratchPath, bubblePaint);
        }
        float centerY = (top + bottom) / 2.0f;
        // Ascent is negative, so subtracting half of ascent plus descent from the box's center
        // puts the text's visual middle on that center.
        float baseline = centerY - (topTextPaint.descent() + topTextPaint.ascent()) / 2.0f;
        // The text is shrunk about the box's center; a scale of 1 or more draws it unscaled.
        if (textScale < 1.0f) {
            canvas.save();
            canvas.scale(textScale, textScale, x, centerY);
            canvas.drawText(text, x, baseline, topTextPaint);
            canvas.restore();
        } else {
            canvas.drawText(text, x, baseline, topTextPaint);
        }
    }

    /**
     * The rectangle starts one pointer height above startY, which is the bubble's bottom edge when
     * startY is the pointer tip given to drawValueBubble, and runs down to endY at the stroke's
     * width.
     */
    public final void drawMarkerStem(Canvas canvas, float x, float startY, float endY, Paint stroke) {
        float halfW = stroke.getStrokeWidth() / 2.0f;
        markerRect.set(x - halfW, startY - getPointerH(), x + halfW, endY);
        markerFillPaint.setColor(stroke.getColor());
        canvas.drawRect(markerRect, markerFillPaint);
    }

    /**
     * Each layout draws in a fixed order: background curve, footer, main curve and tail, area
     * fill, band with title and edge dot, start guide, start bubble, then goal bubble, stem,
     * guide, label and dot. Later layers cover earlier ones.
     */
    public final void drawGoalChart(Canvas canvas, float width, float height) {
        int switchResult = goalType.ordinal();
        if (switchResult == 0) {
            drawAltChart(canvas, width, height);
            return;
        }
        if (switchResult == 1) {
            // Ordinal 1 layout: the goal line lies at design y 106 and the goal x at 249; the band
            // spans 91 design units to the right of the goal.
            float startLabelX = 48.0f * this.scaleX;
            float goalX = 249.0f * this.scaleX;
            float labelTop = 278.0f * this.scaleY;
            float labelBaseline = 300.0f * this.scaleY;
            boolean isAnimating = this.animating;
            float goalY = 106.0f * this.scaleY;
            float bandRight = 91.0f * this.scaleX + goalX;
            // This pattern repeats for each layer: it is drawn when not animating, or when
            // animating and its progress is above 0.
            if (!isAnimating || this.lineProgress > 0.0f) {
                if (isAnimating) {
                    float viewWidth = getWidth();
                    secondLinePath.reset();
                    secondLinePath.moveTo(this.scaleX * 65.0f, animatedCurvedYOffset(this, 102.0f));
                    secondLinePath.cubicTo(153.0f * this.scaleX, animatedCurvedYOffset(this, 102.0f), 149.0f * this.scaleX, animatedCurvedYOffset(this, 125.5f),
                            200.0f * this.scaleX, animatedCurvedYOffset(this, 125.5f));
                    secondLinePath.cubicTo(251.0f * this.scaleX, animatedCurvedYOffset(this, 125.5f), 323.0f * this.scaleX, animatedCurvedYOffset(this, 70.5f),
                            360.0f * this.scaleX, animatedCurvedYOffset(this, 13.0f));
                    if (this.lineProgress > 0.0f) {
                        canvas.save();
                        scratchPath.reset();
                        // The fill is limited to the part right of goalX and above the goal line,
                        // and then also to the left of the curve's reveal point.
                        scratchPath.addRect(goalX, 0.0f, viewWidth, goalY, Path.Direction.CW);
                        canvas.clipPath(scratchPath);
                        float progress = this.lineProgress;
                        // At full progress the clip covers the whole width; otherwise it ends at
                        // the x reached after that fraction of the curve's length.
                        canvas.clipRect(0.0f, 0.0f, progress >= 1.0f ? viewWidth : pathXAtFraction(secondLinePath, progress), goalY);
                        scratchPath.reset();
                        // Rebuilds the same curve in scratchPath and closes it down to the goal
                        // line to form the filled region.
                        scratchPath.moveTo(this.scaleX * 65.0f, animatedCurvedYOffset(this, 102.0f));
                        scratchPath.cubicTo(153.0f * this.scaleX, animatedCurvedYOffset(this, 102.0f), 149.0f * this.scaleX, animatedCurvedYOffset(this, 125.5f),
                                200.0f * this.scaleX, animatedCurvedYOffset(this, 125.5f));
                        scratchPath.cubicTo(251.0f * this.scaleX, animatedCurvedYOffset(this, 125.5f), 323.0f * this.scaleX, animatedCurvedYOffset(this, 70.5f),
                                360.0f * this.scaleX, animatedCurvedYOffset(this, 13.0f));
                        scratchPath.lineTo(this.scaleX * 360.0f, goalY);
                        scratchPath.lineTo(this.scaleX * 65.0f, goalY);
                        scratchPath.close();
                        canvas.drawPath(scratchPath, chartFillPaint);
                        canvas.restore();
                    }
                    float progress = this.lineProgress;
                    if (progress < 1.0f) {
                        // Draws only the first lineProgress fraction of the background curve's
                        // length.
                        copyPartialPath(secondLinePath, progress, clipPath);
                        canvas.drawPath(clipPath, lineShadowPaint);
                    } else {
                        canvas.drawPath(secondLinePath, lineShadowPaint);
                    }
                } else {
                    // Static branch: same fill with no reveal clip; secondLinePath is built after
                    // the fill, because the fill reused scratchPath, and is stroked on top.
                    float viewWidth = getWidth();
                    canvas.save();
                    scratchPath.reset();
                    scratchPath.addRect(goalX, 0.0f, viewWidth, goalY, Path.Direction.CW);
                    canvas.clipPath(scratchPath);
                    scratchPath.reset();
                    scratchPath.moveTo(this.scaleX * 65.0f, curvedYOffset(this, 102.0f));
                    scratchPath.cubicTo(153.0f * this.scaleX, curvedYOffset(this, 102.0f), 149.0f * this.scaleX, curvedYOffset(this, 125.5f),
                            200.0f * this.scaleX, curvedYOffset(this, 125.5f));
                    scratchPath.cubicTo(251.0f * this.scaleX, curvedYOffset(this, 125.5f), 323.0f * this.scaleX, curvedYOffset(this, 70.5f),
                            360.0f * this.scaleX, curvedYOffset(this, 13.0f));
                    scratchPath.lineTo(this.scaleX * 360.0f, goalY);
                    scratchPath.lineTo(this.scaleX * 65.0f, goalY);
                    scratchPath.close();
                    canvas.drawPath(scratchPath, chartFillPaint);
                    canvas.restore();
                    secondLinePath.reset();
                    secondLinePath.moveTo(this.scaleX * 65.0f, curvedYOffset(this, 102.0f));
                    secondLinePath.cubicTo(153.0f * this.scaleX, curvedYOffset(this, 102.0f), 149.0f * this.scaleX, curvedYOffset(this, 125.5f),
                            200.0f * this.scaleX, curvedYOffset(this, 125.5f));
                    secondLinePath.cubicTo(251.0f * this.scaleX, curvedYOffset(this, 125.5f), 323.0f * this.scaleX, curvedYOffset(this, 70.5f),
                            360.0f * this.scaleX, curvedYOffset(this, 13.0f));
                    canvas.drawPath(secondLinePath, lineShadowPaint);
                }
            }
            if (!isAnimating || this.labelAlpha > 0.0f) {
                if (isAnimating && this.labelAlpha < 1.0f) {
                    int alpha = axisTextPaint.getAlpha();
                    // The footer fade multiplies the paint's own alpha and restores it afterwards,
                    // so the next frame starts from the full alpha again.
                    axisTextPaint.setAlpha((int) (alpha * this.labelAlpha));
                    // The paint aligns left, so subtracting the measured width right-aligns the
                    // footer at design x 336; its top edge sits at design y 2.
                    drawFooterText(canvas, 336.0f * this.scaleX - axisTextPaint.measureText(footerText), this.scaleY * 2.0f);
                    axisTextPaint.setAlpha(alpha);
                } else {
                    drawFooterText(canvas, 336.0f * this.scaleX - axisTextPaint.measureText(footerText), this.scaleY * 2.0f);
                }
            }
            linePath.reset();
            // The main curve runs from the left edge at design y 100 to the goal point, where the
            // straight tail takes over.
            linePath.moveTo(-2.0f * this.scaleX, this.scaleY * 100.0f);
            linePath.cubicTo(44.8f * this.scaleX, 100.2f * this.scaleY, 59.5f * this.scaleX, 132.0f * this.scaleY, 120.5f * this.scaleX, 100.0f * this.scaleY);
            float curveEndY = 106.0f * this.scaleY;
            linePath.cubicTo(181.5f * this.scaleX, 68.0f * this.scaleY, 192.5f * this.scaleX, curveEndY, goalX, curveEndY);
            linePaint.setShader(getLineGradient(width));
            // drawProgress spans the curve and the tail as one length, with curveShare as the
            // curve's part. Curve 300px and tail 100px give 0.75, so progress 0.6 draws 80% of the
            // curve, and progress 0.9 draws the whole curve plus 60px of tail.
            if (isAnimating && this.drawProgress < 1.0f) {
                pathMeasure.setPath(linePath, false);
                float length = pathMeasure.getLength();
                float tailLength = width - goalX;
                float curveShare = length / (length + tailLength);
                float progress = this.drawProgress;
                if (progress <= curveShare) {
                    copyPartialPath(linePath, progress / curveShare, clipPath);
                    canvas.drawPath(clipPath, linePaint);
                } else {
                    canvas.drawPath(linePath, linePaint);
                    // The tail uses markerPaint, a solid color, not the gradient shader.
                    canvas.drawLine(goalX, goalY, (this.drawProgress - curveShare) / (1.0f - curveShare) * tailLength + goalX, goalY, markerPaint);
                }
            } else {
                canvas.drawPath(linePath, linePaint);
                canvas.drawLine(goalX, goalY, width, goalY, markerPaint);
            }
            linePaint.setShader(null);
            if (!isAnimating || this.drawProgress > 0.0f) {
                if (isAnimating && this.drawProgress < 1.0f) {
                    pathMeasure.setPath(linePath, false);
                    float length = pathMeasure.getLength();
                    float tailLength = width - goalX;
                    float curveShare = length / (length + tailLength);
                    float progress = this.drawProgress;
                    float revealX;
                    // The reveal x follows the same split as the line: a point on the curve while
                    // within curveShare, otherwise a point along the tail.
                    if (progress <= curveShare) {
                        pathMeasure.getPosTan(progress / curveShare * length, posTan, null);
                        revealX = posTan[0];
                    } else {
                        revealX = (progress - curveShare) / (1.0f - curveShare) * tailLength + goalX;
                    }
                    canvas.save();
                    canvas.clipRect(0.0f, 0.0f, revealX, height);
                    // The fill runs down to the full design height; the curve's start y and the
                    // goal y set where the vertical fade begins.
                    drawAreaFill(canvas, linePath, width, designHeight * this.scaleY, 100.0f * this.scaleY, goalY);
                    canvas.restore();
                } else {
                    drawAreaFill(canvas, linePath, width, designHeight * this.scaleY, 100.0f * this.scaleY, goalY);
                }
            }
            if (!isAnimating || this.dotAlpha > 0.0f) {
                // The band spans from goalX to bandRight; the title is centered in it, its text
                // top 16dp below the goal line, since subtracting ascent moves from top to
                // baseline.
                float titleScale = fitTitleScale(bandRight - goalX);
                float titleX = (goalX + bandRight) / 2.0f;
                float titleY = dpToPx(16.0f) + goalY - centerTextPaint.ascent();
                if (isAnimating && this.dotAlpha < 1.0f) {
                    // One layer fades the band and the title together, so their overlap blends as
                    // a single image.
                    int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.dotAlpha * 255.0f));
                    drawHighlightBand(canvas, goalX, goalY, bandRight, labelTop);
                    drawCenterTitle(canvas, titleX, titleY, titleScale);
                    canvas.restoreToCount(layer);
                } else {
                    drawHighlightBand(canvas, goalX, goalY, bandRight, labelTop);
                    drawCenterTitle(canvas, titleX, titleY, titleScale);
                }
                if (isAnimating && (this.dotScale < 1.0f || this.dotAlpha < 1.0f)) {
                    canvas.save();
                    // The edge dot is scaled about its own center so that it grows in place.
                    canvas.scale(this.dotScale, this.dotScale, bandRight, goalY);
                    int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.dotAlpha * 255.0f));
                    canvas.drawCircle(bandRight, goalY, dpToPx(6.0f), dotPaint);
                    canvas.restoreToCount(layer);
                    canvas.restore();
                } else {
                    canvas.drawCircle(bandRight, goalY, dpToPx(6.0f), dotPaint);
                }
            }
            if (!isAnimating || this.pointAlpha > 0.0f) {
                float startLineTop = 100.0f * this.scaleY;
                // While fading, both the guide and the title get alpha from pointAlpha; the static
                // branch sets fixed colors instead.
                if (isAnimating && this.pointAlpha < 1.0f) {
                    float alpha = this.pointAlpha;
                    guidePaint.setColor(Color.argb((int) (alpha * 128.0f), 235, 81, 26));
                    drawDashedVertical(canvas, startLabelX, labelTop, startLineTop);
                    unitTextPaint.setColor(Color.argb((int) (255.0f * alpha), Color.red(mutedColor), Color.green(mutedColor), Color.blue(mutedColor)));
                    canvas.drawText(leftTitle, startLabelX, labelBaseline, unitTextPaint);
                } else {
                    guidePaint.setColor(-2132061926);
                    drawDashedVertical(canvas, startLabelX, labelTop, startLineTop);
                    unitTextPaint.setColor(mutedColor);
                    canvas.drawText(leftTitle, startLabelX, labelBaseline, unitTextPaint);
                }
            }
            // The smaller of the two fit scales is used, so both bubbles show their text at the
            // same size.
            float bubbleScale = Math.min(measureFitScale(this.primaryValue), measureFitScale(this.secondaryValue));
            if (!isAnimating || this.valueAlpha > 0.0f) {
                // The start bubble sits above this y with no pointer, its top edge at design y 90.
                float bubbleY = 90.0f * this.scaleY + dpToPx(36.0f);
                if (isAnimating && (this.valueAlpha < 1.0f || this.valueScale < 1.0f)) {
                    canvas.save();
                    canvas.scale(this.valueScale, this.valueScale, startLabelX, bubbleY);
                    int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.valueAlpha * 255.0f));
                    drawValueBubble(canvas, startLabelX, bubbleY, primaryValue, primaryColor, true, false, bubbleScale);
                    canvas.restoreToCount(layer);
                    canvas.restore();
                } else {
                    drawValueBubble(canvas, startLabelX, bubbleY, primaryValue, primaryColor, true, false, bubbleScale);
                }
            }
            float footerTop = 34.0f * this.scaleY;
            float footerBottom = dpToPx(36.0f) + footerTop;
            // Adding the pointer height here cancels the shift in drawValueBubble, so the goal
            // bubble's top sits at design y 34 and its pointer tip 5dp below its bottom.
            float goalBubbleY = dpToPx(5.0f) + footerBottom;
            if (!isAnimating || this.markerAlpha > 0.0f) {
                // While animating, the bubble is scaled about its anchor, the stem, guide and
                // label only fade, and the dot is scaled about its own center, each in its own
                // layer.
                if (isAnimating && (this.markerAlpha < 1.0f || this.markerScale < 1.0f)) {
                    canvas.save();
                    canvas.scale(this.markerScale, this.markerScale, goalX, goalBubbleY);
                    int bubbleLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
                    drawValueBubble(canvas, goalX, goalBubbleY, secondaryValue, accentColor, true, true, bubbleScale);
                    canvas.restoreToCount(bubbleLayer);
                    canvas.restore();
                    int stemLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
                    // This layout draws the stem with markerStrokeGreenPaint; the other two use
                    // markerStrokePaint.
                    drawMarkerStem(canvas, goalX, goalBubbleY, goalY - dpToPx(13.0f), markerStrokeGreenPaint);
                    guidePaint.setColor(accentColor);
                    // The goal guide stops 10dp below the goal line, the radius of the goal dot,
                    // so it meets the dot's edge.
                    drawDashedVertical(canvas, goalX, labelTop, dpToPx(10.0f) + goalY);
                    canvas.drawText(rightTitle, goalX, labelBaseline, accentTextPaint);
                    canvas.restoreToCount(stemLayer);
                    canvas.save();
                    canvas.scale(this.markerScale, this.markerScale, goalX, goalY);
                    int dotLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
                    drawDot(canvas, goalX, goalY);
                    canvas.restoreToCount(dotLayer);
                    canvas.restore();
                    return;
                }
                drawValueBubble(canvas, goalX, goalBubbleY, secondaryValue, accentColor, true, true, bubbleScale);
                drawMarkerStem(canvas, goalX, goalBubbleY, goalY - dpToPx(13.0f), markerStrokeGreenPaint);
                guidePaint.setColor(accentColor);
                drawDashedVertical(canvas, goalX, labelTop, dpToPx(10.0f) + goalY);
                canvas.drawText(rightTitle, goalX, labelBaseline, accentTextPaint);
                drawDot(canvas, goalX, goalY);
                return;
            }
            return;
        } else if (switchResult != 2) {
            SwitchDispatcher.noWhenBranchMatched();
            return;
        }
        // Ordinal 2 layout: the goal line lies high, at design y 88, and the curve climbs to it
        // from y 229 on the left; there is no background curve and no footer.
        float goalX = 247.0f * this.scaleX;
        float labelTop = 278.0f * this.scaleY;
        float labelBaseline = 300.0f * this.scaleY;
        boolean isAnimating = this.animating;
        float bandRight = 91.0f * this.scaleX + goalX;
        linePath.reset();
        float goalY = this.scaleY * 88.0f;
        float startX = this.scaleX * -10.0f;
        float startLabelX = 46.0f * this.scaleX;
        linePath.moveTo(startX, this.scaleY * 229.0f);
        linePath.cubicTo(10.0f * this.scaleX, 229.0f * this.scaleY, 31.4f * this.scaleX, 228.25f * this.scaleY, 65.0f * this.scaleX, 216.45f * this.scaleY);
        linePath.cubicTo(92.8f * this.scaleX, 206.7f * this.scaleY, 86.0f * this.scaleX, 173.0f * this.scaleY, 141.0f * this.scaleX, 159.0f * this.scaleY);
        float curveEndY = 88.0f * this.scaleY;
        linePath.cubicTo(196.0f * this.scaleX, 145.0f * this.scaleY, 192.5f * this.scaleX, curveEndY, goalX, curveEndY);
        linePaint.setShader(getLineGradient(width));
        if (isAnimating && this.drawProgress < 1.0f) {
            pathMeasure.setPath(linePath, false);
            float length = pathMeasure.getLength();
            float tailLength = width - goalX;
            float curveShare = length / (length + tailLength);
            float progress = this.drawProgress;
            if (progress <= curveShare) {
                copyPartialPath(linePath, progress / curveShare, clipPath);
                canvas.drawPath(clipPath, linePaint);
            } else {
                canvas.drawPath(linePath, linePaint);
                canvas.drawLine(goalX, goalY, (this.drawProgress - curveShare) / (1.0f - curveShare) * tailLength + goalX, goalY, markerPaint);
            }
        } else {
            canvas.drawPath(linePath, linePaint);
            canvas.drawLine(goalX, goalY, width, goalY, markerPaint);
        }
        linePaint.setShader(null);
        float startY = 229.0f * this.scaleY;
        if (!isAnimating || this.drawProgress > 0.0f) {
            if (isAnimating && this.drawProgress < 1.0f) {
                pathMeasure.setPath(linePath, false);
                float length = pathMeasure.getLength();
                float tailLength = width - goalX;
                float curveShare = length / (length + tailLength);
                float progress = this.drawProgress;
                float revealX;
                if (progress <= curveShare) {
                    pathMeasure.getPosTan(progress / curveShare * length, posTan, null);
                    revealX = posTan[0];
                } else {
                    revealX = (progress - curveShare) / (1.0f - curveShare) * tailLength + goalX;
                }
                canvas.save();
                canvas.clipRect(0.0f, 0.0f, revealX, height);
                // The fill's vertical fade starts at the goal y, since it is smaller than the
                // start y of 229.
                drawAreaFill(canvas, linePath, width, designHeight * this.scaleY, startY, goalY);
                canvas.restore();
            } else {
                drawAreaFill(canvas, linePath, width, designHeight * this.scaleY, startY, goalY);
            }
        }
        if (!isAnimating || this.dotAlpha > 0.0f) {
            float titleScale = fitTitleScale(bandRight - goalX);
            float titleX = (goalX + bandRight) / 2.0f;
            float titleY = dpToPx(16.0f) + goalY - centerTextPaint.ascent();
            if (isAnimating && this.dotAlpha < 1.0f) {
                int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.dotAlpha * 255.0f));
                drawHighlightBand(canvas, goalX, goalY, bandRight, labelTop);
                drawCenterTitle(canvas, titleX, titleY, titleScale);
                canvas.restoreToCount(layer);
            } else {
                drawHighlightBand(canvas, goalX, goalY, bandRight, labelTop);
                drawCenterTitle(canvas, titleX, titleY, titleScale);
            }
            if (isAnimating && (this.dotScale < 1.0f || this.dotAlpha < 1.0f)) {
                canvas.save();
                canvas.scale(this.dotScale, this.dotScale, bandRight, goalY);
                int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.dotAlpha * 255.0f));
                canvas.drawCircle(bandRight, goalY, dpToPx(6.0f), dotPaint);
                canvas.restoreToCount(layer);
                canvas.restore();
            } else {
                canvas.drawCircle(bandRight, goalY, dpToPx(6.0f), dotPaint);
            }
        }
        if (!isAnimating || this.pointAlpha > 0.0f) {
            // The start guide rises to y 216.45, the end point of the curve's first segment.
            float startLineTop = this.scaleY * 216.45f;
            if (isAnimating && this.pointAlpha < 1.0f) {
                float alpha = this.pointAlpha;
                guidePaint.setColor(Color.argb((int) (128.0f * alpha), 235, 81, 26));
                drawDashedVertical(canvas, startLabelX, labelTop, startLineTop);
                unitTextPaint.setColor(Color.argb((int) (255.0f * alpha), Color.red(mutedColor), Color.green(mutedColor), Color.blue(mutedColor)));
                canvas.drawText(leftTitle, startLabelX, labelBaseline, unitTextPaint);
            } else {
                guidePaint.setColor(-2132061926);
                drawDashedVertical(canvas, startLabelX, labelTop, startLineTop);
                unitTextPaint.setColor(mutedColor);
                canvas.drawText(leftTitle, startLabelX, labelBaseline, unitTextPaint);
            }
        }
        float bubbleScale = Math.min(measureFitScale(this.primaryValue), measureFitScale(this.secondaryValue));
        if (!isAnimating || this.valueAlpha > 0.0f) {
            // isTop is false, so the start bubble hangs below design y 202 and sits under the
            // rising curve.
            float bubbleY = 202.0f * this.scaleY;
            if (isAnimating && (this.valueAlpha < 1.0f || this.valueScale < 1.0f)) {
                canvas.save();
                canvas.scale(this.valueScale, this.valueScale, startLabelX, bubbleY);
                int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.valueAlpha * 255.0f));
                drawValueBubble(canvas, startLabelX, bubbleY, primaryValue, primaryColor, false, false, bubbleScale);
                canvas.restoreToCount(layer);
                canvas.restore();
            } else {
                drawValueBubble(canvas, startLabelX, bubbleY, primaryValue, primaryColor, false, false, bubbleScale);
            }
        }
        // The goal bubble's pointer tip sits 18 design units above the goal line.
        float goalBubbleY = goalY - 18.0f * this.scaleY;
        if (!isAnimating || this.markerAlpha > 0.0f) {
            if (isAnimating && (this.markerAlpha < 1.0f || this.markerScale < 1.0f)) {
                canvas.save();
                canvas.scale(this.markerScale, this.markerScale, goalX, goalBubbleY);
                int bubbleLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
                drawValueBubble(canvas, goalX, goalBubbleY, secondaryValue, accentColor, true, true, bubbleScale);
                canvas.restoreToCount(bubbleLayer);
                canvas.restore();
                int stemLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
                drawMarkerStem(canvas, goalX, goalBubbleY, goalY - dpToPx(13.0f), markerStrokePaint);
                guidePaint.setColor(accentColor);
                drawDashedVertical(canvas, goalX, labelTop, dpToPx(10.0f) + goalY);
                canvas.drawText(unitText, goalX, labelBaseline, accentTextPaint);
                canvas.restoreToCount(stemLayer);
                canvas.save();
                canvas.scale(this.markerScale, this.markerScale, goalX, goalY);
                int dotLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
                drawDot(canvas, goalX, goalY);
                canvas.restoreToCount(dotLayer);
                canvas.restore();
                return;
            }
            drawValueBubble(canvas, goalX, goalBubbleY, secondaryValue, accentColor, true, true, bubbleScale);
            drawMarkerStem(canvas, goalX, goalBubbleY, goalY - dpToPx(13.0f), markerStrokePaint);
            guidePaint.setColor(accentColor);
            drawDashedVertical(canvas, goalX, labelTop, dpToPx(10.0f) + goalY);
            canvas.drawText(unitText, goalX, labelBaseline, accentTextPaint);
            drawDot(canvas, goalX, goalY);
        }
    }

    // Fills the area under the curve with the horizontal color gradient, faded vertically.
    public final void drawAreaFill(Canvas canvas, Path path, float width, float bottom, float lineY1, float lineY2) {
        // The region follows the curve, drops from the right edge at lineY2 to the bottom, runs
        // back to x 0, and close returns it to the curve's start.
        areaPath.reset();
        areaPath.addPath(path);
        areaPath.lineTo(width, lineY2);
        areaPath.lineTo(width, bottom);
        areaPath.lineTo(0.0f, bottom);
        areaPath.close();
        LinearGradient linearGradient = this.fillGradient;
        // Only the horizontal gradient is cached; the vertical one and the ComposeShader are built
        // again on each call.
        if (linearGradient == null || this.cachedFillWidth != width) {
            linearGradient = new LinearGradient(0.0f, 0.0f, width, 0.0f, new int[]{this.primaryColor, this.pinkColor, this.orangeColor, this.accentColor, this.accentColor}, new float[]{0.0f, 0.148f, 0.488f, 0.72f, 1.0f}, Shader.TileMode.CLAMP);
            this.fillGradient = linearGradient;
            this.cachedFillWidth = width;
        }
        Paint shader = this.areaPaint;
        // MULTIPLY with a white gradient whose alpha falls from 64 to 0 keeps the color and fades
        // the fill downward, from the higher of the two line ends to the bottom.
        shader.setShader(new ComposeShader(linearGradient, new LinearGradient(0.0f, Math.min(lineY1, lineY2), 0.0f, bottom, Color.argb(64, 255, 255, 255), Color.argb(0, 255, 255, 255), Shader.TileMode.CLAMP), PorterDuff.Mode.MULTIPLY));
        shader.setAlpha(255);
        canvas.drawPath(areaPath, shader);
        shader.setShader(null);
    }

    /**
     * Ordinal 0 layout: the goal line lies low, at design y 233, the curve descends to it from y
     * 91, and a background curve with a dashed baseline at y 90 is drawn behind it.
     */
    public final void drawAltChart(Canvas canvas, float width, float height) {
        float startLabelX = 48.0f * this.scaleX;
        float goalX = 248.0f * this.scaleX;
        float labelTop = 278.0f * this.scaleY;
        float labelBaseline = 300.0f * this.scaleY;
        boolean isAnimating = this.animating;
        float goalY = 233.0f * this.scaleY;
        float bandRight = this.scaleX * 91.0f + goalX;
        if (!isAnimating || this.lineProgress > 0.0f) {
            if (isAnimating) {
                float viewWidth = getWidth();
                float curveStartX = 65.0f * this.scaleX;
                float baselineY = this.scaleY * 90.0f;
                float curveEndX = 360.0f * this.scaleX;
                scratchPath.reset();
                // The raw curve spans design x 65 to 360; scalePathToRange keeps 90% of its length
                // and stretches that back to end at x 360.
                scratchPath.moveTo(this.scaleX * 65.0f, animatedLinearYOffset(this, 114.0f));
                scratchPath.cubicTo(115.0f * this.scaleX, animatedLinearYOffset(this, 114.0f), 142.0f * this.scaleX, animatedLinearYOffset(this, 167.0f), 189.0f * this.scaleX,
                        animatedLinearYOffset(this, 150.0f));
                scratchPath.cubicTo(235.0f * this.scaleX, animatedLinearYOffset(this, 133.0f), 266.0f * this.scaleX, animatedLinearYOffset(this, 36.0f), 360.0f * this.scaleX,
                        animatedLinearYOffset(this, 36.0f));
                scalePathToRange(scratchPath, curveStartX, curveEndX, secondLinePath);
                if (this.lineProgress > 0.0f) {
                    canvas.save();
                    scratchPath.reset();
                    // The fill is clipped to the area above the baseline. The curve's y runs from
                    // 14 to 145 after linearYOffset, so only the parts that rise above design y 90
                    // are filled.
                    scratchPath.addRect(0.0f, 0.0f, viewWidth, baselineY, Path.Direction.CW);
                    canvas.clipPath(scratchPath);
                    float progress = this.lineProgress;
                    canvas.clipRect(0.0f, 0.0f, progress >= 1.0f ? viewWidth : pathXAtFraction(secondLinePath, progress), baselineY);
                    scratchPath.reset();
                    scratchPath.addPath(secondLinePath);
                    scratchPath.lineTo(curveEndX, baselineY);
                    scratchPath.lineTo(curveStartX, baselineY);
                    scratchPath.close();
                    canvas.drawPath(scratchPath, chartFillPaint);
                    canvas.restore();
                }
                float guide = this.guideAlpha;
                if (guide > 0.0f) {
                    if (guide < 1.0f) {
                        int alpha = dashedLinePaint.getAlpha();
                        dashedLinePaint.setAlpha((int) (alpha * this.guideAlpha));
                        canvas.drawLine(curveStartX, baselineY, curveEndX, baselineY, dashedLinePaint);
                        dashedLinePaint.setAlpha(alpha);
                    } else {
                        canvas.drawLine(curveStartX, baselineY, curveEndX, baselineY, dashedLinePaint);
                    }
                }
                float progress = this.lineProgress;
                if (progress < 1.0f) {
                    copyPartialPath(secondLinePath, progress, clipPath);
                    canvas.drawPath(clipPath, lineShadowPaint);
                } else {
                    canvas.drawPath(secondLinePath, lineShadowPaint);
                }
            } else {
                float viewWidth = getWidth();
                float curveStartX = 65.0f * this.scaleX;
                float curveEndX = this.scaleX * 360.0f;
                scratchPath.reset();
                float moveX = this.scaleX * 65.0f;
                float baselineY = this.scaleY * 90.0f;
                scratchPath.moveTo(moveX, linearYOffset(this, 114.0f));
                scratchPath.cubicTo(115.0f * this.scaleX, linearYOffset(this, 114.0f), 142.0f * this.scaleX, linearYOffset(this, 167.0f), 189.0f * this.scaleX,
                        linearYOffset(this, 150.0f));
                scratchPath.cubicTo(235.0f * this.scaleX, linearYOffset(this, 133.0f), 266.0f * this.scaleX, linearYOffset(this, 36.0f), 360.0f * this.scaleX,
                        linearYOffset(this, 36.0f));
                scalePathToRange(scratchPath, curveStartX, curveEndX, secondLinePath);
                canvas.save();
                scratchPath.reset();
                scratchPath.addRect(0.0f, 0.0f, viewWidth, baselineY, Path.Direction.CW);
                canvas.clipPath(scratchPath);
                scratchPath.reset();
                scratchPath.addPath(secondLinePath);
                scratchPath.lineTo(curveEndX, baselineY);
                scratchPath.lineTo(curveStartX, baselineY);
                scratchPath.close();
                canvas.drawPath(scratchPath, chartFillPaint);
                canvas.restore();
                canvas.drawLine(curveStartX, baselineY, curveEndX, baselineY, dashedLinePaint);
                canvas.drawPath(secondLinePath, lineShadowPaint);
            }
        }
        if (!isAnimating || this.labelAlpha > 0.0f) {
            if (isAnimating && this.labelAlpha < 1.0f) {
                int originalAlpha = axisTextPaint.getAlpha();
                axisTextPaint.setAlpha((int) (originalAlpha * this.labelAlpha));
                // Centered on design x 248 by subtracting half the measured width; its top edge
                // sits at design y 16.
                drawFooterText(canvas, this.scaleX * 248.0f - axisTextPaint.measureText(footerText) / 2.0f, 16.0f * this.scaleY);
                axisTextPaint.setAlpha(originalAlpha);
            } else {
                drawFooterText(canvas, this.scaleX * 248.0f - axisTextPaint.measureText(footerText) / 2.0f, 16.0f * this.scaleY);
            }
        }
        linePath.reset();
        linePath.moveTo(-1.5f * this.scaleX, this.scaleY * 91.0f);
        linePath.cubicTo(12.4f * this.scaleX, 91.87f * this.scaleY, 40.7f * this.scaleX, 94.63f * this.scaleY, 65.0f * this.scaleX, 103.16f * this.scaleY);
        linePath.cubicTo(92.8f * this.scaleX, 112.93f * this.scaleY, 86.0f * this.scaleX, 146.61f * this.scaleY, 141.0f * this.scaleX, 160.61f * this.scaleY);
        float curveEndY = this.scaleY * 233.0f;
        linePath.cubicTo(196.0f * this.scaleX, 174.61f * this.scaleY, 192.5f * this.scaleX, curveEndY, goalX, curveEndY);
        LinearGradient gradient = getLineGradient(width);
        linePaint.setShader(gradient);
        if (isAnimating && this.drawProgress < 1.0f) {
            pathMeasure.setPath(linePath, false);
            float length = pathMeasure.getLength();
            float tailLength = width - goalX;
            float curveShare = length / (length + tailLength);
            float progress = this.drawProgress;
            if (progress <= curveShare) {
                copyPartialPath(linePath, progress / curveShare, clipPath);
                canvas.drawPath(clipPath, linePaint);
            } else {
                canvas.drawPath(linePath, linePaint);
                canvas.drawLine(goalX, goalY, (this.drawProgress - curveShare) / (1.0f - curveShare) * tailLength + goalX, goalY, markerPaint);
            }
        } else {
            canvas.drawPath(linePath, linePaint);
            canvas.drawLine(goalX, goalY, width, goalY, markerPaint);
        }
        linePaint.setShader(null);
        if (!isAnimating || this.drawProgress > 0.0f) {
            if (isAnimating && this.drawProgress < 1.0f) {
                pathMeasure.setPath(linePath, false);
                float length = pathMeasure.getLength();
                float tailLength = width - goalX;
                float curveShare = length / (length + tailLength);
                float progress = this.drawProgress;
                float revealX;
                if (progress <= curveShare) {
                    pathMeasure.getPosTan(progress / curveShare * length, posTan, null);
                    revealX = posTan[0];
                } else {
                    revealX = (progress - curveShare) / (1.0f - curveShare) * tailLength + goalX;
                }
                canvas.save();
                canvas.clipRect(0.0f, 0.0f, revealX, height);
                // The fade starts at y 91, the curve's start, which is the higher of the two ends.
                drawAreaFill(canvas, linePath, width, designHeight * this.scaleY, 91.0f * this.scaleY, 233.0f * this.scaleY);
                canvas.restore();
            } else {
                drawAreaFill(canvas, linePath, width, designHeight * this.scaleY, 91.0f * this.scaleY, 233.0f * this.scaleY);
            }
        }
        if (!isAnimating || this.dotAlpha > 0.0f) {
            float titleScale = fitTitleScale(bandRight - goalX);
            float titleX = (goalX + bandRight) / 2.0f;
            // The title is placed 12dp below the goal line here, where the other layouts use 16dp.
            float titleY = dpToPx(12.0f) + goalY - centerTextPaint.ascent();
            if (isAnimating && this.dotAlpha < 1.0f) {
                int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.dotAlpha * 255.0f));
                drawHighlightBand(canvas, goalX, goalY, bandRight, labelTop);
                drawCenterTitle(canvas, titleX, titleY, titleScale);
                canvas.restoreToCount(layer);
            } else {
                drawHighlightBand(canvas, goalX, goalY, bandRight, labelTop);
                drawCenterTitle(canvas, titleX, titleY, titleScale);
            }
            if (isAnimating && (this.dotScale < 1.0f || this.dotAlpha < 1.0f)) {
                canvas.save();
                canvas.scale(this.dotScale, this.dotScale, bandRight, goalY);
                int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.dotAlpha * 255.0f));
                canvas.drawCircle(bandRight, goalY, dpToPx(6.0f), dotPaint);
                canvas.restoreToCount(layer);
                canvas.restore();
            } else {
                canvas.drawCircle(bandRight, goalY, dpToPx(6.0f), dotPaint);
            }
        }
        if (!isAnimating || this.pointAlpha > 0.0f) {
            // The start guide rises to y 103.16, the end point of the curve's first segment.
            float startLineTop = this.scaleY * 103.16f;
            if (isAnimating && this.pointAlpha < 1.0f) {
                float alpha = this.pointAlpha;
                guidePaint.setColor(Color.argb((int) (128.0f * alpha), 235, 81, 26));
                drawDashedVertical(canvas, startLabelX, labelTop, startLineTop);
                unitTextPaint.setColor(Color.argb((int) (255.0f * alpha), Color.red(mutedColor), Color.green(mutedColor), Color.blue(mutedColor)));
                canvas.drawText(leftTitle, startLabelX, labelBaseline, unitTextPaint);
            } else {
                guidePaint.setColor(-2132061926);
                drawDashedVertical(canvas, startLabelX, labelTop, startLineTop);
                unitTextPaint.setColor(mutedColor);
                canvas.drawText(leftTitle, startLabelX, labelBaseline, unitTextPaint);
            }
        }
        float bubbleScale = Math.min(measureFitScale(this.primaryValue), measureFitScale(this.secondaryValue));
        if (!isAnimating || this.valueAlpha > 0.0f) {
            // The start bubble's top edge sits at design y 76.
            float bubbleTop = 76.0f * this.scaleY;
            float bubbleY = dpToPx(36.0f) + bubbleTop;
            if (isAnimating && (this.valueAlpha < 1.0f || this.valueScale < 1.0f)) {
                canvas.save();
                canvas.scale(this.valueScale, this.valueScale, startLabelX, bubbleY);
                int layer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.valueAlpha * 255.0f));
                drawValueBubble(canvas, startLabelX, bubbleY, primaryValue, primaryColor, true, false, bubbleScale);
                canvas.restoreToCount(layer);
                canvas.restore();
            } else {
                drawValueBubble(canvas, startLabelX, bubbleY, primaryValue, primaryColor, true, false, bubbleScale);
            }
        }
        // The goal bubble's pointer tip sits 42 design units above the goal line.
        float goalBubbleY = goalY - 42.0f * this.scaleY;
        // While animating, a markerAlpha that is not above 0 skips the whole goal marker group.
        if (isAnimating && !(this.markerAlpha > 0.0f)) {
            return;
        }
        if (isAnimating && (this.markerAlpha < 1.0f || this.markerScale < 1.0f)) {
            canvas.save();
            canvas.scale(this.markerScale, this.markerScale, goalX, goalBubbleY);
            int bubbleLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
            drawValueBubble(canvas, goalX, goalBubbleY, secondaryValue, accentColor, true, true, bubbleScale);
            canvas.restoreToCount(bubbleLayer);
            canvas.restore();
            int stemLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
            drawMarkerStem(canvas, goalX, goalBubbleY, goalY - dpToPx(13.0f), markerStrokePaint);
            guidePaint.setColor(accentColor);
            drawDashedVertical(canvas, goalX, labelTop, dpToPx(10.0f) + goalY);
            canvas.drawText(unitText, goalX, labelBaseline, accentTextPaint);
            canvas.restoreToCount(stemLayer);
            canvas.save();
            canvas.scale(this.markerScale, this.markerScale, goalX, goalY);
            int dotLayer = canvas.saveLayerAlpha(0.0f, 0.0f, width, height, (int) (this.markerAlpha * 255.0f));
            drawDot(canvas, goalX, goalY);
            canvas.restoreToCount(dotLayer);
            canvas.restore();
            return;
        }
        drawValueBubble(canvas, goalX, goalBubbleY, secondaryValue, accentColor, true, true, bubbleScale);
        drawMarkerStem(canvas, goalX, goalBubbleY, goalY - dpToPx(13.0f), markerStrokePaint);
        guidePaint.setColor(accentColor);
        drawDashedVertical(canvas, goalX, labelTop, dpToPx(10.0f) + goalY);
        canvas.drawText(unitText, goalX, labelBaseline, accentTextPaint);
        drawDot(canvas, goalX, goalY);
    }

    public final void drawHighlightBand(Canvas canvas, float left, float top, float right, float bottom) {
        // A fresh vertical gradient fades the band from partly visible at the top to clear at the
        // bottom; the band's right edge then gets a dashed guide drawn up from bottom to top.
        LinearGradient topColor = new LinearGradient(0.0f, top, 0.0f, bottom, Color.argb(77, 15, 169, 79), Color.argb(0, 15, 169, 79), Shader.TileMode.CLAMP);
        areaPaint.setShader(topColor);
        areaPaint.setAlpha(255);
        canvas.drawRect(left, top, right, bottom, areaPaint);
        areaPaint.setShader(null);
        // guidePaint stays set to accentColor after this call; every later guide sets its own
        // color first.
        guidePaint.setColor(accentColor);
        drawDashedVertical(canvas, right, bottom, top);
    }

    /**
     * bottomY is the baseline, with x centered by the paint's alignment. When shrinking, it scales
     * about the text's vertical middle, the baseline plus half of ascent plus descent, so the
     * title stays centered.
     */
    public final void drawCenterTitle(Canvas canvas, float centerX, float bottomY, float scale) {
        String title = centerTitle;
        Paint baseline = centerTextPaint;
        if (scale < 1.0f) {
            float ascent = baseline.ascent();
            float text = (baseline.descent() + ascent) / 2.0f + bottomY;
            canvas.save();
            canvas.scale(scale, scale, centerX, text);
            canvas.drawText(title, centerX, bottomY, baseline);
            canvas.restore();
        } else {
            canvas.drawText(title, centerX, bottomY, baseline);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        if (!hasData || !drawEnabled) {
            return;
        }
        // localY holds the width and currentX the height; a 720 by 640 view gives scaleX and
        // scaleY of 2.
        float localY = getWidth();
        float currentX = getHeight();
        scaleX = localY / designWidth;
        scaleY = currentX / designHeight;
        // Unless it is animating with chartAlpha below 1, the chart is drawn straight onto the
        // canvas with no extra layer.
        if (!animating || chartAlpha >= 1.0f) {
            drawGoalChart(canvas, localY, currentX);
            return;
        }
        // The layer's alpha is clamped to 0 to 255, so a chartAlpha outside 0 to 1 still gives a
        // valid value.
        int localY1 = canvas.saveLayerAlpha(0.0f, 0.0f, localY, currentX, MathUtil.clamp((int) (chartAlpha * 255.0f), 0, 255));
        drawGoalChart(canvas, localY, currentX);
        canvas.restoreToCount(localY1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the spec's size in every mode, and the height spec is not read.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int currentX = getResources().getDimensionPixelSize(R.dimen.cm_dp_320);
        // The height keeps the 360 by 320 ratio but is capped at the cm_dp_320 dimension; a width
        // of 1080 asks for 960 and is cut to that cap if it is smaller.
        int scoreY = (int) Math.min((size * designHeight) / designWidth, (float) currentX);
        setMeasuredDimension(size, scoreY);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Builds the stroke gradient for the new width in advance; onDraw passes the same width,
        // so its first call hits the cache.
        if (w > 0) {
            getLineGradient((float) w);
        }
    }

    /**
     * Subtracting ascent, which is negative, makes the given y the top of the text rather than its
     * baseline.
     */
    public final void drawFooterText(Canvas canvas, float left, float bottom) {
        Paint baseline = axisTextPaint;
        Paint.FontMetrics fontMetrics = baseline.getFontMetrics();
        float ascent = fontMetrics.ascent;
        float y = bottom - ascent;
        canvas.drawText(footerText, left, y, baseline);
    }

    /**
     * The white stroke is centered on the same 10dp radius, so the ring straddles the edge of the
     * filled disc.
     */
    public final void drawDot(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, dpToPx(10.0f), dotFillPaint);
        canvas.drawCircle(cx, cy, dpToPx(10.0f), dotStrokePaint);
    }

    /**
     * Redraws only when the value changes; postInvalidate lets this be called from any thread.
     */
    public final void setIsDraw(boolean isDraw) {
        if (drawEnabled != isDraw) {
            drawEnabled = isDraw;
            postInvalidate();
        }
    }

    public final void setOnAnimationEndListener(Supplier2 listener) {
        animationEndListener = listener;
    }

    /**
     * Progress of 1 or more copies the whole path and 0 or less leaves the target empty. In
     * between, PathMeasure measures only the first contour, which is the whole curve for the
     * single-contour paths built here.
     */
    public final void copyPartialPath(Path source, float progress, Path target) {
        target.reset();
        if (progress >= 1.0f) {
            target.addPath(source);
            return;
        }
        if (progress <= 0.0f) {
            return;
        }
        pathMeasure.setPath(source, false);
        pathMeasure.getSegment(0.0f, pathMeasure.getLength() * progress, target, true);
    }

    /**
     * getPosTan pins the distance to the path's length; on an empty path it returns false and
     * leaves posTan untouched, so the previous x comes back.
     */
    public final float pathXAtFraction(Path path, float fraction) {
        pathMeasure.setPath(path, false);
        pathMeasure.getPosTan(pathMeasure.getLength() * fraction, posTan, null);
        return posTan[0];
    }

    // Horizontal stroke gradient, cached per width.
    public final LinearGradient getLineGradient(float endX) {
        LinearGradient currentGradient = strokeGradient;
        if (currentGradient == null || cachedGradientKey != endX) {
            // The stops hold accentColor from 72% to the end; at a width of 720 pink sits near
            // 107px, yellow near 351px and accent from about 518px, and CLAMP extends the end
            // colors beyond the gradient.
            currentGradient = new LinearGradient(0.0f, 0.0f, endX, 0.0f, new int[]{primaryColor, pinkColor, yellowColor, accentColor, accentColor}, new float[]{0.0f, 0.148f, 0.488f, 0.72f, 1.0f}, Shader.TileMode.CLAMP);
            strokeGradient = currentGradient;
            cachedGradientKey = endX;
        }
        return currentGradient;
    }
}
