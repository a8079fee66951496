/*
 * Draws one calendar day as a custom view: a track ring with a progress arc while the goal is
 * unmet, a filled circle, half-bar or full-width bar once it is met, and then either a star icon
 * or the day number. rebuildPaths turns the CalendarDay and the animation state into paths,
 * colours, a gradient and a clip rectangle, and onDraw only paints what that left behind. The
 * dirty flag is cleared by invalidate, setData and onMeasure and set by rebuildPaths, so a static
 * cell rebuilds its geometry once per invalidation. An animated cell rebuilds on every frame. The
 * selected day is kept as a tag on the parent of the enclosing CalendarChartView, so every cell
 * under that chart reads and writes one shared value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.concurrent.ConcurrentHashMap;

import stepcounter.pedometer.stepstracker.R;

/**
 * A calendar cell drawn with Canvas.
 */
public final class CalendarCellView extends View {
  /**
   * Values of data.shape for a goal-reached day; any other value, including 0, sets ringProgress
   * to -1, so only the number or icon is drawn.
   */
  private static final int OVAL = 1;
  private static final int HALF_LEFT = 2;
  private static final int HALF_RIGHT = 3;
  private static final int FULL_BAR = 4;

  public int defaultColor;
  public int baseColor;
  public int baseTrackColor;

  public int progressColor;
  public int progressFillColor;

  public int todayColor;
  public int todayTrackColor;

  public int barStartColor;
  public int barEndColor;
  public int startColor;
  public int endColor;
  public int ringColor;
  public int trackColor;
  public int plainFillColor;

  /**
   * Outer radius of the day circle in pixels; the ring and overlay paths are inset by half of
   * ringWidth so their strokes stay inside it.
   */
  public float radius;
  public float cornerRadius;
  public float barWidth;
  public float barHeight;
  public float barTop;
  public float ringWidth;

  public CalendarDay data;
  public Rect bounds;
  /**
   * Values read by the drawing code: 1 shows a goal-reached day as a full progress ring, 2 fixes
   * the fill colour and blends the gradient, 3 reveals the shape through clipRect, 4 is fill mode
   * with a fading overlay ring.
   */
  public int animatorType;
  /**
   * Treated as a fraction: it scales the arc sweep and the reveal width, and fill mode maps its
   * 0.5..1 half onto a 0..1 colour fade.
   */
  public float animatorProgress;

  /**
   * Selection seen at the last rebuild, compared by refreshState to spot a selection change
   * involving this day.
   */
  public long selectedKey;
  /**
   * When set, the progress arc runs counterclockwise from twelve o'clock instead of clockwise.
   */
  public boolean reverseSweep;

  // Optional pre-scaled star icon
  public Bitmap iconBitmap;
  /**
   * Set only for a goal-reached OVAL day; onDraw then draws the star in place of the day number.
   */
  public boolean drawIcon;

  public int cellWidth, cellHeight;

  public float ringStrokeWidth;
  public float ringProgress; // > 0: stroke width of the progress arc, 0: filled shape, -1: nothing
  public Path ringPath;
  public int innerColor;
  public int fillColor;
  public int backgroundColor;
  public int arcColor;
  public Path barPath;
  public Path progressPath;
  /**
   * Width the goal-reached shapes and their clip rectangles span; rebuildPaths sets it to
   * cellWidth.
   */
  public float contentWidth;

  public Context context;
  public Paint strokePaint;
  public LinearGradient cachedGradient;
  /**
   * Gradient inputs from the last createGradient call; lastCellHeight stores the cell width.
   */
  public long lastDataKey;
  public float lastGradientOffset;
  public float lastCellHeight;
  public int lastDayCount;

  public RectF arcRect;
  public LinearGradient fillShader;
  public Path overlayPath;
  public RectF clipRect;
  /**
   * Must not be null: getSelect unboxes it directly.
   */
  public Boolean canSelect;
  public Paint overlayPaint;

  public CalendarCellView(Context context) {

    super(context);
    init(context);
  }

  /** Paints, paths, colours and sizes the drawing code works with. */
  private void init(Context context) {
    this.context = context;
    // Sizes are dp values scaled by density, e.g. at density 3 the radius is 48 px and ringWidth 9
    // px.
    float density = context.getResources().getDisplayMetrics().density;
    canSelect = false;
    bounds = new Rect();
    barPath = new Path();
    progressPath = new Path();
    ringPath = new Path();
    overlayPath = new Path();
    arcRect = new RectF();
    clipRect = new RectF();
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setTextSize(13f * density);
    overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    overlayPaint.setStyle(Paint.Style.STROKE);
    defaultColor = 0xFFFFFFFF;
    baseColor = 0xFFFF6A1A;
    baseTrackColor = 0xFF3A3B45;
    progressColor = 0xFFFFB347;
    progressFillColor = 0xFFFF8A3D;
    todayColor = 0xFF2A2B33;
    todayTrackColor = 0xFF55565F;
    barStartColor = 0xFFFF8A3D;
    barEndColor = 0xFFFF5A1F;
    startColor = barStartColor;
    endColor = barEndColor;
    ringColor = 0xFF2A2B33;
    trackColor = 0xFFFF8A3D;
    plainFillColor = 0xFF2A2B33;
    radius = 16f * density;
    cornerRadius = 16f * density;
    barWidth = 32f * density;
    barHeight = 32f * density;
    barTop = 6f * density;
    ringWidth = 3f * density;
  }

  /**
   * Switches whether this cell reads and writes the shared selection; when false, getSelect
   * returns 0 and setSelect does nothing.
   */
  public void setCanSelect(Boolean can) {
    canSelect = can;
  }

  /**
   * Reads the selected day from the tag on the parent of the enclosing CalendarChartView; 0 means
   * none and is also returned when selection is off, the cell is detached or the tag is not a
   * Long.
   */
  public long getSelect() {
    if (!canSelect) {
      return 0;
    } else {
      ViewParent cv = getContainer();
      if (cv != null) {
        cv = cv.getParent();
      }
      if (cv instanceof View) {
        Object tag = ((View) cv).getTag(R.id.calendar_cell_selected_day);
        if (tag instanceof Long) {
          return ((Long) tag).longValue();
        }
      }
      return 0;
    }
  }

  /**
   * The long is autoboxed to a Long, which is the type getSelect checks for; 0 clears the
   * selection.
   */
  public void setSelect(long select) {
    if (canSelect) {
      ViewParent cv = getContainer();
      if (cv != null) {
        cv = cv.getParent();
      }
      if (cv instanceof View) {
        ((View) cv).setTag(R.id.calendar_cell_selected_day, select);
      }
    }
  }

  /**
   * Walks up the parent chain and returns the first CalendarChartView ancestor, or null once the
   * chain ends.
   */
  private CalendarChartView getContainer() {
    ViewParent cell = this.getParent();
    while (!(cell instanceof CalendarChartView)) {
      if (cell == null) {
        return null;
      } else {
        cell = cell.getParent();
        if (cell == null) {
          return null;
        }
      }
    }
    return (CalendarChartView) cell;
  }

  public void setMonth(int month) {

  }

  public CalendarDay getData() {
    return data;
  }

  public boolean dirty;
  public long lastTick;
  /**
   * Returns true when a redraw is needed: the day from ActivityHelper.currentDay changed while
   * paths were built, or the selection moved onto or off this day. Clearing dirty makes the next
   * rebuildPaths recompute. onDraw passes false because it is already drawing.
   */
  public final boolean refreshState(boolean forceInvalidate) {
    long day = ActivityHelper.currentDay();
    if (lastTick != day) {
      lastTick = day;
      if (dirty) {
        dirty = false;
        if (forceInvalidate) {
          postInvalidate();
        }
        return true;
      }
    }

    // redraw when the selection moved to or away from this day
    long currSelect = getSelect();
    // E.g. selectedKey is this day and currSelect is another day: this cell lost the selection and
    // must redraw. A change between two other days leaves it alone.
    if (selectedKey != currSelect && data != null && (selectedKey == data.timeMillis || currSelect == data.timeMillis)) {
      dirty = false;
      if (forceInvalidate) {
        postInvalidate();
      }
      return true;
    }
    return false;
  }

  /**
   * Fills ringPath, progressPath, overlayPath, clipRect, fillShader and the colour fields for
   * onDraw; every branch sets its own subset.
   */
  public final void rebuildPaths() {

    int baseColor = this.baseColor;
    int progressColor = this.progressColor;
    // These locals shadow the startColor and endColor fields: here they hold ringColor and
    // trackColor, while createGradient reads the fields.
    int startColor = this.ringColor;
    int endColor = this.trackColor;

    Path ringPath = this.ringPath;
    float radius = this.radius;
    RectF clipRect = this.clipRect;
    float ringWidth = this.ringWidth;
    RectF arcRect = this.arcRect;
    Path progressPath = this.progressPath;

    float bottom1;
    // Rebuilds after an invalidation, or on every call while an animation is active, since the
    // sweep, clip and colours depend on animatorProgress.
    if (!dirty || animatorType != 0) {
      dirty = true;
      // Stored so refreshState can compare it with the live selection later.
      selectedKey = getSelect();

      progressPath.reset();
      ringPath.reset();
      overlayPath.reset();
      if (animatorType == 3) {
        // Cells without their own reveal clip are shown whole.
        clipRect.set(0f, 0f, cellWidth, cellHeight);
      }

      // Before measurement (width or height 0) or without data, the paths stay empty after the
      // resets above.
      if (data != null && cellWidth != 0 && cellHeight != 0) {
        // The paint is shared with the fill branch of onDraw; dropping its shader keeps the ring
        // strokes in plain colour.
        strokePaint.setShader(null);

        // RTL awareness
        boolean isRtl = (getLayoutDirection() == LAYOUT_DIRECTION_RTL);

        // the gradient is rebuilt below for filled shapes only
        fillShader = null;

        // Branch 1: future day
        drawIcon = false;
        // Future day: track circle only. progressPath stays empty, so the arc stroke draws
        // nothing.
        if (data.timeMillis > data.endDate) {
          ringStrokeWidth = ringWidth;
          ringPath.addCircle(cellWidth / 2f, cellHeight / 2f, radius - ringWidth / 2f, Path.Direction.CW);
          arcColor = endColor;
          ringProgress = ringWidth;
          innerColor = startColor;
          fillColor = this.todayTrackColor;
          backgroundColor = this.todayColor;
        }
        // Branch 2: no data for day
        else if (data.count == 0 || CalendarDay.lastTarget == 0) {
          // Empty day, or no target. This branch also keeps the progress branch from dividing by a
          // zero lastTarget.
          ringStrokeWidth = ringWidth;
          ringPath.addCircle(cellWidth / 2f, cellHeight / 2f, radius - ringWidth / 2f, Path.Direction.CW);
          arcColor = endColor;
          ringProgress = ringWidth;
          innerColor = startColor;
          fillColor = this.plainFillColor;
          backgroundColor = this.baseTrackColor;
        }
        // Branch 3: goal reached
        else if (data.count >= CalendarDay.lastTarget && this.animatorType != 1) {
          // ringProgress 0 makes onDraw fill progressPath instead of stroking it. With
          // animatorType 1 this branch is skipped and the progress ring below clamps to a full
          // sweep.
          ringProgress = 0f;
          fillColor = this.defaultColor;
          innerColor = this.defaultColor;
          if (isFillMode()) {
            // fade in during the second half of the animation
            float ap = (animatorProgress - 0.5f) * 2f; // map 0.5..1 -> 0..1
            // E.g. animatorProgress 0.75 gives ap 0.5 and a half blend; 0.3 gives -0.4, clamped to
            // 0.
            float ease = ap <= 0f ? 0f : (ap >= 1f ? 1f : ap);
            // backgroundColor ends up on the paint after the shape is drawn, so it becomes the
            // colour of the day number.
            backgroundColor = CommonUtils.blendColors(ease, progressColor, baseColor);
          }
          else if (this.animatorType == 2) {
            backgroundColor = baseColor;
          } else {
            backgroundColor = CommonUtils.blendColors(animatorProgress, progressColor, baseColor);
          }

          // Top and bottom are truncated to whole pixels: cellHeight 101 and radius 32 give 50.5 -
          // 32 = 18.5, so top is 18.
          float top = (int) (cellHeight / 2f - radius);
          // contentWidth follows the current cell width.
          contentWidth = cellWidth;
          float right = contentWidth;
          float cxGlobal = contentWidth / 2f;
          bottom1 = (int) (cellHeight / 2f + radius);
          // Insetting by half the stroke width keeps the overlay ring inside the circle, e.g.
          // radius 48 and ringWidth 9 give an arc radius of 43.5.
          float rOverlay = ringWidth / 2f;
          arcRect.set(cxGlobal - radius + rOverlay, (int)(cellHeight / 2f - radius) + rOverlay, cxGlobal + radius - rOverlay, (int)(cellHeight / 2f + radius) - rOverlay);
          // A full circle starting at the bottom; onDraw strokes it only in reveal and fill modes.
          overlayPath.addArc(arcRect, 90f, 360f);
          // from here on, use global coordinate for circle arc
          switch (data.shape) {
            // A full circle with the star icon in place of the number.
            case OVAL:
              drawIcon = true;
              progressPath.addCircle(cxGlobal, cellHeight / 2f, radius, Path.Direction.CW);
              fillShader = createGradient(radius, OVAL);
              break;

            case HALF_RIGHT:
              // rounded on the right, bar towards the left
              float centerX = cxGlobal;
              arcRect.set(centerX - radius, top, centerX + radius, bottom1);
              // In LTR the arc from 270° sweeps 180° over the right side from top to bottom, and
              // the lines close the shape back to x = 0. In RTL it is mirrored: the arc covers the
              // left side and the bar reaches the right edge.
              if (data.weekDay == 1) {
                if (!isRtl) {
                  progressPath.addArc(arcRect, 270f, 180f);
                  progressPath.lineTo(centerX, bottom1);
                  progressPath.lineTo(0f, bottom1);
                  progressPath.lineTo(0f, top);
                } else {
                  progressPath.addArc(arcRect, 90f, 180f);
                  progressPath.lineTo(right, top);
                  progressPath.lineTo(right, bottom1);
                }
              } else {
                if (!isRtl) {
                  progressPath.addArc(arcRect, 270f, 180f);
                  progressPath.lineTo(0f, bottom1);
                  progressPath.lineTo(0f, top);
                } else {
                  progressPath.addArc(arcRect, 90f, 180f);
                  progressPath.lineTo(right, top);
                  progressPath.lineTo(right, bottom1);
                }
              }
              progressPath.close();
              fillShader = createGradient(radius, HALF_RIGHT);
              // E.g. LTR with cellWidth 100 and radius 32: the clip's right edge is 82·p, so it is
              // 41 at p = 0.5.
              if (animatorType == 3) {
                float p = animatorProgress;
                // Reveal progressively from the cell edge towards the circle
                if (!isRtl) {
                  float centerX2 = centerX + radius;
                  clipRect.set(0f, top, 0f + (centerX2 - 0f) * p, bottom1);
                } else {
                  float centerX2 = centerX - radius;
                  clipRect.set(right - (right - centerX2) * p, top, right, bottom1);
                }
              } else if (isFillMode()) {
                // An empty clip hides the shape in fill mode, leaving only the fading overlay
                // ring.
                clipRect.set(0f, 0f, 0f, 0f);
              }
              break;

            case HALF_LEFT:
              // rounded on the left, bar towards the right
              float centerX3 = cxGlobal;
              arcRect.set(centerX3 - radius, top, centerX3 + radius, bottom1);
              // In LTR the arc from 90° sweeps over the left side from bottom to top, and the bar
              // runs to the right edge; RTL mirrors it.
              if (data.weekDay == 7) {
                if (!isRtl) {
                  progressPath.addArc(arcRect, 90f, 180f);
                  progressPath.lineTo(centerX3, top);
                  progressPath.lineTo(right, top);
                  progressPath.lineTo(right, bottom1);
                } else {
                  progressPath.addArc(arcRect, 270f, 180f);
                  progressPath.lineTo(centerX3, bottom1);
                  progressPath.lineTo(0f, bottom1);
                  progressPath.lineTo(0f, top);
                }
              } else {
                if (!isRtl) {
                  progressPath.addArc(arcRect, 90f, 180f);
                  progressPath.lineTo(centerX3, top);
                  progressPath.lineTo(right, top);
                  progressPath.lineTo(right, bottom1);
                } else {
                  progressPath.addArc(arcRect, 270f, 180f);
                  progressPath.lineTo(centerX3, bottom1);
                  progressPath.lineTo(0f, bottom1);
                  progressPath.lineTo(0f, top);
                }
              }
              progressPath.close();
              fillShader = createGradient(radius, HALF_LEFT);
              if (animatorType == 3) {
                float p = animatorProgress;
                // Reveal progressively from the circle towards the cell edge
                if (!isRtl) {
                  float centerX4 = centerX3 - radius;
                  clipRect.set(centerX4, top, Utils.lerp(right, centerX4, p, centerX4), bottom1);
                } else {
                  float centerX4 = centerX3 + radius;
                  // E.g. RTL with cellWidth 100 and radius 32: centerX4 is 82 and the clip spans
                  // 82 - 82·p to 82.
                  clipRect.set(centerX4 - (centerX4 - 0f) * p, top, centerX4, bottom1);
                }
              } else if (isFillMode()) {
                clipRect.set(0f, 0f, 0f, 0f);
              }
              break;

            // A rectangle across the full cell width; neighbouring cells join into one continuous
            // bar.
            case FULL_BAR:
              // no circle; fill the whole cell as a bar
              arcRect.set(0f, top, right, bottom1);
              progressPath.addRect(arcRect, Path.Direction.CW);

              if (this.animatorType == 3) {
                float p = animatorProgress;
                // animate left->right or right->left depending on RTL
                if (!isRtl) {
                  clipRect.set(0f, top, Utils.lerp(right, 0f, p, 0f), bottom1);
                } else {
                  // E.g. right 100 and p 0.25 clip to 75..100, so the bar grows from the right
                  // edge.
                  clipRect.set(right - (right - 0f) * p, top, right, bottom1);
                }
              } else if (isFillMode()) {
                clipRect.set(0f, 0f, 0f, 0f);
              }

              fillShader = createGradient(radius, FULL_BAR);
              break;
            // ringProgress -1 makes onDraw skip the shape; only the number or icon appears.
            default:
              this.ringProgress = -1f;
              break;
          }
        }

        else {
          // not goal yet, show progress ring
          ringStrokeWidth = ringWidth;
          // The ring is inset by half its stroke so it stays within radius.
          float ringR = radius - ringWidth / 2f;
          ringPath.addCircle(cellWidth / 2f, cellHeight / 2f, ringR, Path.Direction.CW);

          // track color
          arcColor = endColor;

          // progress arc
          ringProgress = ringWidth;
          float cxOval = cellWidth / 2f;
          float cyOval = cellHeight / 2f;
          arcRect.set(cxOval - ringR, cyOval - ringR, cxOval + ringR, cyOval + ringR);

          // E.g. count 5000 with target 10000 gives 0.5; overshoot is clamped to a full ring.
          float ratio = data.count * (1f) / CalendarDay.lastTarget;
          if (ratio > 1f) {
            ratio = 1f;
          }
          // Removes the angle one stroke width covers at ringR, the space the two round caps take
          // together, so a full ring's caps just meet. E.g. 9 / 43.5 rad ≈ 11.9°, giving ≈ 348.1°.
          float maxSweep = 360f - (float) Math.toDegrees(ringWidth / ringR);
          // At least 1° keeps a visible dot at zero progress or at the start of the animation.
          float sweep = Math.max(maxSweep * ratio * animatorProgress, 1f);
          if (reverseSweep) {
            // 270° is twelve o'clock; a negative sweep runs counterclockwise.
            progressPath.addArc(arcRect, 270f, -sweep);
          } else {
            progressPath.addArc(arcRect, 270f, sweep);
          }

          // onDraw strokes the ring in arcColor and the arc in innerColor; backgroundColor then
          // colours the day number.
          backgroundColor = progressColor;
          fillColor = progressFillColor;
          innerColor = startColor;
        }
      }
    }
  }

  public final boolean isFillMode() {
    return this.animatorType == 4;
  }

  public void setToday(int today) {

  }

  /**
   * Skips redundant redraws; invalidate also clears dirty so the next draw rebuilds.
   */
  public void setAnimatorProgress(float animatorProgress) {
    if (this.animatorProgress != animatorProgress) {
      this.animatorProgress = animatorProgress;
      invalidate();
    }
  }

  public void setAnimatorType(int animatorType) {
    if (this.animatorType != animatorType) {
      this.animatorType = animatorType;
      invalidate();
    }
  }

  /**
   * Builds a horizontal gradient for the goal-reached shapes, stretched across the whole run of
   * segmentCount days so the cells join into one continuous ramp. Because coordinates are
   * cell-local, start can be negative and end can exceed the cell width. Returns null without
   * data, with segmentCount 0 or with shape 0.
   */
  public final LinearGradient createGradient(float size, int type) {
    // Blend target for animatorType 2; the start and end colours come from the startColor and
    // endColor fields, not from the locals in rebuildPaths.
    int barEndColor = this.progressFillColor;
    int endColor = this.endColor;
    int startColor = this.startColor;

    int cellHeight = this.cellHeight;
    int cellWidth = this.cellWidth;
    CalendarDay data = this.data;
    if (data != null) {
      long day = data.timeMillis;
      int dayCount = data.segmentCount;
      if (dayCount != 0 && data.shape != 0) {
        boolean changed = cachedGradient == null || size != this.lastGradientOffset ||
            lastCellHeight != cellWidth || dayCount != this.lastDayCount || day != this.lastDataKey;
        this.lastDataKey = day;
        boolean isRtl = (getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        this.lastGradientOffset = size;
        this.lastCellHeight = cellWidth;
        this.lastDayCount = dayCount;
        int type2 = type;
        // RTL awareness: swap gradient direction for half-based gradients
        if (isRtl) {
          if (type2 == HALF_LEFT) {
            type2 = HALF_RIGHT;
          } else if (type2 == HALF_RIGHT) {
            type2 = HALF_LEFT;
          }
        }
        float start;
        float end;
        // Spans just the circle's diameter.
        if (OVAL == type2) {
          start = cellWidth / 2f - size;
          end = cellWidth / 2f + size;
        } else if (HALF_LEFT == type2) {
          // The run starts here and extends right over dayCount - 1 more cells. E.g. cellWidth
          // 100, size 32, dayCount 3 and startCap false: offset = 200 - 18 = 182, so the span is
          // 18..282.
          float offset = 0;
          if ((dayCount - 1) > 0) {
            boolean isFirstDay = data.startCap;

            offset = offset + cellWidth * (dayCount - 1) - (isFirstDay ? 0 : (cellWidth / 2f - size));
          }
          start = cellWidth / 2f - size;
          end = cellWidth + offset;
        } else if (type2 == HALF_RIGHT) {
          // The run ends here and extends left. E.g. cellWidth 100, size 32, dayCount 2 and endCap
          // true: offset 100, so the span is -100..82.
          float offset = 0;
          if ((dayCount - 1) > 0) {
            boolean isLastDay = data.endCap;
            offset = offset + cellWidth * (dayCount - 1) - (isLastDay ? 0 : (cellWidth / 2f - size));
          }
          start = -offset;
          end = cellWidth / 2f - size + size * 2;
        } else if (type2 == FULL_BAR) {
          // bar: the gradient spans the whole run of days
          float offsetL = 0;
          float offsetR = 0;
          // segmentIndex is this cell's 1-based position in the run. E.g. dayCount 3, index 2 and
          // both caps set give offsets of 100 on each side, so the LTR span is -100..200.
          int startDay = data.segmentIndex;
          if (startDay == 1) {
            boolean isFirstDay = data.startCap;
            offsetR = offsetR + cellWidth * (dayCount - startDay) - (isFirstDay ? 0 : (cellWidth / 2f - size));
          } else if (startDay == (dayCount)) {
            offsetL = offsetL + cellWidth * (startDay - 1) - (data.endCap ? 0 : (cellWidth / 2f - size));
          } else {
            offsetL = offsetL + cellWidth * (startDay - 1) - (data.endCap ? 0 : (cellWidth / 2f - size));
            offsetR = offsetR + cellWidth * (dayCount - startDay) - (data.startCap ? 0 : (cellWidth / 2f - size));
          }

          if (!isRtl) {
            start = -offsetL;
            end = cellWidth + offsetR;
          } else {
            start = -offsetR;
            end = cellWidth + offsetL;
          }

        } else {
          start = -1;
          end = -1;
        }

        // Type 2 blends both ends by animatorProgress with progressFillColor.
        if (this.animatorType == 2) {
          startColor = CommonUtils.blendColors(animatorProgress, barEndColor, startColor);
          endColor = CommonUtils.blendColors(animatorProgress, barEndColor, endColor);
        }
        // CLAMP holds the end colours beyond the span; the line runs along the vertical centre.
        cachedGradient = new LinearGradient(start, cellHeight / 2f, end, cellHeight / 2f, startColor, endColor, Shader.TileMode.CLAMP);

        if (!changed) {
          boolean debug = DebugLog.enabled;
        }
        return cachedGradient;
      }
    }
    return null;
  }

  /**
   * Clears dirty so the next onDraw rebuilds the paths before painting.
   */
  @Override
  public final void invalidate() {
    this.dirty = false;
    super.invalidate();
  }

  /**
   * Refreshes and rebuilds first, then strokes the overlay outside the clip, draws the shape under
   * the clip, and finishes with the icon or number in backgroundColor.
   */
  @Override
  public final void onDraw(Canvas canvas) {

    Path progressPath = this.progressPath;
    Paint overlayPaint = this.overlayPaint;
    Paint strokePaint = this.strokePaint;
    super.onDraw(canvas);
    // Runs before rebuildPaths so a day rollover or selection change clears dirty and forces a
    // rebuild in this same frame.
    refreshState(false);

    rebuildPaths();

    if (this.data == null) {
      return;
    }

    getSelect();
    long selectedDay = data.timeMillis;
    getSelect();
    long shownDay = data.timeMillis;

    // save and restore both depend on this same condition, so they always pair.
    if ((animatorType == 3) || isFillMode()) {
      overlayPaint.setStyle(Paint.Style.STROKE);
      overlayPaint.setStrokeCap(Paint.Cap.ROUND);
      overlayPaint.setStrokeWidth(ringWidth);
      overlayPaint.setColor(ringColor);
      if (isFillMode()) {
        // E.g. progress 0.25 gives alpha 191; the ring fades out as the fill animation completes.
        int alpha = (int) (255 * (1 - animatorProgress));
        overlayPaint.setAlpha(alpha);
      }

      // Drawn before the clip is applied, so the overlay ring is never cut by the reveal.
      canvas.drawPath(overlayPath, overlayPaint);
      canvas.save();
      canvas.clipRect(clipRect);
    }

    // Ring mode: track circle first, then the progress arc over it.
    if (this.ringProgress > 0) {
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeCap(Paint.Cap.ROUND);
      strokePaint.setStrokeWidth(this.ringStrokeWidth);
      strokePaint.setColor(arcColor);

      // draw ring
      canvas.drawPath(ringPath, strokePaint);

      // draw progress arc
      strokePaint.setStrokeWidth(ringProgress);
      strokePaint.setColor(innerColor);
      canvas.drawPath(progressPath, strokePaint);

      strokePaint.setColor(backgroundColor);

    } else if (this.ringProgress == 0) {
      // fill
      strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      // Stroke width 0 makes the fill follow the path outline exactly.
      strokePaint.setStrokeWidth(0);
      if (fillShader != null) {
        strokePaint.setShader(fillShader);
      } else {
        strokePaint.setColor(fillColor);
      }
      canvas.drawPath(progressPath, strokePaint);

      strokePaint.setShader(null);
      // The shader is removed before the text is drawn, so only the shape uses the gradient.
      strokePaint.setColor(backgroundColor);
    }

    if ((animatorType == 3) || isFillMode()) {
      canvas.restore();
    }

    // The text is drawn filled with the same paint, so the stroke settings must be reset.
    strokePaint.setStrokeWidth(0);
    strokePaint.setStyle(Paint.Style.FILL);

    // Returns at once when a usable bitmap is already held, so this call costs nothing after the
    // first success.
    loadIcon(getContext(), radius);

    if (drawIcon && iconBitmap != null && !iconBitmap.isRecycled()) {
      Bitmap bmp = iconBitmap;
      float px = cellWidth / 2f - bmp.getWidth() / 2f;
      float py = cellHeight / 2f - bmp.getHeight() / 2f;
      canvas.drawBitmap(bmp, px, py, strokePaint);
    } else {
      String text = String.valueOf(this.data.dayNumber);
      Paint.FontMetrics fontMetrics = strokePaint.getFontMetrics();
      // Centres the text box vertically: e.g. ascent -12 and descent 3 give a height of 15, and
      // the baseline is cy + 7.5 - 3 = cy + 4.5.
      float fontHeight = (float)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
      canvas.drawText(text, cellWidth / 2f - strokePaint.measureText(text) / 2f, cellHeight / 2f + fontHeight / 2f - fontMetrics.descent, strokePaint);
    }
  }

  /**
   * Caches the measured size that rebuildPaths needs and forces a rebuild at the new size.
   */
  @Override
  public final void onMeasure(int wms, int hms) {
    super.onMeasure(wms, hms);
    this.cellWidth = getMeasuredWidth();
    this.cellHeight = getMeasuredHeight();
    this.bounds.set(0, 0, cellWidth, cellHeight);
    this.dirty = false;
    rebuildPaths();
  }

  /**
   * Builds barPath as a rounded rectangle centred horizontally, e.g. cellWidth 100 and barWidth 64
   * give 18..82.
   */
  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    Path barPath = this.barPath;
    barPath.reset();
    float cx = cellWidth / 2f;
    barPath.addRoundRect(cx - barWidth / 2, barTop, cx + barWidth / 2, barTop + barHeight, cornerRadius, cornerRadius, Path.Direction.CW);
    int startColor = this.barStartColor;
    int endColor = this.barEndColor;
    float top = barTop;
    float bottom = barTop + barHeight;
    float left = cx - barWidth / 2;
    float right = cx + barWidth / 2;
    new LinearGradient(left, (top + bottom) / 2f,
        right, (top + bottom) / 2f,
        startColor, endColor, Shader.TileMode.CLAMP);
  }

  /**
   * Fetches the star sized to the circle diameter from the shared LruCache keyed by resource and
   * size, so cells of equal size share one bitmap. On a miss it loads the drawable and redraws it
   * scaled into a new size×size ARGB_8888 bitmap.
   */
  public final void loadIcon(Context context, float radius) {
    if (this.iconBitmap != null && !this.iconBitmap.isRecycled()) return;

    // The cast applies before doubling: a radius of 48.7 gives 48 · 2 = 96.
    int size = (int) radius * 2;
    ConcurrentHashMap cacheMap = BitmapLoader.cacheMap;
    Context appContext = context.getApplicationContext();
    BitmapKey key = new BitmapKey(R.drawable.vec_ic_goal_star, size, size);
    LruCache cache = BitmapLoader.cache;
    Bitmap bitmap = (Bitmap) cache.get(key);
    if (bitmap == null || bitmap.isRecycled()) {
      boolean debug = DebugLog.enabled;
      bitmap = BitmapLoader.loadBitmap(R.drawable.vec_ic_goal_star, appContext);
      if (bitmap != null && !bitmap.isRecycled()) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float target = size;
        float scaleX = target / width;
        float scaleY = target / height;
        Bitmap scaled;
        boolean failed;
        try {
          scaled = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
          failed = false;
        } catch (NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
          e.printStackTrace();
          failed = true;
          scaled = null;
        }
        // One retry after requesting garbage collection. This retry catches only
        // NullPointerException and IllegalArgumentException, so an OutOfMemoryError there
        // propagates.
        if (scaled == null || failed) {
          // retry once after asking for a garbage collection
          System.gc();
          System.gc();
          try {
            scaled = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
          } catch (NullPointerException e) {
            e.printStackTrace();
          } catch (IllegalArgumentException e) {
            e.printStackTrace();
          }
        }
        if (scaled == null) {
          bitmap = null;
        } else {
          Canvas canvas = new Canvas(scaled);
          canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
          ColorMatrix colorMatrix = new ColorMatrix();
          colorMatrix.setSaturation(0.0f);
          colorMatrix.setScale(1.0f, 1.0f, 1.0f, 1.0f);
          ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
          Matrix scaleMatrix = new Matrix();
          // Independent x and y scales fill the square exactly, e.g. a 24 px source drawn into 96
          // px is scaled by 4.
          scaleMatrix.postScale(scaleX, scaleY);
          Paint paint = new Paint();
          paint.setAntiAlias(true);
          paint.setFilterBitmap(true);
          paint.setColorFilter(filter);
          canvas.drawBitmap(bitmap, scaleMatrix, paint);
          bitmap = scaled;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
          boolean debugEnabled = DebugLog.enabled;
          cache.put(key, bitmap);
        } else {
          boolean debugEnabled = DebugLog.enabled;
        }
      }
    }
    // Null when loading failed, so the next onDraw tries again.
    this.iconBitmap = bitmap;
  }

  /**
   * With data set it consumes every event so it keeps receiving the gesture, and acts only on a
   * single-pointer ACTION_UP.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (data == null) {
      return super.onTouchEvent(event);
    }

    int action = event.getActionMasked();
    if (event.getPointerCount() > 1 || action != MotionEvent.ACTION_UP) {
      return true; // handled, but ignore during multi-touch or non-UP
    }

    // Future days consume the tap without selecting or notifying the chart.
    if (data.timeMillis > data.endDate) {
      return true; // future day cells are not clickable
    }

    // Tapping the already selected day clears the selection by storing 0.
    if (canSelect) {
      long currSelected = getSelect();
      long selectLPD = data.timeMillis;
      if (currSelected != selectLPD) {
        setSelect(selectLPD);
      } else {
        setSelect(0);
      }
    }
    // The container is notified even when selection is off, with canSelect passed along.
    CalendarChartView container = getContainer();
    if (container != null) {
      container.handleItemClick(true, canSelect, data);
    }
    return true;
  }

  /**
   * A redraw is posted only when the day differs by equals, or when data goes from set to null.
   */
  public void setData(CalendarDay data) {
    if ((data != null && !data.equals(this.data)) || (data == null && this.data != null)) {
      this.data = data;
      this.dirty = false;
      this.postInvalidate();
    }
    // Same day-rollover check as refreshState, forcing a redraw once the current day changes.
    long day = ActivityHelper.currentDay();
    if (lastTick != day) {
      lastTick = day;
      if (dirty) {
        dirty = false;
        postInvalidate();
      }
    }
  }
}
