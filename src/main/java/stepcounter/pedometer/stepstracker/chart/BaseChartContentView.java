/*
 * Renders one page of an activity chart from a ChartData. Most data types are drawn as rounded
 * vertical bars; data type 6 is drawn as a smoothed trend line with a gradient fill. The
 * constructor copies the scale, points, labels and colors (chosen by chartType). onMeasure fixes
 * the width from the column count, and onDraw recomputes the vertical metrics on each pass before
 * drawing labels, a dashed goal line, the bars or collected line points, and finally the trend
 * line. When animateGoal is set and bars are shown, onDraw starts an ObjectAnimator that calls
 * setYAnime, which lowers a clamp on bar tops so the bars grow upward; touch-up events are mapped
 * to column keys for OnPointClickListener.
 */
package stepcounter.pedometer.stepstracker.chart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

import app.chart2.ChartData;
import app.data.DateUtils;
import app.font.FontManager;
import app.support.DeviceQuirks;
import app.todaycard.DensityUtils;
import app.units.DpConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;

public class BaseChartContentView extends View {
  private android.graphics.Paint paint = new android.graphics.Paint();
  private Typeface typeface;
  private Typeface boldTypeface;
  private ObjectAnimator animator = null;
  private RectF barRect = new RectF();
  private ChartData data;
  private float scale;
  /**
   * Keys are 1-based column numbers, since onDraw centres a key at leftPadding + (key - 0.5) *
   * unitWidth. Each inner map may hold "value" (Float), "goaled", "isFirstVirtualPoint",
   * "isLastVirtualPoint" and "isVirtualLineNoPoint".
   */
  private LinkedHashMap<Integer, HashMap<String, Object>> dataMap;
  private ArrayList<String> labels;
  /**
   * maxValue is the value at the top of the axis. pixelsPerUnit, chartBottom and textHalfHeight
   * are recomputed in every onDraw. During the grow-in animation, animatedY is the highest screen
   * y a bar top may reach.
   */
  private float maxValue, pixelsPerUnit, chartBottom, textHalfHeight, animatedY;
  private int selectedIndex, currentHour;
  private boolean isCurrentPeriod;
  private int unitWidth;
  private int leftPadding;
  private float maxDataValue;
  private boolean animateGoal;
  /**
   * Rebuilt on each draw from dataMap's key order, so the LinkedHashMap insertion order decides
   * which entries fall inside the first visibleCount.
   */
  ArrayList<Integer> pointKeys = new ArrayList<>();
  private float goalValue;
  /**
   * Labels are drawn from firstVisibleIndex, every labelStep-th one. visibleCount caps both the
   * drawn labels and the processed columns.
   */
  private int entryCount, labelStep, firstVisibleIndex, visibleCount;
  private int contentWidth;
  /**
   * Stays 0 until a goal line has been drawn; colorFor reads 0 as having no goal line.
   */
  private float goalLineY;
  private OnPointClickListener clickListener;
  private int grayColor, whiteColor, accentColor;
  private int selectedColor;
  private int barStartColor, barEndColor, todayStartColor, todayEndColor;
  private int highlightStartColor, highlightEndColor;
  private int todayHighlightStartColor, todayHighlightEndColor;
  private int goalLineColor;
  private Bitmap reportBitmap, reportRedBitmap, starBitmap;
  private int viewHeight;
  private final int textSize;
  private DisplayMetrics displayMetrics;
  private int chartType = 1;
  private final int dashLength;
  private Context context;

  private final List<ChartPoint> linePoints = new ArrayList<>();
  /**
   * Holds Bezier control points built by drawTrendLine: one for each end point and two for each
   * interior point, so segment i uses entries 2i and 2i+1.
   */
  private final List<ChartPoint> curvePoints = new ArrayList<>();
  private final Path linePath = new Path();
  /**
   * Fill for the area under the trend line: two ARGB colors with the same RGB, fading to fully
   * transparent at chartBottom.
   */
  private final int[] gradientColors = {
      Color.parseColor("#330FA94F"),
      Color.parseColor("#000FA94F")
  };

  public interface ChartCallback {}
  public interface OnPointClickListener { void onPointClick(int index); }

  public BaseChartContentView(Context context, int chartType, ChartData data, int selectedIndex,
      boolean animateGoal, OnPointClickListener listener, ChartCallback callback) {
    super(context);
    this.chartType = chartType;
    this.context = context;
    dashLength = Math.round(DensityUtils.toPx(4.0F));

    this.data = data;
    this.selectedIndex = selectedIndex;

    Calendar calendar = Calendar.getInstance();
    // True when the range starts on today's day index. Only the hourly range (rangeType 2) reads
    // it, to highlight the column for the current hour.
    isCurrentPeriod =
        DateUtils.toDayIndex((long) data.getRangeStart()) == DateUtils.todayIndex();
    currentHour = calendar.get(Calendar.HOUR_OF_DAY);

    clickListener = listener;

    scale = data.getDensity();
    dataMap = data.getPoints();
    labels = data.getLabels();
    maxValue = (float) data.getAxisMax();
    unitWidth = data.getColumnWidth();

    leftPadding = data.getPadding();

    // Finds the largest plotted value so the grow-in animation knows where the tallest bar ends.
    // Missing or empty entries count as 0. maxDataValue starts at 0, so negative values never
    // raise it. Data type 3 (seconds) is divided by 60 here, the same way as in onDraw.
    for (Integer key : dataMap.keySet()) {
      HashMap<String, Object> pointDataMap = dataMap.get(key);
      float value;
      if (pointDataMap == null || pointDataMap.size() <= 0) {
        value = 0.0f;
      } else {
        Object localObj1 = pointDataMap.get("value");
        if (localObj1 != null) {
          value = ((Float) localObj1).floatValue();
          if (data.getDataType() == 3) {
            value /= 60.0F;
          }
        } else {
          value = 0.0f;
        }
      }
      if (this.maxDataValue < value) {
        this.maxDataValue = value;
      }
    }
    // With no points, animateGoal stays false, so an empty chart never starts the animator.
    if (dataMap.size() > 0) {
      this.animateGoal = animateGoal;
    }
    goalValue = data.getGoalLine();
    entryCount = data.getPoints().size();

    labelStep = data.getLabelStep();
    firstVisibleIndex = data.getLabelOffset();
    visibleCount = data.getBucketCount();

    // Content width covers the visible columns plus padding
    contentWidth = unitWidth * visibleCount + leftPadding + 6;

    typeface = Build.VERSION.SDK_INT < 28
        ? FontManager.getInstance().getDefaultTypeface(context)
        : FontManager.getInstance().getTypeface(context);
    boldTypeface = FontManager.getInstance().getBoldTypeface(context);

    // Color initialization based on type
    if (chartType == 2) {
      grayColor = context.getResources().getColor(R.color.gray_888888);
      accentColor = context.getResources().getColor(R.color.color_288cf0);
      whiteColor = context.getResources().getColor(R.color.white);
      barStartColor = context.getResources().getColor(R.color.color_288cf0);
      barEndColor = barStartColor;
      todayStartColor = barStartColor;
      todayEndColor = barStartColor;
      selectedColor = whiteColor;
      highlightStartColor = barStartColor;
      highlightEndColor = barStartColor;
      todayHighlightStartColor = barStartColor;
      todayHighlightEndColor = barStartColor;
      goalLineColor = context.getResources().getColor(R.color.color_288cf0_alpha50);
    } else if (chartType == 3) {
      // In this chart type the goal is re-expressed relative to the axis minimum before it is
      // compared with maxValue in onDraw.
      goalValue -= (float) data.getAxisMin();

      grayColor = context.getResources().getColor(R.color.gray_888888);
      accentColor = context.getResources().getColor(R.color.color_0fa94f);
      whiteColor = context.getResources().getColor(R.color.white);
      barStartColor = context.getResources().getColor(R.color.color_0fa94f);
      barEndColor = barStartColor;
      todayStartColor = barStartColor;
      todayEndColor = barStartColor;
      selectedColor = whiteColor;
      highlightStartColor = barStartColor;
      highlightEndColor = barStartColor;
      todayHighlightStartColor = barStartColor;
      todayHighlightEndColor = barStartColor;
      goalLineColor = context.getResources().getColor(R.color.color_0fa94f_alpha60);
    } else {
      grayColor = context.getResources().getColor(R.color.gray_888888);
      accentColor = context.getResources().getColor(R.color.red_eb4e2b);
      whiteColor = context.getResources().getColor(R.color.white);
      barStartColor = context.getResources().getColor(R.color.color_eb511a);
      barEndColor = barStartColor;
      todayStartColor = barStartColor;
      todayEndColor = barStartColor;
      selectedColor = whiteColor;
      highlightStartColor = barStartColor;
      highlightEndColor = barStartColor;
      todayHighlightStartColor = barStartColor;
      todayHighlightEndColor = barStartColor;
      goalLineColor = context.getResources().getColor(R.color.red_eb4e2b);
    }

    Bitmap source =
        unnamed.BitmapLoader.loadBitmap(R.drawable.ic_star_white, context);
    // The icon is 54.6% of half a column; unitWidth 40 gives (int)(20 * 0.546) = 10 px.
    int starSize = (int) ((unitWidth / 2f) * 0.546f);
    starBitmap = scaleBitmap(source, starSize, starSize);
    textSize = DpConverter.dpToPx(context, 12.0F);
    displayMetrics = context.getResources().getDisplayMetrics();
  }

  /**
   * Draws the collected line points as a smoothed curve, fills the area under it down to
   * chartBottom, then draws a dot on each non-virtual point. It relies on chartBottom and
   * goalLineY already being set by onDraw. The three flags are those of the last entry onDraw
   * processed.
   */
  private void drawTrendLine(Canvas canvas, List<ChartPoint> points, boolean vLeft, boolean vRight, boolean vNoPoint) {
    curvePoints.clear();
    if (points.isEmpty()) return;

    // The dot and stroke follow the dimens unless two columns are narrower than 12dp. Then the dot
    // is 80% of that width and the stroke scales with it; for example, unitWidth 5 gives
    // chartWidth 10, dot 8 and stroke 2.5.
    float chartWidth = unitWidth * 2f;
    float threshold = getResources().getDimension(R.dimen.cm_dp_12);
    float dotSize = getResources().getDimension(R.dimen.cm_dp_8);
    float strokeWidth = getResources().getDimension(R.dimen.cm_dp_2) + 0.5f;
    if (chartWidth < threshold) {
      dotSize = chartWidth * 0.8f;
      strokeWidth = 2.5f * dotSize / 8.0f;
    }

    int pSize = points.size();

    // With a single point there is no curve. A virtual no-point entry becomes a dashed horizontal
    // line across the whole content width with the gradient below it; otherwise only one dot is
    // drawn.
    if (pSize == 1) {
      if (vNoPoint) {
        linePath.reset();
        paint.setShader(null);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        float y = points.get(0).pointY;
        linePath.moveTo(10, y);
        linePath.lineTo((float) contentWidth, y);
        int color = colorFor(y);

        paint.setPathEffect(new DashPathEffect(new float[]{5f * scale, 5f * scale}, 0f));
        paint.setColor(color);
        canvas.drawPath(linePath, paint);

        linePath.reset();
        linePath.moveTo(10, y);
        linePath.lineTo((float) contentWidth, y);
        linePath.lineTo((float) contentWidth, chartBottom);
        linePath.lineTo(10, chartBottom);

        paint.setAlpha(255);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setShader(new android.graphics.LinearGradient(0, 0, 0, chartBottom, gradientColors, null, Shader.TileMode.CLAMP));
        canvas.drawPath(linePath, paint);
        paint.setShader(null);
      } else {
        ChartPoint p = points.get(0);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(colorFor(p.pointY));
        paint.setAlpha(255);
        canvas.drawCircle(p.pointX, p.pointY, dotSize / 2f, paint);
      }
      return;
    }

    // End points get one control point 20% of the way toward their neighbour, at the same y. An
    // interior point gets two on a line through it with the slope of the chord between its
    // neighbours. Example: (0,100), (10,50), (20,80) gives slope -1 and intercept 60, so the
    // controls are (8,52) and (12,48).
    for (int i = 0; i < pSize; i++) {
      ChartPoint curr = points.get(i);
      if (i == 0) {
        ChartPoint next = points.get(i + 1);
        curvePoints.add(new ChartPoint(curr.pointX + (next.pointX - curr.pointX) * 0.2f, curr.pointY, vLeft, vRight, vNoPoint));
      } else if (i == pSize - 1) {
        ChartPoint last = points.get(i - 1);
        curvePoints.add(new ChartPoint(curr.pointX - (curr.pointX - last.pointX) * 0.2f, curr.pointY, vLeft, vRight, vNoPoint));
      } else {
        ChartPoint last = points.get(i - 1);
        ChartPoint next = points.get(i + 1);
        float a = (next.pointY - last.pointY) / (next.pointX - last.pointX);
        float b = curr.pointY - a * curr.pointX;
        float x1 = curr.pointX - (curr.pointX - last.pointX) * 0.2f;
        curvePoints.add(new ChartPoint(x1, a * x1 + b, vLeft, vRight, vNoPoint));
        float x2 = curr.pointX + (next.pointX - curr.pointX) * 0.2f;
        curvePoints.add(new ChartPoint(x2, a * x2 + b, vLeft, vRight, vNoPoint));
      }
    }

    linePath.reset();
    paint.setShader(null);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(android.graphics.Paint.Style.STROKE);

    ChartPoint p0 = points.get(0);
    linePath.moveTo(p0.pointX, p0.pointY);

    int cSize = curvePoints.size();
    // Each segment is stroked separately so it can have its own color and dash effect. The
    // ctrlIdx2 check skips any segment that has no control pair.
    for (int i = 0; i < pSize - 1; i++) {
      int ctrlIdx = i * 2;
      int ctrlIdx2 = ctrlIdx + 1;
      if (ctrlIdx2 >= cSize) continue;

      ChartPoint curr = points.get(i);
      ChartPoint next = points.get(i + 1);
      ChartPoint c1 = curvePoints.get(ctrlIdx);
      ChartPoint c2 = curvePoints.get(ctrlIdx2);

      boolean shouldDrawLine = false;
      int colorC = colorFor(curr.pointY);
      int colorE = colorFor(next.pointY);
      // The segment takes the bar color unless both of its ends get white from colorFor. With no
      // goal line, colorFor returns white for every point, so every segment is white.
      int lineColor = barStartColor;
      if (colorC != lineColor && colorE != lineColor) lineColor = whiteColor;
      
      linePath.reset();
      // The dashed straight segment is used for the first segment when the first point is a left
      // virtual point and the range is not step mode. It is also used for the last segment when
      // the last point is a right virtual point in step mode.
      if ((p0.isFirstVirtual && !isStepMode() && i == 0) || (next.isLastVirtual && isStepMode() && i == pSize - 2)) {
        shouldDrawLine = true;
        paint.setPathEffect(new DashPathEffect(new float[]{5f * scale, 5f * scale}, 0f));
      } else {
        shouldDrawLine = false;
        paint.setPathEffect(null);
      }

      linePath.moveTo(curr.pointX, curr.pointY);
      if (shouldDrawLine) linePath.lineTo(next.pointX, next.pointY);
      else linePath.cubicTo(c1.pointX, c1.pointY, c2.pointX, c2.pointY, next.pointX, next.pointY);

      paint.setColor(lineColor);
      canvas.drawPath(linePath, paint);
    }

    // Rebuilds the whole curve from the same control pairs as one path. It then closes the path
    // down to chartBottom under the last and first x values so it can be filled with the gradient.
    linePath.reset();
    linePath.moveTo(p0.pointX, p0.pointY);
    for (int i = 0; i < pSize * 2; i += 2) {
      if (i < cSize - 1) {
        ChartPoint c1 = curvePoints.get(i);
        ChartPoint c2 = curvePoints.get(i + 1);
        ChartPoint end = points.get(i / 2 + 1);
        linePath.cubicTo(c1.pointX, c1.pointY, c2.pointX, c2.pointY, end.pointX, end.pointY);
      }
    }
    ChartPoint pLast = points.get(pSize - 1);
    linePath.lineTo(pLast.pointX, chartBottom);
    linePath.lineTo(p0.pointX, chartBottom);

    paint.setAlpha(255);
    paint.setStyle(android.graphics.Paint.Style.FILL);
    paint.setShader(new android.graphics.LinearGradient(0, 0, 0, chartBottom, gradientColors, null, Shader.TileMode.CLAMP));
    canvas.drawPath(linePath, paint);
    paint.setShader(null);

    // Virtual points at either end of the list get no dot.
    for (int i = 0; i < pSize; i++) {
      ChartPoint p = points.get(i);
      if (p.isFirstVirtual && i == pSize - 1) continue;
      if (p.isFirstVirtual && i == 0) continue;
      if (p.isLastVirtual && i == 0) continue;
      if (p.isLastVirtual && i == pSize - 1) continue;
      paint.setColor(colorFor(p.pointY));
      paint.setStyle(android.graphics.Paint.Style.FILL);
      paint.setAlpha(255);
      canvas.drawCircle(p.pointX, p.pointY, dotSize / 2f, paint);
    }
  }

  private void addLinePoint(float x, float y, boolean vLeft, boolean vRight, boolean vNoPoint) {
    // Virtual left points are pinned to x = 0 and virtual right points to contentWidth, so the
    // line reaches the view edges. Only ordinary points keep the no-point flag.
    if (vLeft) linePoints.add(new ChartPoint(0, y, true, vRight, false));
    else if (vRight) linePoints.add(new ChartPoint((float) contentWidth, y, false, true, false));
    else linePoints.add(new ChartPoint(x, y, false, false, vNoPoint));
  }

  /**
   * Draws the bitmap into a new w by h ARGB bitmap through a scaling matrix, with anti-aliasing
   * and filtering. If allocation fails, it runs gc and tries once more, and returns null if that
   * also fails. A size of 0 (for example, a very narrow unitWidth) makes createBitmap throw, so
   * callers must handle null.
   */
  private Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
    int width = bitmap.getWidth(), height = bitmap.getHeight();
    float sx = ((float) w / width), sy = ((float) h / height);
    Bitmap scaledBmp = null;
    boolean error = false;
    try { scaledBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); }
    catch (NullPointerException | IllegalArgumentException e) { e.printStackTrace(); error = true; }
    if (scaledBmp == null || error) {
      System.gc(); System.gc();
      try { scaledBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); }
      catch (NullPointerException e) { e.printStackTrace(); }
      catch (IllegalArgumentException e) { e.printStackTrace(); }
    }
    if (scaledBmp == null) return null;
    Canvas canvas = new Canvas(scaledBmp);
    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    ColorMatrix colorMatrix = new ColorMatrix(); colorMatrix.setSaturation(0.0f);
    colorMatrix.setScale(1.0f, 1.0f, 1.0f, 1.0f);
    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
    Matrix matrix = new Matrix(); matrix.postScale(sx, sy);
    android.graphics.Paint scaledPaint = new android.graphics.Paint();
    scaledPaint.setAntiAlias(true); scaledPaint.setFilterBitmap(true); scaledPaint.setColorFilter(colorFilter);
    canvas.drawBitmap(bitmap, matrix, scaledPaint);
    return scaledBmp;
  }

  private int colorFor(float value) {
    // A screen y greater than goalLineY is below the goal line, meaning the value is under the
    // goal; those points get the bar color. Points on or above the line, or any point when no goal
    // line was drawn, get white.
    return (goalLineY > 0.0F && value > goalLineY) ? barStartColor : whiteColor;
  }

  /**
   * Data type 6 uses the trend line and every other type uses bars. Range type 3 is treated as
   * step mode, which changes which end segment is dashed.
   */
  private boolean hasBarShape() { return data.getDataType() != 6; }
  private boolean isStepMode() { return data.getRangeType() == 3; }

  private void startAnimation() {
    // onDraw calls this on each frame while animating, so a running animator is not restarted.
    if (animator != null && animator.isRunning()) return;
    animatedY = chartBottom;
    // progress is the fraction of chartBottom covered by the tallest bar. Example: chartBottom 300
    // and a tallest top at y 60 give progress 0.8 and a duration of 640 ms; any progress under
    // 0.65 is raised to the 520 ms floor.
    float progress = (animatedY - (textHalfHeight + ((float) (maxValue - maxDataValue) * pixelsPerUnit))) / animatedY;
    long duration = (long) (800.0f * progress);
    if (duration < 520) duration = 520;
    animator = ObjectAnimator.ofFloat(this, "yAnime", 0.0F, progress).setDuration(duration);
    animator.setInterpolator(new LinearInterpolator());
    animator.setAutoCancel(true);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator a) {
        // Clearing animateGoal stops onDraw from clamping bars and restarting the animator, and
        // lets the star icons appear.
        animateGoal = false;
        animatedY = chartBottom;
        invalidate();
      }
    });
    animator.start();
  }

  @Keep
  public void setYAnime(float p) { animatedY = (1.0f - p) * chartBottom; invalidate(); }

  @Override
  protected void onDetachedFromWindow() { super.onDetachedFromWindow(); }

  @Override
  public void onDraw(Canvas canvas) {
    // 1. PRE-CALCULATE METRICS
    paint.setAntiAlias(true); paint.setStyle(android.graphics.Paint.Style.FILL);
    paint.setTypeface(typeface); paint.setPathEffect(null);
    paint.setTextSize(textSize);
    Paint.FontMetrics fm = paint.getFontMetrics();
    // The top margin is half of three quarters of the rounded font height. For example, ascent -30
    // and descent 8 give 38 * 3 / 4 / 2 = 14.25 px above the maxValue level.
    textHalfHeight = (float) ((Math.ceil(fm.descent - fm.ascent) * 3.0d) / 4.0d) / 2.0F;
    chartBottom = viewHeight - app.chart2.ScaleUtils.getLabelSpacing(context);
    // Example: chartBottom 300, textHalfHeight 14 and maxValue 10000 give about 0.0286 px per
    // unit.
    pixelsPerUnit = (chartBottom - textHalfHeight) / maxValue;

    if (displayMetrics == null) displayMetrics = context.getResources().getDisplayMetrics();

    // 2. DRAW AXIS LABELS
    int rangeType = data.getRangeType();
    // The hourly range needs at least 19 labels. The loop shrinks the font from 12dp in 1dp steps
    // until the three labels have 2dp gaps. If none fits, it keeps the positions computed at 8dp.
    if (rangeType == 2) { // Only the labels at columns 6, 12 and 18
      paint.setColor(grayColor);
      float textSize = 12f;
      String mLabel = labels.get(6), oLabel = labels.get(12), nLabel = labels.get(18);
      float mStartX, oStartX, nStartX, shifted = 0f;
      do {
        paint.setTextSize(DpConverter.dpToPx(context, textSize));
        float mW = paint.measureText(mLabel);
        // The first label ends at column 6's centre, the middle one is centred on column 12, and
        // the last starts at column 18's centre and is clamped to the right edge. If the first
        // label would cross leftPadding, it is pinned there and a third of the overflow shifts the
        // other two right.
        mStartX = this.leftPadding + (6 - 0.5f) * unitWidth - mW;
        if (mStartX < this.leftPadding) { shifted = (this.leftPadding - mStartX) / 3f; mStartX = this.leftPadding; }
        float oW = paint.measureText(oLabel);
        oStartX = this.leftPadding + (12 - 0.5f) * unitWidth - oW / 2f + shifted;
        float nW = paint.measureText(nLabel);
        nStartX = this.leftPadding + (18 - 0.5f) * unitWidth + shifted;
        if (nStartX > getWidth() - nW) nStartX = getWidth() - nW;
        if (mStartX + mW + 2.0f * displayMetrics.density < oStartX && oStartX + oW + 2.0f * displayMetrics.density < nStartX) break;
        textSize -= 1.0f;
      } while (textSize >= 8);
      Paint.FontMetrics dFm = paint.getFontMetrics();
      // The baseline is lifted by the larger of descent and bottom, plus leading, plus at least
      // one density unit, so descenders stay inside the view.
      float bottomOffset = Math.max(dFm.descent, dFm.bottom) + dFm.leading + Math.max(displayMetrics.density, 1.0f);
      canvas.drawText(mLabel, mStartX, (float) viewHeight - bottomOffset, paint);
      canvas.drawText(oLabel, oStartX, (float) viewHeight - bottomOffset, paint);
      canvas.drawText(nLabel, nStartX, (float) viewHeight - bottomOffset, paint);
    } else {
      int totalLabels = labels.size();
      int step = labelStep;
      // Index of the last label that gets drawn
      int lastIndex = -1;
      for (int i = firstVisibleIndex; i < totalLabels && i < this.visibleCount; i += step) {
        lastIndex = i;
      }

      float textSize = 12.0F;
      
      // The font is fitted only when more than one label position exists. The loops subtract 0.5
      // before each measurement, so a fitted size is at most 11.5dp. The reference text is the
      // last drawn label ("today" is replaced by its display text), or the first label if that is
      // longer.
      if (lastIndex > 0) {
        String referenceText = labels.get(lastIndex);
        if (referenceText.equals(getContext().getString(R.string.today))) {
          referenceText = data.getTodayLabel();
        }
        if (firstVisibleIndex >= 0 && firstVisibleIndex < totalLabels) {
          String firstLabel = labels.get(firstVisibleIndex);
          if (!TextUtils.isEmpty(firstLabel) && firstLabel.length() > referenceText.length()) {
            referenceText = firstLabel;
          }
        }
        int visibleCount = 0;
        for (int i = firstVisibleIndex; i < totalLabels && i < this.visibleCount; i += step) {
          visibleCount++;
        }
        // With a today label, the font shrinks until the reference text, centred on the last label
        // column, ends inside the view width. Otherwise it shrinks until visibleCount copies of
        // the reference text fit after leftPadding.
        if (labels.contains(getContext().getString(R.string.today))) {
          float tw;
          do {
            textSize -= 0.5f;
            paint.setTextSize(DpConverter.dpToPx(context, textSize));
            tw = paint.measureText(referenceText);
          } while (leftPadding + (lastIndex + 0.5f) * unitWidth - tw / 2.0f + tw > getWidth());
        } else {
          do {
            textSize -= 0.5f;
            paint.setTextSize(DpConverter.dpToPx(context, textSize));
          } while (leftPadding + (float) visibleCount * paint.measureText(referenceText) > getWidth());
        }
      }
      for (int i = firstVisibleIndex; i < totalLabels && i < this.visibleCount; i += step) {
        paint.setTextSize(DpConverter.dpToPx(context, textSize));
        String label = labels.get(i);
        boolean isToday = false;
        if (label.equals(context.getString(R.string.today))) {
          label = data.getTodayLabel();
          isToday = true;
          paint.setTextSize(DpConverter.dpToPx(context, 16.0F));
          paint.setTypeface(boldTypeface);
          paint.setColor(accentColor);
        } else {
          // On narrow screens (480 px or less) or screens flagged by DeviceQuirks, ordinary labels
          // in range types 0 and 1 are capped at 9dp.
          if ((displayMetrics.widthPixels <= 480 || DeviceQuirks.isKnownScreen(context)) && (data.getRangeType() == 0 || data.getRangeType() == 1) && textSize > 9.0F) {
            paint.setTextSize(DpConverter.dpToPx(context, 9.0F));
          }
          paint.setColor(grayColor);
          paint.setTypeface(typeface);
        }
        float tw = paint.measureText(label);
        // Each label is centred on its column and clamped so it never starts left of x = 0.
        float textX = Math.max(0, leftPadding + (i + 0.5f) * unitWidth - tw / 2.0f);
        Paint.FontMetrics labelFm = paint.getFontMetrics();
        
        float bottomOffset = Math.max(labelFm.descent, labelFm.bottom) + labelFm.leading + Math.max(displayMetrics.density, 1.0f);
        if (isToday) {
            // The enlarged bold today label uses a fixed 2dp bottom margin instead of the
            // metric-based offset.
            bottomOffset = DensityUtils.dpToPx(context, 2.0F);
        }
        float textY = viewHeight - bottomOffset;
        
        canvas.drawText(label, textX, textY, paint);
      }
    }

    // 3. DRAW GOAL LINE
    if (entryCount > 0 && goalValue > 0.0F && goalValue <= maxValue) {
      goalLineY = textHalfHeight + ((float) (maxValue - goalValue) * pixelsPerUnit);
      paint.setColor(goalLineColor);
      paint.setStrokeWidth(scale * 1.5f);
      int i = 0;
      int stopWidth = contentWidth;
      if (goalLineY > 0.0f) {
        do {
          canvas.drawLine((float) i, goalLineY, (float) (i + dashLength), goalLineY, paint);
          i += (dashLength * 2);
        } while (i <= stopWidth);
      }
    }

    // 4. PROCESS DATA POINTS
    pointKeys.clear();
    if (dataMap != null && !dataMap.isEmpty()) pointKeys.addAll(dataMap.keySet());
    if (!linePoints.isEmpty()) linePoints.clear();

    // These flags carry across iterations: isVirtualLineNoPoint changes only when an entry holds
    // that key. After the loop, the values from the last processed entry are passed to
    // drawTrendLine.
    boolean isFirstVirtualLinePoint = false, isLastVirtualLinePoint = false, isVirtualLineNoPoint = false;
    for (int i = 0; i < pointKeys.size() && i < visibleCount; i++) {
      int key = pointKeys.get(i).intValue();
      HashMap<String, Object> pointDataMap = dataMap.get(key);
      float val = 0.0F; boolean goaled = false;

      if (pointDataMap != null && !pointDataMap.isEmpty()) {
        Object valObj = pointDataMap.get("value");
        val = valObj != null ? ((Float) valObj).floatValue() : 0.0F;
        if (data.getDataType() == 3) val /= 60.0F;
        Object goaledObj = pointDataMap.get("goaled");
        goaled = goaledObj instanceof Boolean && (Boolean) goaledObj;
        Object firstObj = pointDataMap.get("isFirstVirtualPoint");
        isFirstVirtualLinePoint = firstObj instanceof Boolean && (Boolean) firstObj;
        Object lastObj = pointDataMap.get("isLastVirtualPoint");
        isLastVirtualLinePoint = lastObj instanceof Boolean && (Boolean) lastObj;
        Object noPointObj = pointDataMap.get("isVirtualLineNoPoint");
        if (noPointObj instanceof Boolean) isVirtualLineNoPoint = (Boolean) noPointObj;
      } else {
        isFirstVirtualLinePoint = false;
        isLastVirtualLinePoint = false;
      }

      // Negative values produce neither a bar nor a line point.
      if (val >= 0.0f) {
        if (data.getDataType() == 6) val = Math.max(0.0f, val - (float) data.getAxisMin());
        
        float x = leftPadding + (key - 0.5f) * unitWidth; 
        float y = textHalfHeight + ((float) (maxValue - val) * pixelsPerUnit);
        float w = unitWidth / 2f;
        // During the grow-in, a bar top may rise no higher than animatedY. Before the first
        // animator update, animatedY is 0, so every bar is flattened to chartBottom.
        if (animateGoal) {
          if (animatedY == 0.0F) y = Math.max(y, chartBottom);
          else y = Math.max(y, animatedY);
        }
        // Range 2 highlights the current hour's column in the current period. Range 3 and the
        // other ranges give goaled bars a gradient from the bar top to chartBottom, and the
        // selected column a highlight.
        if (rangeType == 2) {
          if (isCurrentPeriod && key == currentHour + 1) paint.setColor(selectedColor);
          else { paint.setColor(whiteColor); }
        } else if (rangeType == 3) {
          if (goaled) {
            if (key == selectedIndex) {
              paint.setShader(new LinearGradient(x, y, x, chartBottom, highlightStartColor, highlightEndColor, Shader.TileMode.REPEAT));
              paint.setColor(highlightStartColor);
            } else {
              paint.setShader(new LinearGradient(x, y, x, chartBottom, barStartColor, barEndColor, Shader.TileMode.REPEAT));
              paint.setColor(barStartColor);
            }
          } else if (key == selectedIndex) paint.setColor(selectedColor);
          else paint.setColor(whiteColor);
        } else {
          // The column's date is rangeStart plus key - 1 days. It counts as today only when its
          // date key equals refTime and the goal was reached.
          Calendar itemDate = Calendar.getInstance();
          itemDate.setTimeInMillis((long) data.getRangeStart());
          itemDate.add(Calendar.DAY_OF_YEAR, key - 1);
          long todayKey = DateUtils.toDateKey(itemDate);
          boolean isToday = (todayKey == data.getRefTime()) && goaled;
          if (isToday) {
            if (key == selectedIndex) {
              paint.setShader(new LinearGradient(x, y, x, chartBottom, todayHighlightStartColor, todayHighlightEndColor, Shader.TileMode.REPEAT));
              paint.setColor(todayHighlightStartColor);
            } else {
              paint.setShader(new LinearGradient(x, y, x, chartBottom, todayStartColor, todayEndColor, Shader.TileMode.REPEAT));
              paint.setColor(todayStartColor);
            }
          } else {
            if (goaled) {
              if (key == selectedIndex) {
                paint.setShader(new LinearGradient(x, y, x, chartBottom, highlightStartColor, highlightEndColor, Shader.TileMode.REPEAT));
                paint.setColor(highlightStartColor);
              } else {
                paint.setShader(new LinearGradient(x, y, x, chartBottom, barStartColor, barEndColor, Shader.TileMode.REPEAT));
                paint.setColor(barStartColor);
              }
            } else if (key == selectedIndex) paint.setColor(selectedColor);
            else paint.setColor(whiteColor);
          }
        }

        // The bar is half a column wide and centred on x, with corner radius w (half a column).
        int barWidth = unitWidth;
        float barLeft = x - (barWidth / 4f);
        float barRight = x + (barWidth / 4f);

        // Bars shorter than w / 2 are drawn at a fixed w / 2 height unless the value is exactly 0,
        // which draws nothing and adds no line point. Example: unitWidth 40 gives a minimum height
        // of 10 px.
        if (chartBottom - y < w / 2.0F) {
          if (val != 0.0f) {
            if (hasBarShape()) {
              barRect.set(barLeft, chartBottom - w / 2.0F, barRight, chartBottom);
              canvas.drawRoundRect(barRect, w, w, paint);
            } else addLinePoint(x, chartBottom - w / 2.0F, isFirstVirtualLinePoint, isLastVirtualLinePoint, isVirtualLineNoPoint);
          }
        } else {
          if (hasBarShape()) {
            barRect.set(barLeft, y, barRight, chartBottom);
            canvas.drawRoundRect(barRect, w, w, paint);
          } else addLinePoint(x, y, isFirstVirtualLinePoint, isLastVirtualLinePoint, isVirtualLineNoPoint);

          // Draw Icons (Star/Report)
          boolean isToday = false;
          // A refTime of 0 or less leaves isToday false, so no column is treated as today for the
          // icons.
          if (data.getRefTime() > 0L) {
            Calendar listDate = Calendar.getInstance();
            listDate.setTimeInMillis((long) data.getRangeStart());
            listDate.add(Calendar.DAY_OF_YEAR, key - 1);
            long todayKey = DateUtils.toDateKey(listDate);
            isToday = (todayKey == data.getRefTime() && goaled);
          }
          // The report icon marks the max column for data type 0 in range 0, unless that column is
          // today's goaled bar. It is shown only when the bar is taller than 20 * scale. The
          // bitmaps are created lazily and recreated if recycled.
          boolean isMax = data.getDataType() == 0 && data.getRangeType() == 0 && data.getMaxIndex() == key;
          if (isMax && !isToday) {
            if (chartBottom - y > scale * 20.0f) {
              paint.setColor(Color.BLACK);
              int iconSize = (int) ((this.unitWidth / 2.0f) * 0.546f);
              if (goaled) {
                if (reportBitmap == null || reportBitmap.isRecycled()) reportBitmap = scaleBitmap(unnamed.BitmapLoader.loadBitmap(R.drawable.ic_report_active, context), iconSize, iconSize);
                if (reportBitmap != null && !reportBitmap.isRecycled()) canvas.drawBitmap(reportBitmap, x - (reportBitmap.getWidth() / 2.0f), y + 0.36f * w, paint);
              } else {
                if (reportRedBitmap == null || reportRedBitmap.isRecycled()) reportRedBitmap = scaleBitmap(unnamed.BitmapLoader.loadBitmap(R.drawable.ic_report_active_red, context), iconSize, iconSize);
                if (reportRedBitmap != null && !reportRedBitmap.isRecycled()) canvas.drawBitmap(reportRedBitmap, x - (reportRedBitmap.getWidth() / 2.0f), y + 0.36f * w, paint);
              }
            }
          } else if (!animateGoal && data.getRangeType() == 0 && (data.getDataType() == 0 || data.getDataType() == 4) && goaled) {
            if (chartBottom - y > scale * 20.0f) {
              paint.setColor(Color.BLACK);
              int iconSize = (int) ((this.unitWidth / 2.0f) * 0.546f);
              if (starBitmap == null || starBitmap.isRecycled()) starBitmap = scaleBitmap(unnamed.BitmapLoader.loadBitmap(R.drawable.ic_star_white, context), iconSize, iconSize);
              if (starBitmap != null && !starBitmap.isRecycled()) canvas.drawBitmap(starBitmap, x - (starBitmap.getWidth() / 2.0f), y + 0.36f * w, paint);
            }
          }
        }
        // Resetting the shader keeps one column's gradient from overriding the next column's plain
        // color.
        paint.setShader(null);
      }
    }
    // For bar types, linePoints is empty, so this only clears curvePoints and returns.
    drawTrendLine(canvas, linePoints, isFirstVirtualLinePoint, isLastVirtualLinePoint, isVirtualLineNoPoint);
    // The animation starts here rather than in the constructor because chartBottom and the other
    // metrics are only known after a draw.
    if (animateGoal && hasBarShape()) startAnimation();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width is always contentWidth, whatever the spec says. The height comes from the spec and
    // is stored for onDraw's vertical layout.
    viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    setMeasuredDimension(contentWidth, viewHeight);
  }

  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public boolean onTouchEvent(MotionEvent event) {
    if (data.isEnabled()) {
      // Action 1 is ACTION_UP. Example: padding 20, column width 40 and x 75 give ceil(1.375) = 2,
      // the column centred at 80.
      if (event.getAction() == 1 && clickListener != null && event.getX() > (float) data.getPadding()) {
        int idx = (int) Math.ceil((event.getX() - (float) data.getPadding()) / data.getColumnWidth());
        // Taps on columns without an entry are consumed without a callback.
        if (!dataMap.containsKey(Integer.valueOf(idx))) return true;
        if (data.getDataType() == 6) {
          HashMap<String, Object> pDataMap;
          boolean isFirst = false, isLast = false, isNoPoint = false;
          float val;
          if ((pDataMap = dataMap.get(Integer.valueOf(idx))) == null || pDataMap.isEmpty()) {
            val = 0.0f;
          } else {
            Object localObj = pDataMap.get("value");
            val = localObj != null ? ((Float) localObj).floatValue() : 0.0f;
            Object firstObj = pDataMap.get("isFirstVirtualPoint");
            isFirst = firstObj instanceof Boolean && (Boolean) firstObj;
            Object lastObj = pDataMap.get("isLastVirtualPoint");
            isLast = lastObj instanceof Boolean && (Boolean) lastObj;
            Object noPointObj = pDataMap.get("isVirtualLineNoPoint");
            isNoPoint = noPointObj instanceof Boolean && (Boolean) noPointObj;
          }
          // For line charts, only real points with a positive value report a click; virtual and
          // no-point entries are ignored.
          if (val > 0.0f && !isFirst && !isLast && !isNoPoint && clickListener != null) clickListener.onPointClick(idx);
        } else {
          if (clickListener != null) clickListener.onPointClick(idx);
        }
      }
      // While enabled, every event is consumed, so the view goes on to receive the ACTION_UP that
      // follows a down.
      return true;
    }
    return super.onTouchEvent(event);
  }

  /**
   * A plotted position for the trend line, with the virtual flags that addLinePoint assigned.
   */
  private static class ChartPoint {
    public boolean isFirstVirtual, isLastVirtual, isVirtualNoPoint;
    public float pointX, pointY;
    public ChartPoint(float x, float y, boolean first, boolean last, boolean noPoint) {
      pointX = x; pointY = y; isFirstVirtual = first; isLastVirtual = last; isVirtualNoPoint = noPoint;
    }
  }

}
