/*
 * Draws a horizontal BMI scale of six coloured segments, a dot at the current value, and a rounded
 * callout with a pointer around the child view tv_bmi_text, which shows the value with two
 * decimals. All geometry is computed lazily in buildPaths, which onDraw calls and which returns
 * early while layoutValid holds. onMeasure clears that flag when the size changes and setBmiValue
 * when the value changes, and each then calls invalidate. buildPaths also measures and places the
 * text view and writes its position into ConstraintSet biases. In right-to-left layouts the
 * segment and indicator positions are mirrored around the view width.
 */
package stepcounter.pedometer.stepstracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.chart2.NumberFormatter;
import app.todaycard.DensityUtils;

/**
 * The layout needs a child with id tv_bmi_text for the callout and value to appear. Without it,
 * only the bar and dot are drawn.
 */
public class HealthBMILayout extends ConstraintLayout {


    // one colour per segment between two BMI_THRESHOLDS: very underweight to obese
    private final int[] segmentColors = {0xFF2F80ED, 0xFF56CCF2, 0xFF27AE60, 0xFFF2C94C, 0xFFF2994A, 0xFFEB5757};

    // Границы сегментов шкалы ИМТ
    private static final float[] BMI_THRESHOLDS = {
            15f,
            16f,
            18.5f,
            25.0f,
            30.0f,
            35.0f,
            40.0f
    };

    /**
     * The default of 20 falls in the normal segment (18.5 to 25) until setBmiValue is called.
     */
    float bmiValue = 20f;
    /**
     * Holds each segment's width and cumulative start, both in BMI units, which initPaints fills
     * from BMI_THRESHOLDS.
     */
    private float[] segmentWidths;
    private float[] segmentOffsets;
    /**
     * The sum of the segment widths is 40 − 15 = 25 BMI units, the span that is mapped onto the
     * available pixels.
     */
    private float totalWeight;
    private float segmentGap;
    float sidePadding;
    float cornerRadius;
    float segmentCurve;
    float barHeight;

    private Paint fillPaint;
    private int viewWidth;
    private int viewHeight;
    private float baseY;
    float textGap;

    private ConstraintSet constraintSet;
    private final int textViewId = R.id.tv_bmi_text;


    private int currentColor;

    /**
     * True once buildPaths has run for the current size and value. onMeasure and setBmiValue clear
     * it with &=.
     */
    private boolean layoutValid = false;
    private Path indicatorPath;
    private Paint strokePaint;
    private Paint circlePaint;
    private float dotX;
    /**
     * dotY is the bar's top edge; the dot is drawn barHeight/2 below it, at the bar's centre.
     */
    private float dotY;
    float strokeWidth;
    private boolean hideIndicator = false;
    float dotRadiusOffset;
    private int textLeft;
    private int textTop;
    private Path[] segmentPaths;
    private int dotColor;
    float arrowSize;
    // one label per segment, as segmentColors
    private final int[] labelIds = {R.string.bmi_severely_underweight, R.string.bmi_underweight, R.string.bmi_normal,
            R.string.bmi_overweight, R.string.bmi_obese, R.string.bmi_severely_obese};
    /**
     * The pixel x of the current BMI on the bar. buildPaths uses −1 to mean it has not been placed
     * yet.
     */
    private float indicatorX;

    public HealthBMILayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthBMILayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The arrays are sized here, before initPaints runs, because initPaints fills them.
        segmentWidths = new float[segmentColors.length];
        segmentOffsets = new float[segmentColors.length];
        segmentGap = 0f;
        layoutValid = false;
        initPaints(context);
    }


    private void initPaints(Context context) {
        // ViewGroups skip onDraw by default; without this call, nothing here would be drawn.
        setWillNotDraw(false);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // All sizes are dp values converted to pixels. segmentCurve is half of barHeight, so the
        // two end-cap curves together span exactly the bar height.
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 2 * density;
        dotRadiusOffset = 8 * density;
        arrowSize = 8 * density;
        barHeight = 6 * density;
        segmentGap = 2 * density;
        sidePadding = 16 * density;
        cornerRadius = 10 * density;
        segmentCurve = 3 * density;
        textGap = 6 * density;
        currentColor = segmentColors[0];
        indicatorPath = new Path();
        segmentPaths = new Path[segmentWidths.length];

        totalWeight = 0f;

        for (int i = 0; i < segmentWidths.length; i++) {
            // Widths come from consecutive thresholds: 1, 2.5, 6.5, 5, 5 and 5. That gives offsets
            // 0, 1, 3.5, 10, 15 and 20, and a total of 25.
            segmentWidths[i] = BMI_THRESHOLDS[i + 1] - BMI_THRESHOLDS[i];
            segmentOffsets[i] = totalWeight;
            totalWeight += segmentWidths[i];
            segmentPaths[i] = new Path();
        }

        constraintSet = new ConstraintSet();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    private void buildPaths() {
        // The flag is set before the work, so a re-measure at an unchanged size does not rebuild.
        // Only onMeasure or setBmiValue can clear it again.
        if (layoutValid) return;
        layoutValid = true;

        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Расчет размеров
        float amendments = sidePadding * 2;
        float gaps = segmentGap * (segmentColors.length - 1);
        // Example: a width of 1000 px at density 2 gives padding of 64 and gaps of 5 × 4 = 20.
        // That leaves 916 px available, so offsetScale is 916 / 25 = 36.64 px per BMI unit.
        int availableWidth = (int) (viewWidth - amendments - gaps);
        // offsetScale задаёт положение сегментов, scale — ещё и направление их отрисовки
        float offsetScale = availableWidth / totalWeight;
        // scale carries the drawing direction while offsetScale does not. Segment starts are
        // mirrored separately with viewWidth − x, so in RTL only the lengths drawn from a start
        // need the negative sign.
        float scale = offsetScale;
        if (isRtl) {
            scale *= -1;
        }
        // −1 is a sentinel checked after the loop, which catches values outside the range 15 to
        // 40.
        indicatorX = -1;
        // Установка базовой позиции
        baseY = viewHeight - getContext().getResources().getDimensionPixelSize(R.dimen.cm_dp_19);
        // barTop is truncated to whole pixels, and the dot is later drawn at barTop + barHeight/2.
        float barTop = (int) (baseY - barHeight / 2);


        dotY = barTop;


        // Построение сегментов
        for (int i = 0; i < segmentColors.length; i++) {
            segmentPaths[i].reset();
            // Start of segment i: with the numbers above, segment 2 (offset 3.5) begins at 32 + 2
            // × 4 + 3.5 × 36.64 = 168.24 px.
            float segmentOffsetPx = sidePadding + i * segmentGap + segmentOffsets[i] * offsetScale;
            if (isRtl) {
                segmentOffsetPx = viewWidth - segmentOffsetPx;
            }
            segmentPaths[i].moveTo(segmentOffsetPx, barTop);
            // The first segment gets a rounded outer cap made of two cubic curves, each spanning
            // segmentCurve in x and y. In RTL the cap is on the right.
            if (i == 0) {
                if (isRtl) {
                    segmentPaths[i].rLineTo(-segmentCurve, 0);
                    segmentPaths[i].rCubicTo(segmentCurve, 0, segmentCurve, segmentCurve, segmentCurve, segmentCurve);
                    segmentPaths[i].rLineTo(0, 0);
                    segmentPaths[i].rCubicTo(0, segmentCurve, -segmentCurve, segmentCurve, -segmentCurve, segmentCurve);
                    segmentPaths[i].rLineTo(-segmentWidths[i] * -scale + segmentCurve, 0);
                    segmentPaths[i].rLineTo(0, -barHeight);
                } else {
                    segmentPaths[i].moveTo(segmentOffsetPx + segmentCurve, barTop);
                    segmentPaths[i].rCubicTo(-segmentCurve, 0, -segmentCurve, segmentCurve, -segmentCurve, segmentCurve);
                    segmentPaths[i].rLineTo(0, 0);
                    segmentPaths[i].rCubicTo(0, segmentCurve, segmentCurve, segmentCurve, segmentCurve, segmentCurve);
                    segmentPaths[i].rLineTo(segmentWidths[i] * scale - segmentCurve, 0);
                    segmentPaths[i].rLineTo(0, -barHeight);
                }
            } else if (i == segmentColors.length - 1) {
                // The last segment gets the matching rounded cap on its far end, while middle
                // segments are plain rectangles.
                if (isRtl) {
                    segmentPaths[i].rLineTo(segmentWidths[i] * scale + segmentCurve, 0);
                    segmentPaths[i].rCubicTo(-segmentCurve, 0, -segmentCurve, segmentCurve, -segmentCurve, segmentCurve);
                    segmentPaths[i].rLineTo(0, 0);
                    segmentPaths[i].rCubicTo(0, segmentCurve, segmentCurve, segmentCurve, segmentCurve, segmentCurve);
                    segmentPaths[i].rLineTo(segmentWidths[i] * -scale - segmentCurve, 0);
                    segmentPaths[i].rLineTo(0, -barHeight);
                } else {
                    segmentPaths[i].rLineTo(segmentWidths[i] * scale - segmentCurve, 0);
                    segmentPaths[i].rCubicTo(segmentCurve, 0, segmentCurve, segmentCurve, segmentCurve, segmentCurve);
                    segmentPaths[i].rLineTo(0, 0);
                    segmentPaths[i].rCubicTo(0, segmentCurve, -segmentCurve, segmentCurve, -segmentCurve, segmentCurve);
                    segmentPaths[i].rLineTo(-segmentWidths[i] * scale + segmentCurve, 0);
                }
            } else {
                segmentPaths[i].rLineTo(segmentWidths[i] * scale, 0);
                segmentPaths[i].rLineTo(0, barHeight);
                segmentPaths[i].rLineTo(-segmentWidths[i] * scale, 0);
            }
            segmentPaths[i].close();
            // The ranges are half-open, so a BMI of exactly 25 belongs to segment 3, not segment
            // 2. For BMI 20 in segment 2, the indicator sits at 168.24 + (20 − 18.5) × 36.64 ≈
            // 223.2 px. In RTL the negative scale moves it leftward.
            if (bmiValue >= BMI_THRESHOLDS[i] && bmiValue < BMI_THRESHOLDS[i + 1]) {

                indicatorX = segmentOffsetPx + ((bmiValue - BMI_THRESHOLDS[i]) * scale);

                currentColor = segmentColors[i];
                dotColor = segmentColors[i];
            } else if (bmiValue < BMI_THRESHOLDS[0]) {
                // Below 15 the first colour is set on each pass, but indicatorX stays −1 so that
                // it can be pinned after the loop.
                currentColor =
                        segmentColors[0];
                dotColor = segmentColors[0];
            }
        }
        // A value of 40 or more matches no half-open range, so the last colour is applied here.
        if (bmiValue >= BMI_THRESHOLDS[BMI_THRESHOLDS.length - 1]) {
            currentColor = segmentColors[segmentColors.length - 1];


            dotColor = segmentColors[segmentColors.length - 1];
        }
        // Only values outside 15 to 40 reach this block. Below 15 the indicator is pinned to the
        // start of segment 0. Above BMI_THRESHOLDS[5] it is pinned to the end of the last segment
        // through extraWidth.
        if (indicatorX < 0) {

            int segmentIndex = -1;
            float extraWidth = 0f;
            if (bmiValue < BMI_THRESHOLDS[0]) {
                segmentIndex = 0;
            } else if (bmiValue > BMI_THRESHOLDS[segmentOffsets.length - 1]) {
                segmentIndex = segmentOffsets.length - 1;
                extraWidth = segmentWidths[segmentIndex];
            }
            dotColor = segmentColors[segmentIndex];
            if (segmentIndex >= 0) {
                // Uses the segment-start formula without the per-value term. For a value of 40 or
                // more, with the numbers above, it gives 32 + 5 × 4 + (5 + 20) × 36.64 = 968 px,
                // the bar's right end.
                indicatorX = sidePadding + segmentIndex * segmentGap + (extraWidth + segmentOffsets[segmentIndex]) * offsetScale;

                if (isRtl) {
                    indicatorX = viewWidth - indicatorX;
                }
            }
        }
        indicatorPath.reset();
        // Without the child text view, the callout path stays empty.
        View textView = findViewById(R.id.tv_bmi_text);
        if (textView != null) {
            float textY;

            int aoutPut = 1;
            int aoutPut2 = 1;
            // aoutPut is −1 when the bar sits in the lower half, which puts the callout above it.
            // aoutPut2 is −1 when the indicator is in the left half, which selects the edge the
            // callout is clamped to.
            if (baseY > viewHeight / 2f) {
                aoutPut = -1;

            }
            if (indicatorX < viewWidth / 2f) {
                aoutPut2 = -1;

            }

            // textY lies barHeight/2 + textGap from the bar's centre line, on the callout's side.
            textY = baseY + (barHeight / 2 + textGap) * aoutPut;
            // Замеряем текст
            if (textView instanceof TextView) {
                ((TextView) textView).setText(NumberFormatter.formatPlain(getContext(), bmiValue, 2));
            }

            // The view is measured unconstrained, after setText, so the callout fits the new
            // text's natural size.
            textView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            );
            int textWidth = textView.getMeasuredWidth();
            int textHeight = textView.getMeasuredHeight();

            // The callout is centred on the indicator, then clamped. With indicatorX at 30 and a
            // 100 px text, the left edge would be −20, so textLeft becomes 0. On the right half
            // the callout is kept within viewWidth − textWidth.
            if (aoutPut2 == -1) {
                if (indicatorX > textWidth / 2f) {
                    textLeft = (int) (indicatorX - textWidth / 2f);
                } else {
                    textLeft = 0;
                }
            } else {
                if ((viewWidth - indicatorX) > textWidth / 2f) {
                    textLeft = (int) (indicatorX - textWidth / 2f);
                } else {
                    textLeft = viewWidth - textWidth;
                }
            }
            dotX = indicatorX;
            // textTop is moved away from textY by arrowSize in the aoutPut direction, which leaves
            // room for the pointer between the bar and the callout.
            textTop = (int) (textY + arrowSize * aoutPut + DensityUtils.toPx(2f));
            cornerRadius = DensityUtils.toPx(50f);
            constraintSet.clone(this);
            // The horizontal bias is textLeft over the free width: 0 at the left edge and 1 at
            // viewWidth − textWidth. It is mirrored for RTL, like the x positions.
            float textRatio = (textLeft * 1f) / (viewWidth - textWidth);
            if (isRtl) {
                textRatio = 1 - textRatio;
            }
            float biasVertical;
            // Above the bar, textTop is the bottom edge of the text, so the view spans textTop −
            // textHeight to textTop. The vertical bias uses the view's top edge over the free
            // height.
            if (aoutPut < 0) {
                textView.layout(textLeft, textTop - textHeight, textLeft + textWidth, textTop);
                biasVertical = ((textTop - textHeight) * 1f) / (viewHeight - textHeight);
            } else {
                textView.layout(textLeft, textTop, textLeft + textWidth, textTop + textHeight);
                biasVertical = (textTop * 1f) / (viewHeight - textHeight);
            }
            // layout() has placed the text at once, and these biases record the same position in
            // the constraints.
            constraintSet.setHorizontalBias(R.id.tv_bmi_text, textRatio);
            constraintSet.setVerticalBias(R.id.tv_bmi_text, biasVertical);
            constraintSet.applyTo(this);

            float offLine = DensityUtils.toPx(1.1f);
            // The pointer's base, arrowSize wide, lies on textTop, and its tip sits arrowSize/2
            // toward the bar. The quadTo rounds the tip over offLine.
            indicatorPath.moveTo(indicatorX - arrowSize / 2, textTop);
            indicatorPath.lineTo(indicatorX - offLine, textTop - arrowSize / 2 * aoutPut - offLine);
            indicatorPath.quadTo(
                    indicatorX, textTop - (arrowSize / 2 * aoutPut),
                    indicatorX + offLine, textTop - arrowSize / 2 * aoutPut - offLine

            );
            indicatorPath.lineTo(indicatorX + arrowSize / 2, textTop);
            // The callout body runs from textTop − textHeight to textTop, with the 50 dp
            // cornerRadius set above.
            indicatorPath.addRoundRect(
                    textLeft, textTop - textHeight,
                    textLeft + textWidth, textTop,
                    cornerRadius, cornerRadius,
                    Path.Direction.CW
            );
            indicatorPath.close();
        }
        // EVEN_ODD leaves empty any area that the pointer and body both cover.
        indicatorPath.setFillType(Path.FillType.EVEN_ODD);
        return;
    }

    /**
     * Returns the colour that buildPaths would choose. A value of 40 or more returns on the first
     * pass, and anything below 15 falls through to the first colour.
     */
    public Integer getColorForBmi(float bmiValue) {
        for (int i = 0; i < segmentColors.length; i++) {
            if (bmiValue >= BMI_THRESHOLDS[i] && bmiValue < BMI_THRESHOLDS[i + 1]) {
                return segmentColors[i];
            }
            if (bmiValue >= BMI_THRESHOLDS[BMI_THRESHOLDS.length - 1]) {
                return segmentColors[segmentColors.length - 1];
            }

        }
        return segmentColors[0];
    }

    /**
     * Uses the same half-open ranges as buildPaths: 40 and above gives the last label, and below
     * 15 gives the first.
     */
    public String getLabelForBmi(float bmiValue) {
        for (int i = 0; i < segmentColors.length; i++) {
            if (bmiValue >= BMI_THRESHOLDS[i] && bmiValue < BMI_THRESHOLDS[i + 1]) {
                return getContext().getString(labelIds[i]);
            }

        }
        if (bmiValue >= BMI_THRESHOLDS[BMI_THRESHOLDS.length - 1]) {
            return getContext().getString(labelIds[labelIds.length - 1]);
        }
        return getContext().getString(labelIds[0]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Drawing order: the callout in the current colour, then each segment, then the dot on
            // top.
            buildPaths();
            fillPaint.setColor(currentColor);
            if (!hideIndicator) {
                canvas.drawPath(indicatorPath, fillPaint);
            }

            for (int i = 0; i < segmentPaths.length; i++) {
                fillPaint.setColor(segmentColors[i]);
                canvas.drawPath(segmentPaths[i], fillPaint);
            }
            if (!hideIndicator) {
                circlePaint.setColor(dotColor);
                // The radius is strokeWidth + dotRadiusOffset/2, which is 2 + 4 = 6 dp. The same
                // circle is filled in dotColor, then outlined in white.
                canvas.drawCircle(dotX, dotY + barHeight / 2, strokeWidth + dotRadiusOffset / 2, circlePaint);
                canvas.drawCircle(dotX, dotY + barHeight / 2, strokeWidth + dotRadiusOffset / 2, strokePaint);
            }
        } catch (Exception e) {
            // Exceptions are only printed, so a failure mid-draw leaves whatever was already drawn
            // in this frame.
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cached geometry is kept only if the measured size equals the one it was built for. A
        // new size is stored and a redraw is requested, and the next onDraw rebuilds the paths.
        layoutValid &= (viewWidth == getMeasuredWidth() && viewHeight == getMeasuredHeight());
        if (!layoutValid) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            invalidate();
        }
    }

    public void setBmiValue(float value) {
        // Negative input is clamped to 0, which lies below 15 and pins the indicator to the bar's
        // start.
        value = Math.max(0f, value);
        // Only a changed value rebuilds, so setting the same value again keeps the cached paths.
        layoutValid &= (bmiValue == value);

        if (!layoutValid) {
            bmiValue = value;
            invalidate();
        }
    }

    public void setUserNoSetWeight(boolean setWeight) {
        // true hides the callout and dot. There is no invalidate here, so the change shows at the
        // next draw.
        hideIndicator = setWeight;
    }
}
