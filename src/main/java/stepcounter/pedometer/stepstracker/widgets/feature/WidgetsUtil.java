/*
 * Draws and refreshes the app's home-screen widgets, and keeps their state for the whole process:
 * which widget kinds are unlocked, whether the widget card and red dot show, and cached drawing
 * resources. Refresh requests go out as package-scoped broadcasts or as coroutines launched on the
 * default or IO dispatcher. Counts and installed checks query AppWidgetManager for each provider
 * class. createStepMediumBitmap renders the week widget into a soft-cached bitmap, reading a week
 * of step totals into the shared weekStepCache, and drawRing renders the small step and water
 * rings. Unlock flags are stored through StepUtils.intPref and mirrored in three lazily built
 * state objects. The card and dot flags are tri-state Booleans read from preferences once and then
 * kept in memory.
 */
package stepcounter.pedometer.stepstracker.widgets.feature;

import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.provider.DrinkWaterAppWidgetSmall;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget1;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget3;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget4;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetMedium;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetSmall;

import unnamed.CallbackAdapter;
import unnamed.FeatureGate;
import unnamed.NotificationHelper;
import unnamed.StepUtils;
import unnamed.QueueBuffer;
import unnamed.NotificationHelper3;
import unnamed.ActivityHelper;
import unnamed.ResultFailure;
import unnamed.MiuiOpCode;
import unnamed.MiuiOpResult;
import unnamed.IntentDispatcher;
import unnamed.NumberTextFormatter;
import unnamed.FloatUtil;
import unnamed.ArrayUtils;
import unnamed.LocaleHelper;
import unnamed.StepDatabase;
import unnamed.StepHistoryManager;
import unnamed.LabelFormatter;
import unnamed.DeviceUtils;
import unnamed.CommonUtils4;
import unnamed.SwitchSupplier;
import unnamed.StringResolver;
import unnamed.CollectionUtils3;
import unnamed.ComponentNameHolder;
import unnamed.CrashReporter;
import unnamed.StringUtils;
import unnamed.StepFeatureState;
import unnamed.UiUtils;
import unnamed.StepSmallFeatureState;
import unnamed.WaterFeatureState;
import unnamed.WaterUnitCompanion;
import unnamed.WaterUnitOps;
import unnamed.ValueFactory2;
import unnamed.ValueSupplier2;
import unnamed.Lazy2;
import unnamed.BackupLock;

/**
 * Almost everything here is static and shared by every widget in the process. The two ring-drawing
 * methods are instance methods, reached through INSTANCE.
 */
public class WidgetsUtil {

    /** The instance some screens call the helpers through. */
    public static final WidgetsUtil INSTANCE = new WidgetsUtil();

    /**
     * Cached daily goal from StepUtils.getGoal. 0 means not loaded, so getCachedAppValue reads it
     * again on every call while the stored goal is 0.
     */
    public static int cachedAppValue = 0;

    /**
     * Unlock state of the small step widget. getValue runs during class initialisation, so the
     * object exists before any method runs, and isWidgetUnlocked and the unlock methods set its
     * unlocked flag.
     */
    public static final StepSmallFeatureState stepSmallState = (StepSmallFeatureState) new Lazy2(new SwitchSupplier(3)).getValue();

    /**
     * Unlock state of the medium (week) step widget, built at class load like stepSmallState.
     */
    public static final StepFeatureState stepMediumState = (StepFeatureState) new Lazy2(new SwitchSupplier(9)).getValue();

    /**
     * Unlock state of the small water widget, built at class load like stepSmallState.
     */
    public static final WaterFeatureState waterSmallState = (WaterFeatureState) new Lazy2(new SwitchSupplier(10)).getValue();

    /**
     * Result of FeatureGate.isCounterEnabled, loaded by initWidgetState or shouldShowWidgetCard.
     * shouldShowWidgetDot only reads it, so a dot check made before either of those sees false and
     * caches that answer.
     */
    public static boolean hasLoadedCardFlag = false;

    /**
     * Set by sendWaterWidgetData just before it launches its coroutine; while it is true, further
     * calls launch nothing.
     */
    public static boolean waterBroadcastSent = false;

    /**
     * Tri-state: null means not computed yet, otherwise it holds the computed answer.
     * markWidgetCardShown forces it to false for the rest of the process.
     */
    public static Boolean cachedCardShown = null;

    public static boolean widgetStateDirty;

    /**
     * Soft references to drawn bitmaps, by key. The week widget stores its bitmap under
     * cache_StepMediumWeek, so the collector may drop it under memory pressure, and the next draw
     * then allocates a new one.
     */
    public static final LinkedHashMap bitmapCache = new LinkedHashMap();

    public static final Paint progressPaint = new Paint();

    public static final Paint barPaint = new Paint();

    public static final Paint auxPaint = new Paint();

    /**
     * Converted from dp once at class load. The week widget's dashed target line starts this far
     * from the left edge.
     */
    public static final int strokeWidthPx = UiUtils.dpToPx(3.0f);

    public static final int thinStrokePx = UiUtils.dpToPx(1.0f);

    /**
     * Stroke width of the dashed target line in the week drawing.
     */
    public static final int dashStrokePx = UiUtils.dpToPx(0.6f);

    /**
     * Scratch rectangle for text bounds in the week drawing. It is emptied before each measurement
     * so an earlier result can't leak in.
     */
    public static final Rect reusableBounds = new Rect();

    /**
     * Paint reused by the week drawing. It is reset before each group of settings, so fills,
     * strokes, effects and typefaces from earlier draws don't carry over.
     */
    public static final Paint drawPaint = new Paint();

    /**
     * Order matters: pinWidget maps step_s, water_s and step_m to indexes 0, 1 and 2 of this list.
     */
    public static final ArrayList widgetClasses = CollectionUtils3.arrayListOf(new ComponentNameHolder[]{new ComponentNameHolder(PedometerStepAppWidgetSmall.class), new ComponentNameHolder(DrinkWaterAppWidgetSmall.class), new ComponentNameHolder(PedometerStepAppWidgetMedium.class)});

    static {
        new Lazy2(new ValueSupplier2(26));
        new Lazy2(new ValueSupplier2(27));
        new Lazy2(new ValueSupplier2(28));
        new Lazy2(new ValueSupplier2(29));
        new Lazy2(new SwitchSupplier(0));
        new Lazy2(new SwitchSupplier(1));
    }

    /**
     * Holders whose paint, formatter or bitmap config is built on the first getValue, which the
     * getters below call.
     */
    public static final Lazy2 bodyTextPaintHolder = new Lazy2(new SwitchSupplier(2));

    public static final Lazy2 textFormatterHolder = new Lazy2(new SwitchSupplier(4));

    public static final Lazy2 bitmapConfigHolder = new Lazy2(new SwitchSupplier(5));

    public static final Lazy2 boldTextPaintHolder = new Lazy2(new SwitchSupplier(6));

    public static final Lazy2 accentTextPaintHolder = new Lazy2(new SwitchSupplier(7));

    public static final Lazy2 lightTextPaintHolder = new Lazy2(new SwitchSupplier(8));

    public static Bitmap cachedStepBitmap = null;

    public static int cachedWidth = 0;

    public static int cachedHeight = 0;

    public static int cachedDensity = 0;

    public static Bitmap cachedWaterBitmap = null;

    public static Bitmap cachedRefreshBitmap = null;

    public static Bitmap cachedSmallBitmap = null;

    public static int cachedMarginValue = 0;

    public static int cachedSpacing = 0;

    public static Bitmap cachedDrinkBitmap = null;

    public static Bitmap cachedMediumBitmap = null;

    public static int cachedSelectedDay;

    /**
     * Typefaces fetched from IntentDispatcher the first time the week drawing needs them, then
     * kept for later draws.
     */
    public static Typeface regularTypeface = null;

    public static Typeface mediumTypeface = null;

    public static Typeface numberTypeface = null;

    public static Typeface labelTypeface = null;

    /**
     * Step totals of the seven days shown by the week widget, keyed by ActivityHelper day key and
     * iterated oldest first. createStepMediumBitmap rebuilds it unless its reuse conditions hold,
     * and writes today's count into it on every draw.
     */
    public static LinkedHashMap weekStepCache = null;

    /**
     * Day key of the day weekStepCache was built on. Once it no longer matches today's key, the
     * next week draw rebuilds the cache.
     */
    public static long cachedDayStart = 0;

    /**
     * Holds the LocaleHelper.isRtl result of the last week draw. A different value on the next
     * draw forces a new bitmap.
     */
    public static Boolean cachedIsMetric = null;

    /**
     * Position of today among the seven week labels. The labels run from six days ago to today, so
     * the drawing sets it to 6.
     */
    public static int todayIndex;

    /**
     * Digit 0 to 9 whose glyph is widest in the body paint; -1 until formatNumberText first
     * measures.
     */
    public static int maxDigitIndex = -1;

    public static String pendingStepText = "";

    public static String pendingWaterText = "";

    public static String pendingStepMediumText = "";

    public static String pendingStepSmallText = "";

    public static String lastRefreshText = "";

    public static String lastWidgetText = "";

    /**
     * Tri-state like cachedCardShown, for the red dot: null until shouldShowWidgetDot computes it.
     */
    public static Boolean cachedDotShown = null;

    /**
     * Sends both doubles as extras of a package-scoped intent, so only this app's receivers get
     * it. A failing send is printed and ignored.
     */
    public static void sendWaterUpdateBroadcast(Context context, double goal, double count) {
        // getClass on an argument throws NullPointerException when the argument is null; most
        // methods here open with this check.
        context.getClass();
        Intent intent = new Intent("stepcounter.pedometer.stepstracker.ACTION_BC_UPDATE_WATER_TODAY_WIDGET");
        intent.setPackage("stepcounter.pedometer.stepstracker");
        Bundle bundle = new Bundle();
        bundle.putDouble("extra_water_value", goal);
        bundle.putDouble("extra_water_goal_value", count);
        intent.putExtras(bundle);
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null conditional decides on its own. With null, the broadcast goes out only when at
     * least one medium step widget is on the home screen.
     */
    public static void sendStepWeekUpdateBroadcast(Context context, Boolean conditional) {
        context.getClass();
        if (conditional != null ? !conditional.booleanValue() : !hasWidgetInstalled(context, "step_m")) {
            return;
        }
        Intent intent = new Intent("stepcounter.pedometer.stepstracker.ACTION_BC_UPDATE_STEP_WEEK_WIDGET");
        intent.setPackage("stepcounter.pedometer.stepstracker");
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the launcher to pin the provider picked by widgetKey. Nothing happens when the launcher
     * doesn't accept pin requests, and any exception is printed and swallowed.
     */
    public static void pinWidget(WidgetsListActivity activity, String widgetKey) {
        widgetKey.getClass();
        try {
            AppWidgetManager fx = AppWidgetManager.getInstance(activity);
            if (fx.isRequestPinAppWidgetSupported()) {
                // Unknown keys fall back to index 0, the small step provider.
                int widgetIndex = switch (widgetKey) {
                    case "step_s" -> 0;
                    case "water_s" -> 1;
                    case "step_m" -> 2;
                    default -> 0;
                };
                PendingIntent pinned = null;
                String pinAction = "";
                if (!TextUtils.isEmpty(pinAction)) {
                    Intent intent = new Intent(pinAction);
                    intent.setPackage(activity.getPackageName());
                    int req = CallbackAdapter.getRandomInstance().nextIndex(100);
                    boolean bool = StepUtils.isDebug;
                    pinned = PendingIntent.getBroadcast(activity, req, intent, 201326592);
                }
                // The component comes from widgetClasses at the mapped index.
                NotificationHelper.requestWidgetPin(fx, ((ComponentNameHolder) widgetClasses.get(widgetIndex)).component, pinned);
                boolean bool2 = StepUtils.isDebug;
                // Set to FALSE only after a request went through; a request that throws leaves it
                // unchanged.
                WidgetsListActivity.lastResumed = Boolean.FALSE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads today's water and redraws the water widgets, but only when a water widget is
     * installed.
     */
    public static final void updateDrinkWaterWidget(Context context) {
        context.getClass();
        NotificationHelper3.instance.getClass();
        if (DrinkWaterUtils.hasWaterWidget(context)) {
            DrinkWaterUtils.refreshTodayWater(context);
            DrinkWaterUtils.updateWidgets(BackupLock.instance, context);
        }
    }

    /**
     * Writes widget_card_showed as 1 only if the card was set to show in this process. It then
     * hides the card for the rest of the process without writing the preference again.
     */
    public static void markWidgetCardShown(Context context) {
        if (Boolean.TRUE.equals(cachedCardShown)) {
            StepUtils.intPref(0, context, 1, "widget_card_showed");
        }
        cachedCardShown = Boolean.FALSE;
    }

    /**
     * Returns whether the dot was showing and, if it was, records widget_dot_showed as 1. Either
     * way the dot is off for the rest of the process, so a second call returns false.
     */
    public static boolean consumeWidgetDotShown(Context context) {
        context.getClass();
        boolean bool = StepUtils.isDebug;
        boolean zEquals = Boolean.TRUE.equals(cachedDotShown);
        if (zEquals) {
            StepUtils.intPref(0, context, 1, "widget_dot_showed");
        }
        cachedDotShown = Boolean.FALSE;
        return zEquals;
    }

    /**
     * Multiplies by the display density and keeps the float. For example, 12 dp at density 2.75
     * gives 33.0 px.
     */
    public static float dpToPx(Context context, float dp) {
        context.getClass();
        return context.getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Sums the widget ids of six provider classes; for example, two small step widgets and one
     * water widget give 3. A null context or any Throwable from AppWidgetManager gives 0, so a
     * failure reads as no widgets.
     */
    public static int getWidgetCount(Context context) {
        if (context != null) {
            try {
                AppWidgetManager fx = AppWidgetManager.getInstance(context);
                int total = 0;
                for (Class<?> cls : CollectionUtils3.listOf(new Class[]{PedometerStepAppWidget1.class, PedometerStepAppWidget3.class, PedometerStepAppWidget4.class, DrinkWaterAppWidgetSmall.class, PedometerStepAppWidgetSmall.class, PedometerStepAppWidgetMedium.class})) {
                    int[] appWidgetIds = fx.getAppWidgetIds(new ComponentName(context, cls));
                    total += appWidgetIds.length;
                }
                return total;
            } catch (Throwable th) {
                return 0;
            }
        }
        return 0;
    }

    public static Bitmap.Config getBitmapConfig() {
        return (Bitmap.Config) bitmapConfigHolder.getValue();
    }

    /**
     * Measures once per process which digit is widest. The comparison is strict, so the first
     * digit wins ties: if 0 and 4 share the greatest width, maxDigitIndex stays 0.
     */
    public static String formatNumberText(String text) {
        if (maxDigitIndex == -1) {
            int mxI = 0;
            float maxWidth = 0.0f;
            for (int i = 0; i < 10; i++) {
                float width = getBodyTextPaint().measureText(String.valueOf(i));
                if (width > maxWidth) {
                    maxWidth = width;
                    mxI = i;
                }
            }
            maxDigitIndex = mxI;
        }
        // The text itself goes through the lazily built NumberTextFormatter.
        return ((NumberTextFormatter) textFormatterHolder.getValue()).format(text, new ValueFactory2(9));
    }

    public static TextPaint getBodyTextPaint() {
        return (TextPaint) bodyTextPaintHolder.getValue();
    }

    public static TextPaint getBoldTextPaint() {
        return (TextPaint) boldTextPaintHolder.getValue();
    }

    public static TextPaint getAccentTextPaint() {
        return (TextPaint) accentTextPaintHolder.getValue();
    }

    public static TextPaint getLightTextPaint() {
        return (TextPaint) lightTextPaintHolder.getValue();
    }

    /**
     * Draws the medium week widget: a progress ring with a count on the left, and on the right
     * three value columns with icons, weekday labels, seven bars and a dashed target line. goal is
     * the count drawn in the ring and stored as today's bar, and dSteps is the target that the
     * ring and bars are measured against. unitType holds the widget width and height in px.
     */
    public static Bitmap createStepMediumBitmap(Context context, int goal, double steps, int seconds, int dSteps, boolean calories, String trigger, Integer[] unitType, boolean force) {
        // Boxed zero, used as the starting value of every day and as the value of every bar when
        // calories is false.
        Integer zeroSteps = 0;
        // Throws when the width is null; unitType must hold at least two entries.
        unitType[0].getClass();
        boolean zS = LocaleHelper.isRtl(context);
        // Paddings are 75% of the dp values. headPad is taken from the height twice (top and
        // bottom), and from the width once together with circleDiam.
        float headPad = dpToPx(context, 10.0f) * 0.75f;
        float circleDiam = dpToPx(context, 12.0f) * 0.75f;
        int graphW = (int) ((unitType[0].intValue() * 0.75f) - circleDiam - headPad);
        int svgH = (int) ((unitType[1].intValue() * 0.75f) - headPad - headPad);
        float heightF = svgH;
        float maxCircleByHeight = 0.7578125f * heightF;
        float widthF = graphW;
        float maxCircleByWidth = 0.32333332f * widthF;
        // Keeps the smaller of the two limits so the ring fits both ways. For example, a 283 x 135
        // graph gives 91.5 by width and 102.3 by height, so circleSize is 91.
        int circleSize = (int) (!(maxCircleByWidth > maxCircleByHeight) ? maxCircleByWidth : maxCircleByHeight);
        float circleSizeF = circleSize;
        // Ring icon size, text size, gap and stroke are fixed fractions of circleSize. With
        // circleSize 91, the icon is about 20.6 px, the text 15.9 px and the stroke 6.1 px.
        float untilW = circleSizeF * 0.22680412f;
        float itemGap = circleSizeF * 0.17525773f;
        float extraGap = circleSizeF * 0.020618556f;
        float strokeBold = circleSizeF * 0.067010306f;
        // Side of the refresh icon, about one fifteenth of the graph width.
        int itemW = (int) (widthF * 0.06666667f);
        float refreshRadius = circleDiam / 2.0f;
        float refreshIconR = itemW;
        // Placed so that, after the translate by circleSize plus refreshRadius below, the icon's
        // right edge lands exactly at graphW.
        int refreshIcX = (int) (graphW - circleSize - refreshRadius - refreshIconR);
        LinkedHashMap cacheMap = bitmapCache;
        // A missing entry and a cleared soft reference both give null, and null forces a new
        // bitmap.
        SoftReference softReference = (SoftReference) cacheMap.get("cache_StepMediumWeek");
        Bitmap bitmap;
        if (softReference != null) {
            bitmap = (Bitmap) softReference.get();
        } else {
            bitmap = null;
        }
        Boolean bool = cachedIsMetric;
        boolean zMetricChanged = bool != null && !bool.equals(Boolean.valueOf(zS));
        // redraw into a fresh bitmap when the cached one can't be reused
        if (force || zMetricChanged || bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != graphW || bitmap.getHeight() != svgH) {
            boolean bool2 = StepUtils.isDebug;
            // RGB_565 has no alpha, so the drawing is opaque on white. The new bitmap replaces the
            // cache entry.
            bitmap = Bitmap.createBitmap(graphW, svgH, Bitmap.Config.RGB_565);
            cacheMap.put("cache_StepMediumWeek", new SoftReference(bitmap));
            bitmap.getClass();
        }
        // Stored after the check, so the next call compares against this draw's direction.
        cachedIsMetric = zS;
        if (bitmap.isMutable()) {
            // -1 is opaque white as an ARGB int. A reused bitmap is wiped before it is drawn over.
            bitmap.eraseColor(-1);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(-1);
        boolean zM = true;
        canvas.save();
        // Centres the ring vertically in the bitmap.
        canvas.translate(0.0f, (svgH - circleSize) / 2.0f);
        float center = circleSizeF / 2.0f;
        double goalD = goal;
        // Fraction of the target reached. A zero target gives 0 instead of dividing by zero.
        double p = dSteps == 0 ? 0.0d : goalD * 1.0d / (dSteps * 1.0d);
        // Clamps to 0 to 100 percent, rounds, then scales to degrees with integer math. 5000 of
        // 10000 gives 50 and 180 degrees; one third gives 33 and 11880 / 100 = 118 degrees;
        // anything past the target gives a full 360.
        int sweepAngle = (p >= 1.0d ? 100 : p <= 0.0d ? 0 : p == 0.5d ? 50 : CommonUtils4.roundToInt(p * 100.0d)) * 360 / 100;
        Paint paint = drawPaint;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeBold);
        paint.setColor(context.getColor(R.color.color_widget_step_progress_bg));
        // Inset by half the stroke plus 1 px so the stroke stays inside the bitmap. The arc uses
        // the same radius, starting at 12 o'clock (-90 degrees) and sweeping clockwise.
        float bgRadius = center - strokeBold / 2.0f - 1.0f;
        canvas.drawCircle(center, center, bgRadius, paint);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(context.getColor(R.color.color_widget_step_progress));
        float arcLeft = center - bgRadius;
        float arcRight = center + bgRadius;
        canvas.drawArc(new RectF(arcLeft, arcLeft, arcRight, arcRight), -90.0f, sweepAngle, false, paint);
        // A missing drawable is tolerated, and the icon is then left out.
        Drawable fireIn = null;
        try {
            int id = R.drawable.ic_widget_step_medium;
            fireIn = context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
        }
        if (fireIn != null) {
            // The icon is centred horizontally and sits above the ring's middle line, half of
            // extraGap above it.
            int x = (int) ((circleSizeF - untilW) / 2.0f);
            int y = (int) (circleSizeF * 1.0f / 2.0f - untilW - extraGap / 2.0f);
            int iconSide = (int) untilW;
            fireIn.setBounds(x, y, x + iconSide, iconSide + y);
            fireIn.draw(canvas);
        }
        // The count is formatted without decimals, then its digits are localised.
        String steps2 = LabelFormatter.localizeDigits(context, LabelFormatter.formatNumber(goalD, 0));
        paint.reset();
        paint.setTextSize(itemGap);
        paint.setColor(context.getColor(R.color.color_1c1c1e));
        Typeface numberFont = regularTypeface;
        // Loaded on the first draw and kept in the static field for later draws.
        if (numberFont == null) {
            numberFont = IntentDispatcher.getInstance().getRegularTypeface(context);
            regularTypeface = numberFont;
            numberFont.getClass();
        }
        paint.setTypeface(numberFont);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        float halfCircle = circleSizeF * 1.0f / 2.0f;
        // The baseline is the middle plus extraGap plus the ascent, so the text starts just below
        // the centre, under the icon.
        canvas.drawText(steps2, halfCircle, Math.abs(paint.getFontMetrics().ascent) + (extraGap + halfCircle), paint);
        canvas.restore();
        canvas.save();
        // Everything after this is drawn relative to the right area, which starts after the ring
        // plus refreshRadius.
        canvas.translate(circleSizeF + refreshRadius, 0.0f);
        int textColor = context.getColor(R.color.color_widget_week_text);
        int lineDashColor = context.getColor(R.color.color_widget_week_dash_line);
        int lineSolidColor = context.getColor(R.color.color_widget_week_line_red);
        int lineLightColor = context.getColor(R.color.color_widget_week_line_gray);
        int doneColor = context.getColor(R.color.color_widget_week_line_red);
        int labelColor = context.getColor(R.color.color_widget_week_bottom_unit);
        int unitColor = context.getColor(R.color.color_widget_week_bottom_txt);
        Drawable refreshIcon = null;
        try {
            int id = R.drawable.ic_widget_refresh;
            refreshIcon = context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
        }
        if (refreshIcon != null) {
            refreshIcon.setBounds(refreshIcX, 0, refreshIcX + itemW, itemW);
            refreshIcon.draw(canvas);
        }
        // Content below the refresh icon moves down by a third of the icon's size. chartBottom
        // shrinks by the same amount so the bottom row still ends at the bitmap's bottom edge.
        float shiftY = refreshIconR / 3.0f;
        canvas.translate(0.0f, shiftY);
        // Text sizes and gaps on the right are fractions of the bitmap height. At 128 px, values
        // are 15 px, labels 11 px, icons 17 px, the weekday gap 9 px and the small spacer 3 px.
        float dickleLabelGap = 0.0703125f * heightF;
        float labelTop = 0.1171875f * heightF;
        float chartBottom = heightF - shiftY;
        float rightLabelSize = 0.0859375f * heightF;
        float headerSize = 0.1328125f * heightF;
        float iconSize = 0.0234375f * heightF;
        // Corner radius of the bars, converted from dp to px once more.
        float rxBarW = UiUtils.dpToPx(0.328125f * heightF);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        FloatUtil.getInstance(context).getClass();
        // Distance is computed from the count drawn in the ring. When the unit type isn't 0, it is
        // multiplied by 0.62137 (kilometres to miles) and then formatted with two decimals.
        float metersKm = FloatUtil.distanceOfSteps(goal);
        if (StepUtils.getUnitType(context) == 0) {
            zM = false;
        }
        String contentFormat = LabelFormatter.formatDecimal(context, zM ? metersKm * 0.62137f : metersKm, 2, false);
        String contentGain = LabelFormatter.formatDecimal(context, steps, 1, false);
        Object[] timeParts = new Object[2];
        // Seconds become whole hours plus the minutes left over; for example, 5400 s is 90 min,
        // giving 1 and 30.
        float timeMin = seconds / 60.0f;
        int timeHours = (int) (timeMin / 60.0f);
        Locale locale = Locale.ENGLISH;
        String timeFormat = StringResolver.resolve("", "");
        timeParts[0] = Integer.valueOf(timeHours);
        timeParts[1] = Integer.valueOf((int) (timeMin - timeHours * 60));
        String contentTime = String.format(locale, timeFormat, timeParts);
        // The label under the distance follows the same unit flag.
        String contentWithStep = zM ? context.getResources().getString(2131887879) : context.getResources().getString(2131886866);
        contentWithStep.getClass();
        String contentUnit = context.getResources().getString(2131886848);
        contentUnit.getClass();
        String contentRate = context.getResources().getString(2131887019);
        contentRate.getClass();
        // Each side column is as wide as the wider of its value (at value size) and its label (at
        // label size), so both centre on the same x.
        paint.setTextSize(labelTop);
        float textWidthL = paint.measureText(contentFormat);
        float textWidthR = paint.measureText(contentTime);
        paint.setTextSize(rightLabelSize);
        float contentFormatHalfWidth = paint.measureText(contentWithStep);
        float rateWidth = paint.measureText(contentRate);
        float leftColumnW;
        if (textWidthL < contentFormatHalfWidth) {
            leftColumnW = contentFormatHalfWidth;
        } else {
            leftColumnW = textWidthL;
        }
        float rightColumnW;
        if (textWidthR < rateWidth) {
            rightColumnW = rateWidth;
        } else {
            rightColumnW = textWidthR;
        }
        paint.setTextSize(rightLabelSize);
        paint.setColor(labelColor);
        Paint.FontMetrics unitMetrics = paint.getFontMetrics();
        unitMetrics.getClass();
        // The bottom row's baseline keeps the font's descent above chartBottom.
        float unitBaseline = chartBottom - unitMetrics.bottom;
        Typeface tfLabelTemp = numberTypeface;
        if (tfLabelTemp == null) {
            tfLabelTemp = IntentDispatcher.getInstance().getNumberTypeface(context);
            numberTypeface = tfLabelTemp;
            tfLabelTemp.getClass();
        }
        paint.setTypeface(tfLabelTemp);
        paint.setTextAlign(Paint.Align.LEFT);
        // The left column starts at x 0; the right column ends at rightEdge, the refresh icon's
        // left edge.
        canvas.drawText(contentWithStep, (leftColumnW - contentFormatHalfWidth) / 2.0f, unitBaseline, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        float rightEdge = refreshIcX;
        canvas.drawText(contentRate, rightEdge - (rightColumnW - rateWidth) / 2.0f, unitBaseline, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        float leftHalf = leftColumnW / 2.0f;
        // middleX lies halfway between the two column centres. For example, leftColumnW 40 and a
        // right column centred at 200 give (200 - 20) / 2 + 20 = 110.
        float middleX = (rightEdge - rightColumnW / 2.0f - leftHalf) / 2.0f + leftHalf;
        canvas.drawText(contentUnit, middleX, unitBaseline, paint);
        Rect mBounds = reusableBounds;
        mBounds.setEmpty();
        // The label row's text height sets how far above chartBottom the value row ends.
        paint.getTextBounds(contentWithStep, 0, contentWithStep.length(), mBounds);
        int contentFormatHeight = mBounds.height();
        paint.setTextSize(labelTop);
        paint.setColor(unitColor);
        Paint.FontMetrics valueMetrics = paint.getFontMetrics();
        valueMetrics.getClass();
        float valueBottom = valueMetrics.bottom;
        float valueTop = chartBottom - contentFormatHeight;
        // Value baseline: one label height above chartBottom, then raised by the value font's
        // descent and the small spacer.
        float headerFontHeight = valueTop - valueBottom - iconSize;
        Typeface tfDistanceTemp = labelTypeface;
        if (tfDistanceTemp == null) {
            tfDistanceTemp = IntentDispatcher.getInstance().getLabelTypeface(context);
            labelTypeface = tfDistanceTemp;
            tfDistanceTemp.getClass();
        }
        paint.setTypeface(tfDistanceTemp);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(contentFormat, (leftColumnW - textWidthL) / 2.0f, headerFontHeight, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(contentTime, rightEdge - (rightColumnW - textWidthR) / 2.0f, headerFontHeight, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(contentGain, middleX, headerFontHeight, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        mBounds.setEmpty();
        // Measured again at the value size; this height places the icon row above the values.
        paint.getTextBounds(contentWithStep, 0, contentWithStep.length(), mBounds);
        int headerHeight = mBounds.height();
        Drawable headerIcon = context.getDrawable(R.drawable.ic_widget_distance);
        Drawable footerIcon = context.getDrawable(R.drawable.ic_widget_kcal);
        Drawable trendIcon = context.getDrawable(R.drawable.ic_widget_hours);
        // Top of the icon row: above the values by their text height, the icon size, the weekday
        // gap and the spacer, rounded to whole pixels.
        int headerTextTop = CommonUtils4.roundFloatToInt(valueTop - headerHeight - headerSize - dickleLabelGap - iconSize);
        float contentWithStepMidX;
        if (headerIcon != null) {
            int distanceLeft = CommonUtils4.roundFloatToInt((leftColumnW - headerSize) / 2.0f);
            headerIcon.setBounds(distanceLeft, headerTextTop, CommonUtils4.roundFloatToInt(headerSize) + distanceLeft, CommonUtils4.roundFloatToInt(headerSize) + headerTextTop);
            headerIcon.draw(canvas);
            // The centres of the left and right icons become the centres of the first and last
            // bar; a missing icon leaves 0.
            contentWithStepMidX = headerSize / 2.0f + distanceLeft * 1.0f;
        } else {
            contentWithStepMidX = 0.0f;
        }
        float hoursMidX;
        if (trendIcon != null) {
            int hoursLeft = CommonUtils4.roundFloatToInt(rightEdge - (rightColumnW - headerSize) / 2.0f - headerSize);
            trendIcon.setBounds(hoursLeft, headerTextTop, CommonUtils4.roundFloatToInt(headerSize) + hoursLeft, CommonUtils4.roundFloatToInt(headerSize) + headerTextTop);
            trendIcon.draw(canvas);
            hoursMidX = hoursLeft * 1.0f + headerSize / 2.0f;
        } else {
            hoursMidX = 0.0f;
        }
        if (footerIcon != null) {
            int kcalLeft = CommonUtils4.roundFloatToInt(middleX - headerSize / 2.0f);
            footerIcon.setBounds(kcalLeft, headerTextTop, CommonUtils4.roundFloatToInt(headerSize) + kcalLeft, CommonUtils4.roundFloatToInt(headerSize) + headerTextTop);
            footerIcon.draw(canvas);
        }
        float footerTop = headerTextTop - dickleLabelGap;
        // Seven bars and six gaps, each bar 1.4 gaps wide, so the centre of bar 6 is 6 × 2.4 =
        // 14.4 gaps from bar 0. Dividing the distance between icon centres by 14.4 puts the first
        // bar under the left icon and the last under the right one; 144 px apart gives gaps of 10
        // and bars of 14.
        float barSpacingX = (hoursMidX - contentWithStepMidX) * 1.0f / 14.4f;
        float barWidth = barSpacingX * 1.4f;
        float barLeft = contentWithStepMidX - barWidth * 1.0f / 2.0f;
        // Right edge of the seventh bar, used to mirror positions in right-to-left layouts.
        float totalWidth = (barSpacingX + barWidth) * 6.0f + barLeft + barWidth;
        paint.setTextSize(dickleLabelGap);
        ArrayList<String> labelList = new ArrayList<>();
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 11 to 14 (hour of day, minute, second, millisecond) are cleared so the
        // key is taken at the start of the day.
        calendarToday.set(11, 0);
        calendarToday.set(12, 0);
        calendarToday.set(13, 0);
        calendarToday.set(14, 0);
        long dayStart = ActivityHelper.dayKeyOf(calendarToday);
        // Field 6 is day of year. The calendar now points six days back, to the first of the seven
        // days, and stays there until the label loop below.
        calendarToday.add(6, -6);
        Object cloneStart = calendarToday.clone();
        cloneStart.getClass();
        long weekStart = ActivityHelper.dayKeyOfMillis(((Calendar) cloneStart).getTimeInMillis());
        Object cloneEnd = calendarToday.clone();
        cloneEnd.getClass();
        Calendar endCalendar = (Calendar) cloneEnd;
        // The clone moves forward six days again, so weekEnd is today's key while calendarToday
        // stays unchanged.
        endCalendar.add(6, 6);
        long weekEnd = ActivityHelper.dayKeyOfMillis(endCalendar.getTimeInMillis());
        LinkedHashMap stepMap = weekStepCache;
        // a refresh for the same day keeps the cached week when today is already in it
        boolean zListUpdated = !(stepMap != null && !stepMap.isEmpty() && trigger.equals("from_today_refresh")
                && (weekStepCache != null ? (Integer) weekStepCache.get(Long.valueOf(dayStart)) : null) != null
                && cachedDayStart == dayStart);
        // A rebuild reads StepHistoryManager when it holds anything, otherwise StepStore for the
        // key range. A null result counts as no data.
        if (zListUpdated) {
            LinkedHashMap stepMap2 = new LinkedHashMap();
            Iterable stepItems2;
            if (StepHistoryManager.getHistory().size() > 0) {
                stepItems2 = StepHistoryManager.getHistory();
            } else {
                java.util.List stepInfos = app.data.StepStore.getDays(context, weekStart, weekEnd);
                if (stepInfos != null) {
                    stepItems2 = stepInfos;
                } else {
                    stepItems2 = java.util.Collections.emptyList();
                }
            }
            Calendar calendarWeekStart = ActivityHelper.calendarOfDayKey(weekStart);
            // Seeds all seven day keys with 0 in order, so days without records show empty bars
            // and the map runs oldest to newest.
            for (int i = 0; i < 7; i++) {
                stepMap2.put(ActivityHelper.dayKeyOf(calendarWeekStart), zeroSteps);
                calendarWeekStart.add(6, 1);
            }
            stepItems2.getClass();
            for (Object item : stepItems2) {
                StepInfo stepInfo = (StepInfo) item;
                long dateKey = stepInfo.mDate;
                // Records outside the week are ignored; a later record for the same day overwrites
                // an earlier one.
                if (weekStart <= dateKey && dateKey <= weekEnd) {
                    stepMap2.put(dateKey, stepInfo.getTotalSteps());
                }
            }
            // The new map and its day replace the shared cache for later calls.
            weekStepCache = stepMap2;
            cachedDayStart = dayStart;
        }
        LinkedHashMap stepMap3 = weekStepCache;
        if (stepMap3 != null) {
            // Today's entry always takes the current count, whether the week was rebuilt or
            // reused.
            stepMap3.put(dayStart, goal);
        }
        todayIndex = 6;
        String[] weekNames = new String[7];
        try {
            // Weekday names come from resources. If the array is missing, the failure is logged
            // and one-letter English names are used.
            String[] stringArray = context.getResources().getStringArray(2130903049);
            stringArray.getClass();
            weekNames = stringArray;
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
            CrashReporter.getInstance().log(context, "catch Resources.NotFoundException");
            weekNames[0] = "S";
            weekNames[1] = "M";
            weekNames[2] = "T";
            weekNames[3] = "W";
            weekNames[4] = "T";
            weekNames[5] = "F";
            weekNames[6] = "S";
        }
        int labelIndex = 0;
        for (int i16 = 0; i16 < 7; i16++) {
            // Day of week 1 to 7 (Sunday first) picks name index 0 to 6. Walking forward from six
            // days ago puts today's name last, at todayIndex.
            String str = weekNames[calendarToday.get(7) - 1];
            str.getClass();
            labelList.add(i16, str);
            calendarToday.add(6, 1);
        }
        // Copy of the cache for the bars; today's key is set to the count again if the copy holds
        // it.
        long nowDayStart = ActivityHelper.todayKey();
        LinkedHashMap stepMap4 = new LinkedHashMap();
        LinkedHashMap cachedStepMap = weekStepCache;
        if (cachedStepMap != null) {
            stepMap4.putAll(cachedStepMap);
        }
        if (stepMap4.containsKey(nowDayStart)) {
            stepMap4.put(nowDayStart, goal);
        }
        float axisYLine = 0.0f;
        for (String labelChar : labelList) {
            // Today's label uses the label typeface and the highlight colour; the other labels use
            // the number typeface and the normal text colour.
            if (labelIndex == todayIndex) {
                Typeface tfDate = labelTypeface;
                if (tfDate == null) {
                    tfDate = IntentDispatcher.getInstance().getLabelTypeface(context);
                    labelTypeface = tfDate;
                    tfDate.getClass();
                }
                paint.setTypeface(tfDate);
                paint.setColor(doneColor);
            } else {
                Typeface tfDateEx = numberTypeface;
                if (tfDateEx == null) {
                    tfDateEx = IntentDispatcher.getInstance().getNumberTypeface(context);
                    numberTypeface = tfDateEx;
                    tfDateEx.getClass();
                }
                paint.setTypeface(tfDateEx);
                paint.setColor(textColor);
            }
            float labelMidX = paint.measureText(labelChar);
            float barBottomY = footerTop - paint.getFontMetrics().bottom;
            paint.setTextAlign(Paint.Align.LEFT);
            float barLeftScale;
            // Bar i starts at barLeft + i × (barWidth + barSpacingX), and its label is centred on
            // that bar.
            if (labelIndex == 0) {
                barLeftScale = barLeft;
            } else {
                float indexF = labelIndex;
                barLeftScale = indexF * barWidth + (indexF * barSpacingX + barLeft);
            }
            if (zS) {
                // mirrored bar order
                barLeftScale = barLeft + totalWidth - (barLeftScale + barWidth);
            }
            canvas.drawText(labelChar, barWidth / 2.0f + barLeftScale - labelMidX / 2.0f, barBottomY, paint);
            labelIndex++;
            // axisYLine, the bars' bottom, is set from the first label only: one text height plus
            // a quarter of the refresh icon size above the labels.
            if (0.0f == axisYLine) {
                axisYLine = footerTop - (paint.descent() - paint.ascent()) - refreshIconR / 4.0f;
            }
        }
        int barIndex = 0;
        ArrayList valueList = new ArrayList();
        // With calories false every bar value is 0; otherwise the bars take the stored counts in
        // map order.
        for (Map.Entry entry : (Set<Map.Entry>) stepMap4.entrySet()) {
            int valSteps = ((Number) entry.getValue()).intValue();
            if (calories) {
                valueList.add(Integer.valueOf(valSteps));
                continue;
            }
            valueList.add(zeroSteps);
        }
        Iterator valueIterator = valueList.iterator();
        // An empty value list throws NoSuchElementException. Otherwise the loop keeps the larger
        // of each pair, and on ties the earlier element stays.
        if (!valueIterator.hasNext()) {
            throw new java.util.NoSuchElementException("empty week");
        }
        Object obj = valueIterator.next();
        while (true) {
            if (!valueIterator.hasNext()) {
                break;
            }
            Object candidate = (Comparable) valueIterator.next();
            if (((Comparable) obj).compareTo(candidate) >= 0) {
                candidate = obj;
            }
            obj = candidate;
        }
        int maxStepValue = ((Number) obj).intValue();
        // Top of the chart scale: twice the target when every bar is 0, 1.5 × target when the best
        // day is below it, otherwise the best day. With target 6000 that gives 12000, 9000 (best
        // 4000) or 8000 (best 8000).
        int maxY = maxStepValue != 0 ? maxStepValue < dSteps ? (int) (((float) dSteps) * 1.5f) : maxStepValue < dSteps ? dSteps : maxStepValue : 2 * dSteps;
        // y grows downward, so a value v sits at axisYLine × (1 - v / maxY). With maxY 9000 and
        // target 6000, the target line sits at a third of axisYLine.
        float goalLineY = (axisYLine - (((float) dSteps) / ((float) maxY)) * axisYLine);
        int labelCount = labelList.size();
        int size = valueList.size();
        // Bars stop at the shorter of the label list and the value list.
        while (barIndex < labelCount && barIndex < size) {
            Object barObj = valueList.get(barIndex);
            barObj.getClass();
            int barValue = ((Number) barObj).intValue();
            float dCurY = (axisYLine - (((float) barValue) / ((float) maxY)) * axisYLine);
            float barLeftScale2;
            if (barIndex == 0) {
                barLeftScale2 = barLeft;
            } else {
                float indexF = barIndex;
                barLeftScale2 = indexF * barWidth + (indexF * barSpacingX + barLeft);
            }
            if (zS) {
                barLeftScale2 = barLeft + totalWidth - (barLeftScale2 + barWidth);
            }
            RectF rect = new RectF(barLeftScale2, dCurY, barLeftScale2 + barWidth, axisYLine);
            // Days that reach the target use the solid colour, other days the light one.
            if (barValue >= dSteps) {
                paint.setColor(lineSolidColor);
            } else {
                paint.setColor(lineLightColor);
            }
            canvas.drawRoundRect(rect, rxBarW, rxBarW, paint);
            barIndex++;
        }
        // Dashes are half the cm_dp_5 dimension long, with gaps 66% of that.
        float dashLength = context.getResources().getDimension(R.dimen.cm_dp_5) / 2.0f;
        float[] intervals = {dashLength, 0.66f * dashLength};
        paint.setPathEffect(new DashPathEffect(intervals, 0.0f));
        paint.setColor(lineDashColor);
        paint.setStrokeWidth(dashStrokePx);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float lineLeft = strokeWidthPx;
        // The line runs from strokeWidthPx to 1.3 × strokeWidthPx before the refresh icon's left
        // edge.
        float lineRight = rightEdge - (1.3f * lineLeft);
        canvas.drawLine(lineLeft, goalLineY, lineRight, goalLineY, paint);
        boolean bool3 = StepUtils.isDebug;
        return bitmap;
    }

    /**
     * Returns the cached goal, reading it again when isSync is set or nothing is cached yet.
     */
    public static final int getCachedAppValue(Context context, boolean isSync) {
        context.getClass();
        if (cachedAppValue == 0 || isSync) {
            cachedAppValue = StepUtils.getGoal(context.getApplicationContext());
        }
        return cachedAppValue;
    }

    /**
     * Converts two dp values to pixels and returns them as a two-element pair.
     */
    public static int[] buildIntArray(int goal, int freedStars) {
        return new int[]{ActivityHelper.dpToPixels(goal), ActivityHelper.dpToPixels(freedStars)};
    }

    /**
     * Number of placed widgets of one kind. An unknown key or a failing query gives 0.
     */
    public static int getWidgetIdCount(Context context, String widgetKey) {
        context.getClass();
        widgetKey.getClass();
        AppWidgetManager fx = AppWidgetManager.getInstance(context);
        int[] intArrayResult = null;
        try {
            intArrayResult = switch (widgetKey) {
                case "step_m" -> fx.getAppWidgetIds(new ComponentName(context, PedometerStepAppWidgetMedium.class));
                case "step_s" -> fx.getAppWidgetIds(new ComponentName(context, PedometerStepAppWidgetSmall.class));
                case "water_s" -> fx.getAppWidgetIds(new ComponentName(context, DrinkWaterAppWidgetSmall.class));
                default -> intArrayResult;
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intArrayResult == null || intArrayResult.length == 0) {
            return 0;
        }
        boolean bool = StepUtils.isDebug;
        return intArrayResult.length;
    }

    /**
     * Computed once per process: the counter gate must be on, the device not restricted, and
     * widget_card_showed still 0. The answer is kept until markWidgetCardShown.
     */
    public static boolean shouldShowWidgetCard(Context context) {
        context.getClass();
        boolean bool = StepUtils.isDebug;
        if (cachedCardShown == null) {
            if (!hasLoadedCardFlag) {
                // Loading the gate here also serves shouldShowWidgetDot, which reads the same
                // flag.
                hasLoadedCardFlag = FeatureGate.isCounterEnabled(context);
            }
            cachedCardShown = Boolean.valueOf(hasLoadedCardFlag && !DeviceUtils.isRestrictedDevice(context) && StepUtils.intPref(0, context, null, "widget_card_showed") == 0);
        }
        Boolean bool3 = cachedCardShown;
        bool3.getClass();
        return bool3.booleanValue();
    }

    /**
     * Only brands in the list are checked. For those, the answer comes from a reflective app-op
     * call on the service and method named by resolved strings, given the op code, this app's uid
     * and its package name. Every other brand returns true.
     */
    public static boolean checkMiuiPermission(WidgetsListActivity activity) {
        Lazy2 miuiListHolder = new Lazy2(new QueueBuffer(28));
        String[] miuiList = (String[]) miuiListHolder.getValue();
        for (String miuiItem : miuiList) {
            String deviceManufacturer = Build.BRAND;
            deviceManufacturer.getClass();
            if (StringUtils.sameText(miuiItem, deviceManufacturer, true)) {
                MiuiOpCode miuiOp = MiuiOpCode.HOME_SHORTCUT;
                Object permissionReflection = null;
                boolean isMiui = false;
                try {
                    Object serviceInstance = activity.getSystemService(StringResolver.resolve("", ""));
                    Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
                    Method opCheckMethod = appOpsClazz.getDeclaredMethod(StringResolver.resolve("", ""), new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                    Object resultUncasted = opCheckMethod.invoke(serviceInstance, miuiOp.getCode(), Integer.valueOf(activity.getApplicationInfo().uid), activity.getPackageName());
                    permissionReflection = (Integer) resultUncasted;
                } catch (Throwable th) {
                    // Any reflective failure is wrapped and then turned into null below, which
                    // ends as DENIED.
                    permissionReflection = new ResultFailure(th);
                }
                if (permissionReflection instanceof ResultFailure) {
                    permissionReflection = null;
                }
                Integer permission = (Integer) permissionReflection;
                Log.d(StringResolver.resolve("", ""), StringResolver.resolve("", "") + permission);
                MiuiOpResult[] miuiOpArray = MiuiOpResult.values();
                MiuiOpResult miuiResult = null;
                // The integer result is matched against each MiuiOpResult code. No match, or a
                // null result, falls back to DENIED, and only ALLOWED returns true.
                for (MiuiOpResult miuiOpResult : miuiOpArray) {
                    int miuiOpCode = miuiOpResult.getCode();
                    if (permission != null && miuiOpCode == permission.intValue()) {
                        miuiResult = miuiOpResult;
                        break;
                    }
                }
                if (miuiResult == null) {
                    miuiResult = MiuiOpResult.DENIED;
                }
                isMiui = miuiResult == MiuiOpResult.ALLOWED;
                return isMiui;
            }
        }
        return true;
    }

    /**
     * Same lookup as getWidgetIdCount, reduced to whether any id came back.
     */
    public static boolean hasWidgetInstalled(Context context, String widgetKey) {
        context.getClass();
        widgetKey.getClass();
        AppWidgetManager fx = AppWidgetManager.getInstance(context);
        int[] intArrayResult = null;
        try {
            intArrayResult = switch (widgetKey) {
                case "step_m" -> fx.getAppWidgetIds(new ComponentName(context, PedometerStepAppWidgetMedium.class));
                case "step_s" -> fx.getAppWidgetIds(new ComponentName(context, PedometerStepAppWidgetSmall.class));
                case "water_s" -> fx.getAppWidgetIds(new ComponentName(context, DrinkWaterAppWidgetSmall.class));
                default -> intArrayResult;
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean installed = intArrayResult != null && intArrayResult.length != 0;
        boolean bool = StepUtils.isDebug;
        return installed;
    }

    /**
     * Cached like the card flag. It also needs the feature check to be off and widget_dot_showed
     * still 0, and it doesn't load hasLoadedCardFlag itself, so initWidgetState or
     * shouldShowWidgetCard should run first.
     */
    public static boolean shouldShowWidgetDot(Context context) {
        context.getClass();
        boolean bool = StepUtils.isDebug;
        if (cachedDotShown == null) {
            cachedDotShown = Boolean.valueOf(hasLoadedCardFlag && !DeviceUtils.isRestrictedDevice(context) && !StepUtils.isFeatureEnabled(60, context) && StepUtils.intPref(0, context, null, "widget_dot_showed") == 0);
        }
        Boolean bool3 = cachedDotShown;
        bool3.getClass();
        return bool3.booleanValue();
    }

    /**
     * A true in-memory flag answers at once. Otherwise the stored preference is read and copied
     * into the flag, so a locked widget reads the preference on every call. Unknown keys count as
     * locked.
     */
    public static boolean isWidgetUnlocked(Context context, String widgetKey) {
        context.getClass();
        widgetKey.getClass();
        return switch (widgetKey) {
            case "step_s" -> {
                StepSmallFeatureState state = stepSmallState;
                if (state.unlocked) {
                    yield true;
                }
                boolean unlocked = StepUtils.intPref(0, context, null, widgetKey) == 1;
                state.unlocked = unlocked;
                yield unlocked;
            }
            case "water_s" -> {
                WaterFeatureState state = waterSmallState;
                if (state.unlocked) {
                    yield true;
                }
                boolean unlocked = StepUtils.intPref(0, context, null, widgetKey) == 1;
                state.unlocked = unlocked;
                yield unlocked;
            }
            case "step_m" -> {
                StepFeatureState state = stepMediumState;
                if (state.unlocked) {
                    yield true;
                }
                boolean unlocked = StepUtils.intPref(0, context, null, widgetKey) == 1;
                state.unlocked = unlocked;
                yield unlocked;
            }
            default -> false;
        };
    }

    /**
     * Runs the unlock work in a coroutine on the default dispatcher and returns at once; a null
     * context does nothing.
     */
    public static void markWidgetAllUnlocked(Context context) {
        if (context != null) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> ApplyWidgetUnlocksKt.applyWidgetUnlocks(context, continuation));
        }
    }

    /**
     * Stores 1 under the key and sets the matching in-memory flag, without redrawing anything. An
     * unknown key is still stored but sets no flag.
     */
    public static void markWidgetUnlocked(Context context, String widgetKey) {
        context.getClass();
        widgetKey.getClass();
        StepUtils.intPref(0, context, 1, widgetKey);
        switch (widgetKey) {
            case "step_s":
                stepSmallState.unlocked = true;
                break;
            case "water_s":
                waterSmallState.unlocked = true;
                break;
            case "step_m":
                stepMediumState.unlocked = true;
                break;
        }
    }

    /**
     * Same as markWidgetUnlocked, then pushes the current numbers: step widgets get the last
     * StepUtils values and a week update, the water widget its data.
     */
    public static void unlockWidget(Context context, String widgetKey) {
        context.getClass();
        widgetKey.getClass();
        StepUtils.intPref(0, context, 1, widgetKey);
        switch (widgetKey) {
            case "step_s":
                stepSmallState.unlocked = true;
                StepUtils.broadcastStatus(context, StepUtils.lastUpdateTime, StepUtils.steps, StepUtils.seconds, StepUtils.calories, StepUtils.nowSpeed, false, false, false, null);
                // Boolean.TRUE skips the installed check in sendStepWeekUpdateBroadcast.
                sendStepWeekUpdateBroadcast(context, Boolean.TRUE);
                break;
            case "water_s":
                waterSmallState.unlocked = true;
                // Passes through the waterBroadcastSent guard, so it launches nothing if water
                // data was already sent in this process.
                sendWaterWidgetData(context, false);
                break;
            case "step_m":
                stepMediumState.unlocked = true;
                StepUtils.broadcastStatus(context, StepUtils.lastUpdateTime, StepUtils.steps, StepUtils.seconds, StepUtils.calories, StepUtils.nowSpeed, false, false, false, null);
                sendStepWeekUpdateBroadcast(context, Boolean.TRUE);
                break;
        }
    }

    /**
     * Launches the refresh in a coroutine on the default dispatcher and returns; a launch that
     * throws is printed.
     */
    public static void notifyRefreshWidgets(Context context) {
        context.getClass();
        try {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> NotifyRefreshWidgetsKt.notifyRefreshWidgets(context, continuation));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the IO coroutine at most once, and only once the user is unlocked. While the user
     * is locked the flag stays false, so a later call can try again.
     */
    public static final void sendWaterWidgetData(Context context, boolean sendFlag) {
        context.getClass();
        boolean bool = StepUtils.isDebug;
        if (!waterBroadcastSent && StepUtils.isUserUnlocked(context)) {
            waterBroadcastSent = true;
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> ProcessWaterWidgetDataKt.processWaterWidgetData(context, sendFlag, continuation));
        }
    }

    // redraws every step and water widget (the step service asks after its start)
    public static void refreshAll(Context context, boolean force) {
        notifyRefreshWidgets(context);
    }

    // redraws the widgets after the settings changed (unnamed.StepUtils, StepLoadThread)
    public static void updateWidgets(Context context, Object unused) {
        notifyRefreshWidgets(context);
    }

    /** Widgets can be pinned from the app (Android 8 and later); the settings tab offers its widgets row only then. */
    public static final boolean supported = android.os.Build.VERSION.SDK_INT >= 26;

    // ---- the names other screens and the widgets call the helpers by ----

    /** Debug-log switches of the widget code (off). */
    public static boolean isEnabled;
    public static boolean enabled;
    /** The main screen's tab tip shows (set and cleared by MainActivity; AppUtils4 asks it to hide). */
    public static boolean isFirstRun;

    /** The widget of the key ("step_s", "water_s", "step_m") is unlocked and shows its numbers. */
    public static boolean isWidgetTypeEnabled(Context context, String widgetKey) {
        return isWidgetUnlocked(context, widgetKey);
    }

    /** A widget of the key is on the home screen. */
    public static boolean hasWidgetOfType(Context context, String widgetKey) {
        return hasWidgetInstalled(context, widgetKey);
    }

    /** Unlocks the widget of the key that is not on the home screen yet. */
    public static void enableWidgetType(Context context, String widgetKey) {
        markWidgetUnlocked(context, widgetKey);
    }

    /** Unlocks the widget of the key that is on the home screen and redraws it with its numbers. */
    public static void disableWidgetType(Context context, String widgetKey) {
        unlockWidget(context, widgetKey);
    }

    /** Reads today's water again for the water widget. */
    public static void syncWaterData(Context context) {
        updateDrinkWaterWidget(context);
    }

    /** Sends today's water to the water widget. */
    public static void processWaterWidgetData(Context context) {
        sendWaterWidgetData(context, false);
    }

    public static void processWaterWidgetData(Context context, boolean sendFlag) {
        sendWaterWidgetData(context, sendFlag);
    }

    /** The main screen starts: the widget card's switch is read once (shouldShowWidgetDot reads it as loaded). */
    public static void initWidgetState(Context context) {
        if (!hasLoadedCardFlag) {
            hasLoadedCardFlag = FeatureGate.isCounterEnabled(context);
        }
    }

    /** The main screen's tab tip of the kind is still to be shown (once per kind). */
    public static boolean isTabTipShown(Context context, String tipType) {
        return StepUtils.intPref(0, context, null, "tab_tip_" + tipType) == 0;
    }

    /** The main screen showed its tab tip of the kind. */
    public static void markTabTipShown(Context context, String tipType) {
        StepUtils.intPref(0, context, 1, "tab_tip_" + tipType);
    }

    public static void sendStepWeekBroadcast(Context context, Boolean conditional) {
        sendStepWeekUpdateBroadcast(context, conditional);
    }

    /** Redraws the medium (week) step widget. */
    public static void requestWeekWidgetUpdate(Context context) {
        sendStepWeekUpdateBroadcast(context, null);
    }

    /** Asks the launcher to pin the widget of the key. */
    public static void requestPinWidget(WidgetsListActivity activity, String widgetKey, String from) {
        pinWidget(activity, widgetKey);
    }

    /** The launcher can pin widgets that the app asks for (Android 8 and later). */
    public static boolean isDynamicWidgetSupported(Context context) {
        return supported && AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported();
    }

    public static boolean canCreateWidget(Context context) {
        return isDynamicWidgetSupported(context);
    }

    /**
     * Checks only the API level, not whether the launcher accepts pin requests.
     */
    public static boolean isWidgetSupported(Context context) {
        return supported;
    }

    /** None of the app's widgets is on the home screen. */
    public static boolean hasNoWidgets(Context context) {
        // Also true when the count query fails, because getWidgetCount returns 0 then.
        return getWidgetCount(context) == 0;
    }

    /** The number of widgets of the key on the home screen. */
    public static int getWidgetCount(Context context, String widgetKey) {
        return getWidgetIdCount(context, widgetKey);
    }

    /** The daily step goal (read again when sync is set). */
    public static int getStepGoal(Context context, boolean sync) {
        return getCachedAppValue(context, sync);
    }

    public static void refreshWidgets(Context context) {
        notifyRefreshWidgets(context);
    }

    public static void refreshWidgetsSafely(Context context) {
        notifyRefreshWidgets(context);
    }

    public static void updateWidgetsAsync(Context context) {
        notifyRefreshWidgets(context);
    }

    public static void update(Context context) {
        notifyRefreshWidgets(context);
    }

    public static void refreshWidgetStates(Context context) {
        notifyRefreshWidgets(context);
    }

    public static boolean shouldShowWidgetRedDot(Context context) {
        return shouldShowWidgetDot(context);
    }

    /** The medium step widget of the week, in the given size (px). */
    public static Bitmap getStepMediumWeekBitmap(Context context, int steps, double calories, int seconds, int goal,
            boolean canShow, String trigger, Integer[] sizes, boolean largeScreen) {
        // Arguments are passed on in order under createStepMediumBitmap's names (steps as goal,
        // goal as dSteps), and this path never forces a new bitmap.
        return createStepMediumBitmap(context, steps, calories, seconds, goal, canShow, trigger, sizes, false);
    }

    /** The small step widget: a ring of today's steps against the goal, the count in its middle. */
    public Bitmap drawStepSmallBitmap(Context context, int width, boolean canShow, int steps, int goal, boolean largeScreen) {
        // Without canShow the ring is empty and shows --. A goal of 0 or less also leaves it empty
        // instead of dividing; 4000 of 8000 fills half the ring.
        String value = canShow ? LabelFormatter.formatNumber(steps, 0) : "--";
        return drawRing(context, width, canShow && goal > 0 ? (float) steps / goal : 0f,
                context.getColor(R.color.color_widget_step_progress), value, context.getString(R.string.widget_steps_unit));
    }

    /** The small water widget: a ring of today's water against the goal (both ml), the amount in the user's unit in its middle. */
    public Bitmap drawWaterSmallBitmap(Context context, int width, boolean canShow, double water, double goal, boolean largeScreen) {
        // Water and goal are in millilitres. Only the shown number is converted to the saved unit,
        // with no decimals for ml and two for other units.
        WaterUnit unit = WaterUnitCompanion.fromId(DrinkWaterUtils.getSavedWaterUnit(context));
        String value = canShow ? LabelFormatter.formatNumber(context, WaterUnitOps.convert(water, WaterUnit.ML, unit),
                unit == WaterUnit.ML ? 0 : 2, true) : "--";
        return drawRing(context, width, canShow && goal > 0 ? (float) (water / goal) : 0f,
                context.getColor(R.color.color_widget_water_progress), value, DrinkWaterUtils.getWaterUnitLabel(context));
    }

    /**
     * Draws a new square bitmap on every call, with no caching; a size below 1 becomes 1. At 200
     * px: stroke 16, arc inset 16, value text 40 px on the centre line, unit text 20 px with its
     * baseline at y 132.
     */
    private static Bitmap drawRing(Context context, int size, float fraction, int color, String value, String unit) {
        int side = Math.max(size, 1);
        Bitmap bitmap = Bitmap.createBitmap(side, side, getBitmapConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float stroke = side * 0.08f;
        RectF bounds = new RectF(stroke, stroke, side - stroke, side - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(context.getColor(R.color.color_widget_step_progress_bg));
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        paint.setColor(color);
        // Progress starts at 12 o'clock and is clamped to 0 to 1, so a day past the goal shows a
        // full ring.
        canvas.drawArc(bounds, -90f, 360f * Math.min(1f, Math.max(0f, fraction)), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(context.getColor(R.color.white));   // on the widgets' dark background
        paint.setTextSize(side * 0.2f);
        canvas.drawText(value, side / 2f, side / 2f, paint);
        paint.setTextSize(side * 0.1f);
        paint.setColor(context.getColor(R.color.color_widget_week_bottom_unit));
        canvas.drawText(unit, side / 2f, side / 2f + side * 0.16f, paint);
        return bitmap;
    }
}
