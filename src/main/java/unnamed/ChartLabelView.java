/*
 * Draws the vertical value axis for a chart, using values read from ChartData at construction. It
 * draws value labels that step down to zero and, when the daily goal lies in range, a goal marker
 * at the goal's height. onMeasure fixes the width to the title width and records the height, which
 * onDraw uses to map values to y positions. For data types 4 and 6 the marker is a bitmap cached
 * in fabImg; other types draw a gradient arrow path with text. Right-to-left layouts mirror all
 * horizontal placement.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.chart.ChartData;

public final class ChartLabelView extends View {
    /**
     * Set by onMeasure. onDraw takes this value minus the label spacing as the zero line, so the
     * view must be measured before it is drawn.
     */
    public int measuredHeight;
    /**
     * Built lazily in onDraw to span the view width. onMeasure clears it so that a new width gets
     * a new gradient.
     */
    public LinearGradient gradient;
    /**
     * One paint shared by every draw step. Goal drawing leaves its color, typeface and size
     * changed, so onDraw resets them at the start.
     */
    public final Paint paint = new Paint();
    /**
     * Width in pixels of the type 4 goal bitmap. The constructor reassigns it with the
     * context-based conversion.
     */
    public int fabWidth = UiUtils.dpToPx(28);
    public int fabHeight;
    /**
     * Horizontal padding in pixels (4dp) that insets axis labels and goal text from the view edge.
     */
    public int days;
    public final Path path = new Path();
    /**
     * Cached goal bitmap. It is loaded on first need and reloaded only if recycled, and keeps the
     * size it was scaled to when loaded.
     */
    public Bitmap fabImg = null;
    public final BaseActivity host;
    public final ChartData chartData;
    /**
     * Density factor from ChartData. It multiplies fixed sizes, such as the 16-unit marker height
     * and the 6-unit arrow tip, and also serves as an edge margin.
     */
    public final float axisMargin;
    public final float maxValue;
    public final float minValue;
    /**
     * For data type 6 the goal is stored relative to getMinY, so each goal label adds getMinY
     * back.
     */
    public float dailyGoal;
    /**
     * Number of entries in the data map. The goal marker is drawn only when this is above zero.
     */
    public final int barWidth;
    public final boolean showAxisLabels;
    /**
     * Title width from ChartData. It is the measured width of this view and the horizontal span of
     * the gradient and marker.
     */
    public final int labelViewHeight;
    /**
     * 1 when the layout direction is right-to-left, otherwise 0. It selects which side every label
     * aligns to.
     */
    public final int fontResId;
    public final Typeface labelTypeface;
    public final Typeface boldTypeface;
    public final int colorStart;
    public final int colorEnd;
    /**
     * Color of the axis value labels.
     */
    public final int verticalCenter;

    public ChartLabelView(BaseActivity activity, int dataType, ChartData chartData) {
        super(activity);
        UiUtils.dpToPx(33);
        this.fabHeight = UiUtils.dpToPx(14);
        this.days = UiUtils.dpToPx(4);
        this.host = activity;
        this.chartData = chartData;
        this.axisMargin = chartData.getDensity();
        this.maxValue = chartData.getMaxY();
        this.minValue = chartData.getMaxValueY();
        this.dailyGoal = chartData.getTarget();
        this.barWidth = chartData.getDataMap().size();
        this.showAxisLabels = chartData.isFullMode();
        this.labelViewHeight = chartData.getTitleWidth();
        this.fontResId = activity.getResources().getConfiguration().getLayoutDirection() == 1 ? 1 : 0;
        this.labelTypeface = FontManager.getInstance().getLabelTypeface(activity);
        this.boldTypeface = FontManager.getInstance().getBoldTypeface(activity);
        // dataType picks the gradient pair for the goal marker. Values 2 and 3 have their own
        // pairs; any other value falls back to the last pair.
        if (dataType == 2) {
            this.colorStart = activity.getResources().getColor(R.color.color_33BDF0);
            this.colorEnd = activity.getResources().getColor(R.color.color_2A61D5);
        } else if (dataType == 3) {
            this.colorStart = activity.getResources().getColor(R.color.color_14eb7c);
            this.colorEnd = activity.getResources().getColor(R.color.color_0fa94f);
        } else {
            this.colorStart = activity.getResources().getColor(R.color.red_e9541e);
            this.colorEnd = activity.getResources().getColor(R.color.red_ea2200);
        }
        this.verticalCenter = activity.getResources().getColor(R.color.color_888888);
        this.fabWidth = UiUtils.dpToPxWithContext(getContext(), 28.0f);
        UiUtils.dpToPxWithContext(getContext(), 33.0f);
        this.fabHeight = UiUtils.dpToPxWithContext(getContext(), 14.0f);
        this.days = UiUtils.dpToPxWithContext(getContext(), 4.0f);
        // Type 4 preloads its fixed-size goal bitmap. Type 6 instead lowers the goal by getMinY so
        // that it is measured from the same base as the axis values.
        if (chartData.getDataType() == 4) {
            this.fabImg = scaleBitmap(BitmapLoader.loadBitmap(R.drawable.icon_target_label_blue, activity), this.fabWidth, this.fabHeight);
        } else if (chartData.getDataType() == 6) {
            this.dailyGoal -= chartData.getMinY();
        }
    }

    /**
     * Returns a new width-by-height ARGB_8888 bitmap with the source drawn scaled on each axis
     * separately, so the aspect ratio is not kept; for example, 56×28 scaled to 28×14 gives a
     * scale of 0.5 on both axes. If allocation throws a NullPointerException or
     * IllegalArgumentException (for example on a zero size), it is retried; if the retry also
     * fails, null is returned.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        float targetWidth = width;
        float scaleX = targetWidth / ((float) sourceWidth);
        float targetHeight = height;
        float scaleY = targetHeight / ((float) sourceHeight);
        Bitmap scaled = null;
        boolean failed = true;
        try {
            scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            failed = false;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        }
        // retry once after asking for a garbage collection
        if (scaled == null || failed) {
            System.gc();
            System.gc();
            try {
                scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (NullPointerException e3) {
                e3.printStackTrace();
            } catch (IllegalArgumentException e4) {
                e4.printStackTrace();
            }
        }
        if (scaled == null) {
            return null;
        }
        Canvas canvas = new Canvas(scaled);
        // Flag mask 3 adds anti-aliasing and bitmap filtering to every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        return scaled;
    }

    /**
     * Formats value and draws it with baseline y. Text is right-aligned in left-to-right layouts,
     * and starts at days plus axisMargin from the left otherwise.
     */
    public final void drawAxisLabel(Canvas canvas, float value, float y) {
        String str;
        if (this.chartData.getDataType() == 0) {
            str = LabelFormatter.formatValue(this.host, value, true);
        } else {
            // Whole values, and any value of data type 0, use the shared formatter. Fractions
            // below 9999.9 are rounded half-up to one decimal with the locale's symbols, e.g. 2.25
            // becomes 2.3. Larger fractions go back to the shared formatter.
            if (value == (int) value) {
                str = LabelFormatter.formatValue(this.host, value, true);
            } else {
                double d = (double) value;
                if (d < 9999.9d) {
                    DecimalFormat format = LabelFormatter.decimalFormats[1];
                    format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleUtils.getLocale(this.host)));
                    str = LabelFormatter.format(format, BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).floatValue());
                } else {
                    str = LabelFormatter.formatValue(this.host, value, true);
                }
            }
        }
        if (this.fontResId == 0) {
            // x is the right edge minus the text width minus the padding, then one more axisMargin
            // if x is still larger than it. E.g. width 100, text 30, days 12 and axisMargin 3 give
            // 58, then 55.
            int width = (int) ((((float) getWidth()) - this.paint.measureText(str)) - ((float) this.days));
            float left = (float) width;
            float axisMargin = this.axisMargin;
            if (left > axisMargin) {
                width = (int) (left - axisMargin);
            }
            canvas.drawText(str, (float) width, y, this.paint);
            return;
        }
        canvas.drawText(str, ((float) this.days) + this.axisMargin, y, this.paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setPathEffect(null);
        this.paint.setTypeface(this.boldTypeface);
        // Text is 12sp times the user's font scale, with the scale capped at 1.3.
        this.paint.setTextSize(density.DensityUtils.spToPx(this.host, 12.0f) * Math.min(1.3f, getContext().getResources().getConfiguration().fontScale));
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // ceil is half of three quarters of the rounded line height. It is the top inset of the
        // value range, and axis labels add it a second time as a baseline offset.
        float ceil = ((float) ((Math.ceil((double) (fontMetrics.descent - fontMetrics.ascent)) * 3.0d) / 4.0d)) / 2.0f;
        // y of the zero line: the measured height minus the label spacing.
        float defaultPadding = ((float) this.measuredHeight) - ((float) app.chart2.ScaleUtils.getLabelSpacing(this.host));
        float maxValue = this.maxValue;
        // Pixels per unit: a value v sits at (maxValue - v) * unitHeight + ceil. E.g. height 400,
        // spacing 40, ceil 10 and maxValue 1000 give unitHeight 0.35. A label for 500 then has its
        // baseline at 175 + 10 + 10 = 195.
        float unitHeight = (defaultPadding - ceil) / maxValue;
        this.paint.setColor(this.verticalCenter);
        // Stepped labels apply to every data type except 0, 4 and 6, and to any type when the
        // range type is 2. Full mode matters only outside this case.
        if ((this.chartData.getDataType() != 0 && this.chartData.getDataType() != 4 && this.chartData.getDataType() != 6) || this.chartData.getRangeType() == 2) {
            long start;
            float step;
            // Type 4 reaches here only with range type 2 and gets quarter steps from the top.
            // Other types start at 70% of the maximum rounded to a whole step. E.g. maxValue 10000
            // with step 2000 gives round(3.5) = 4, so the labels are 8000, 6000, 4000 and 2000.
            if (this.chartData.getDataType() == 4) {
                start = (long) maxValue;
                step = maxValue / 4.0f;
            } else {
                step = AppUtils.roundToGoalStep(maxValue, this.chartData.getDataType());
                start = (int) (Math.round(0.7f * maxValue / step) * step);
            }
            for (float value = start; value > 0.0f; value -= step) {
                drawAxisLabel(canvas, value, (maxValue - value) * unitHeight + ceil + ceil);
            }
            // The loop stops above zero, so the zero label is drawn separately, exactly on the
            // zero line.
            drawAxisLabel(canvas, 0.0f, defaultPadding);
        } else if (this.showAxisLabels) {
            if (this.chartData.getDataType() == 4) {
                float step = maxValue / 4.0f;
                // Quarter steps count down from the truncated maximum. E.g. maxValue 10.5 gives
                // step 2.625 and labels 10, 7.375, 4.75 and 2.125.
                for (float value = (float) ((int) maxValue); value > 0.0f; value -= step) {
                    drawAxisLabel(canvas, value, (maxValue - value) * unitHeight + ceil + ceil);
                }
            } else if (this.chartData.getDataType() == 6) {
                float step = maxValue / 4.0f;
                for (float value = (float) ((int) maxValue); value > 0.0f; value -= step) {
                    float y = Utils.lerp(maxValue, value, unitHeight, ceil);
                    // Type 6 places labels through Utils.lerp and shows value plus getMinY, so the
                    // axis reads in absolute units.
                    drawAxisLabel(canvas, this.chartData.getMinY() + value, y + ceil);
                }
            } else if (this.host.getResources().getDisplayMetrics().heightPixels <= 480) {
                drawAxisLabel(canvas, this.minValue, (maxValue - this.minValue) * unitHeight + ceil + ceil);
                float half = this.minValue / 2.0f;
                drawAxisLabel(canvas, half, (maxValue - half) * unitHeight + ceil + ceil);
            } else {
                float step = AppUtils.roundToGoalStep(maxValue, this.chartData.getDataType());
                for (float value = (float) ((int) (Math.round(0.7f * maxValue / step) * step)); value > 0.0f; value -= step) {
                    drawAxisLabel(canvas, value, (maxValue - value) * unitHeight + ceil + ceil);
                }
            }
            drawAxisLabel(canvas, 0.0f, defaultPadding);
        } else {
            // Outside full mode a single label is drawn: minValue capped at 10000.
            float min = Math.min(10000.0f, this.minValue);
            drawAxisLabel(canvas, min, (maxValue - min) * unitHeight + ceil + ceil);
        }
        // The marker needs at least one data point and a goal above zero and no higher than
        // maxValue.
        if (this.barWidth > 0) {
            float dailyGoal = this.dailyGoal;
            if (dailyGoal > 0.0f && dailyGoal <= maxValue) {
                int labelWidth = this.labelViewHeight;
                if (this.gradient == null) {
                    this.gradient = new LinearGradient(0.0f, 0.0f, labelWidth, 0.0f, this.colorStart, this.colorEnd, Shader.TileMode.REPEAT);
                }
                this.paint.setShader(this.gradient);
                float axisMargin = this.axisMargin;
                // The marker's vertical center adds ceil once rather than twice, because it is not
                // a text baseline.
                float goalY = (maxValue - dailyGoal) * unitHeight + ceil;
                this.path.reset();
                // The marker is 16 * axisMargin tall. If its top would be above the view,
                // topOverflow pushes the body down by that amount while the tip stays at goalY.
                float halfMarkerHeight = 16.0f * axisMargin / 2.0f;
                float markerTop = goalY - halfMarkerHeight;
                float topOverflow = markerTop < 0.0f ? -markerTop : 0.0f;
                // Types other than 4 and 6 draw an arrow shape: a band across the view whose tip,
                // 6 * axisMargin long, sits on the right in left-to-right layouts and on the left
                // otherwise.
                if (this.chartData.getDataType() != 4 && this.chartData.getDataType() != 6) {
                    if (this.fontResId == 0) {
                        float top = markerTop + topOverflow;
                        this.path.moveTo(0.0f, top);
                        float right = labelWidth;
                        float arrowStart = right - 6.0f * axisMargin;
                        this.path.lineTo(arrowStart, top);
                        this.path.lineTo(right, goalY);
                        float bottom = goalY + halfMarkerHeight + topOverflow;
                        this.path.lineTo(arrowStart, bottom);
                        this.path.lineTo(0.0f, bottom);
                        this.path.lineTo(0.0f, top);
                    } else {
                        float right = labelWidth;
                        float top = markerTop + topOverflow;
                        this.path.moveTo(right, top);
                        float arrowStart = 6.0f * axisMargin;
                        this.path.lineTo(arrowStart, top);
                        this.path.lineTo(0.0f, goalY);
                        float bottom = goalY + halfMarkerHeight + topOverflow;
                        this.path.lineTo(arrowStart, bottom);
                        this.path.lineTo(right, bottom);
                        this.path.lineTo(right, top);
                    }
                    canvas.drawPath(this.path, this.paint);
                    this.paint.setShader(null);
                    // -1 is opaque white, used for the text over the gradient.
                    this.paint.setColor(-1);
                    this.paint.setTypeface(this.labelTypeface);
                    String label = LabelFormatter.formatValue(this.host, dailyGoal, true);
                    if (this.chartData.getDataType() == 6) {
                        label = LabelFormatter.formatValue(this.host, dailyGoal + this.chartData.getMinY(), false);
                    }
                    float measureText = this.paint.measureText(label);
                    Paint.FontMetrics labelMetrics = this.paint.getFontMetrics();
                    // The text moves down with the marker body when topOverflow pushed it, then up
                    // by 2 pixels.
                    float textOffset = topOverflow - 2.0f;
                    float textHeight = (float) ((Math.ceil((double) (labelMetrics.descent - labelMetrics.ascent)) * 3.0d) / 4.0d);
                    float width = labelWidth;
                    // Text that fits in the view width is centered. Otherwise it ends, or starts,
                    // 8 * axisMargin from the tip side.
                    if (width >= measureText) {
                        canvas.drawText(label, width / 2.0f - measureText / 2.0f, textHeight / 2.5f + goalY + textOffset, this.paint);
                        return;
                    }
                    if (this.fontResId == 0) {
                        canvas.drawText(label, width - axisMargin * 8.0f - measureText, textHeight / 2.5f + goalY + textOffset, this.paint);
                        return;
                    }
                    canvas.drawText(label, axisMargin * 8.0f, textHeight / 2.5f + goalY + textOffset, this.paint);
                    return;
                }
                // Types 4 and 6 draw a bitmap label instead of a path.
                this.paint.setShader(null);
                this.paint.setColor(-1);
                this.paint.setTypeface(this.labelTypeface);
                int imageWidth;
                int imageHeight;
                // Type 6 sizes its bitmap from the width of the 11sp goal text plus 2.5 times
                // days, with the height a fixed proportion of the width. Type 4 uses the fixed
                // 28×14dp size.
                if (this.chartData.getDataType() == 6) {
                    this.paint.setShader(null);
                    this.paint.setColor(-1);
                    this.paint.setTypeface(this.boldTypeface);
                    this.paint.setTextSize(density.DensityUtils.spToPx(this.host, 11.0f) * Math.min(1.3f, getContext().getResources().getConfiguration().fontScale));
                    String label = LabelFormatter.formatValue(this.host, dailyGoal, true);
                    imageWidth = (int) (((float) this.days) * 2.5f + this.paint.measureText(this.chartData.getDataType() == 6 ? LabelFormatter.formatValue(this.host, this.chartData.getMinY() + dailyGoal, false) : label));
                    imageHeight = (int) (((float) imageWidth) * 0.42424244f);
                } else {
                    imageWidth = this.fabWidth;
                    imageHeight = this.fabHeight;
                }
                float height = (float) imageHeight;
                float imageTop = goalY - height / 2.0f;
                float imageOverflow = imageTop < 0.0f ? -imageTop : 0.0f;
                // The bitmap is loaded and scaled only when it is missing or recycled. So a type 6
                // bitmap keeps the size computed from the goal text at its first draw.
                if (this.fabImg == null || this.fabImg.isRecycled()) {
                    Bitmap bitmap = null;
                    if (this.chartData.getDataType() == 4) {
                        bitmap = BitmapLoader.loadBitmap(R.drawable.icon_target_label_blue, this.host);
                    } else if (this.chartData.getDataType() == 6) {
                        bitmap = BitmapLoader.loadBitmap(R.drawable.icon_target_label_green, this.host);
                    }
                    if (bitmap != null) {
                        this.fabImg = scaleBitmap(bitmap, imageWidth, imageHeight);
                    }
                }
                // The image is lowered by any top overflow and raised by 7.3/125 of its height,
                // e.g. about 0.82 pixels for a 14-pixel image.
                float imageOffset = imageOverflow - height * 7.3f / 125.0f;
                if (this.fabImg != null && !this.fabImg.isRecycled()) {
                    // In left-to-right layouts the image is flush with the right edge; otherwise
                    // it sits axisMargin from the left.
                    if (this.fontResId == 0) {
                        canvas.drawBitmap(this.fabImg, (float) (getWidth() - imageWidth), imageTop + imageOffset, this.paint);
                    } else {
                        canvas.drawBitmap(this.fabImg, axisMargin, imageTop + imageOffset, this.paint);
                    }
                }
                // Type 6 writes its absolute goal text over the bitmap, using the same vertical
                // offset as the image.
                if (this.chartData.getDataType() == 6) {
                    this.paint.setShader(null);
                    this.paint.setColor(-1);
                    this.paint.setTypeface(this.boldTypeface);
                    this.paint.setTextSize(density.DensityUtils.spToPx(this.host, 11.0f) * Math.min(1.3f, getContext().getResources().getConfiguration().fontScale));
                    String label = LabelFormatter.formatValue(this.host, dailyGoal, true);
                    if (this.chartData.getDataType() == 6) {
                        label = LabelFormatter.formatValue(this.host, dailyGoal + this.chartData.getMinY(), true);
                    }
                    float measureText = this.paint.measureText(label);
                    Paint.FontMetrics labelMetrics = this.paint.getFontMetrics();
                    float textHeight = (float) ((Math.ceil((double) (labelMetrics.descent - labelMetrics.ascent)) * 3.0d) / 4.0d);
                    if (this.fontResId == 0) {
                        // The text is right-aligned with 1.2 times days of padding, plus one more
                        // axisMargin when room allows. x is clamped at 0, so long text starts at
                        // the left edge.
                        int x = (int) ((((float) getWidth()) - measureText) - (((float) this.days) * 1.2f));
                        if (x > axisMargin) {
                            x -= (int) axisMargin;
                        }
                        canvas.drawText(label, (float) (x < 0 ? 0 : x), textHeight / 2.5f + goalY + imageOffset, this.paint);
                        return;
                    }
                    canvas.drawText(label, ((float) this.days) * 1.25f + axisMargin, textHeight / 2.5f + goalY + imageOffset, this.paint);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always the title width, while the height follows the parent's spec.
        // Dropping the gradient makes the next draw rebuild it for the new size.
        this.measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(this.labelViewHeight, this.measuredHeight);
        this.gradient = null;
    }
}
