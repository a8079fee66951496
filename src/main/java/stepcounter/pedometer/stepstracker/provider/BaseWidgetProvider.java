/*
 * Draws today's step count, and water intake for the water widget, onto home-screen widgets
 * through RemoteViews. Static fields hold one process-wide snapshot of the daily numbers, the
 * locale tag and a widget cache that all subclasses share, and refreshCachedConfig fills that
 * snapshot from StepUtils. The framework callbacks onUpdate and onAppWidgetOptionsChanged clear
 * the cache and hand the redraw to AsyncExecutor tasks. updateWidget reads each widget's size
 * options, substitutes defaults, asks the subclass's buildRemoteViews (or the water builder) for
 * views, and pushes them to AppWidgetManager. renderWidgetText sets the tap target and shows the
 * count as text or as a cached bitmap, chosen by an icon mode.
 */
package stepcounter.pedometer.stepstracker.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.EmptyActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import unnamed.ObjectEquality;
import unnamed.StepUtils;
import unnamed.AsyncExecutor;
import unnamed.DelayedTask;
import unnamed.SwitchRunnable;
import unnamed.WidgetGuideDialog;
import unnamed.ActivityHelper;
import unnamed.LocaleHelper;
import unnamed.CommonUtils4;
import unnamed.StringResolver;
import unnamed.TextFitUtils;

/**
 * Subclasses supply only buildRemoteViews. The lifecycle callbacks are final, so every widget type
 * shares the same cache clearing, event logging and background scheduling.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /**
     * Step number from the last refresh, taken from StepUtils.steps. renderWidgetText turns it
     * into the displayed text, and refreshCachedConfig reloads it when it is 0 or differs from
     * StepUtils.steps.
     */
    public static int cachedVersion = StepUtils.steps;
    /**
     * Copied from StepUtils.seconds at the same moment as cachedVersion, so the three snapshot
     * values always come from one refresh.
     */
    public static int cachedModeId = StepUtils.seconds;
    public static double cachedScale = StepUtils.calories;
    /**
     * A value of -1 means no intake has been stored yet; updateWidget then shows 0.
     */
    public static double cachedWaterIntake = -1.0;
    /**
     * A value of -1 means no goal has been stored yet; updateWidget then falls back to 2000.
     */
    public static double cachedWaterGoal = -1.0;
    /**
     * Cleared on every update, options change, enable and disable, so nothing cached survives a
     * redraw request.
     */
    public static final HashMap widgetCache = new HashMap<>();
    public static long lastUpdateTime = 0L;
    /**
     * Stays empty until the first updateLocale call builds a language or language_COUNTRY tag.
     */
    public static String cachedLocale = "";
    /**
     * Three states: null before the second updateLocale call, then the result of
     * StepUtils.isProfilePending. Once it is false, the locale is no longer rebuilt.
     */
    public static Boolean cachedUnlocked = null;
    /**
     * width and height carry the widget's minimum size, and minW and minH its maximum size, as
     * read by updateWidget. Returning null makes updateWidget skip the update for that widget.
     */
    public abstract RemoteViews buildRemoteViews(Context context, int width, int height, int minW, int minH, boolean isUnlocked);

    /**
     * On the first call, the tag is built from the app locale: the normalized language, plus "_"
     * and the country when the country is non-empty. For example, language en with country US
     * gives en_US, and with no country gives just en.
     */
    public static void updateLocale(Context context) {
        if (TextUtils.isEmpty(cachedLocale)) {
            Locale locale = LocaleHelper.getAppLocale(context);
            cachedLocale = LocaleHelper.normalizeLanguage(locale.getLanguage());
            String country = locale.getCountry();
            if (!TextUtils.isEmpty(country)) cachedLocale += "_" + country;
        } else if (cachedUnlocked == null || cachedUnlocked) {
            cachedUnlocked = StepUtils.isProfilePending(context);
            Locale locale = LocaleHelper.getAppLocale(context);
            cachedLocale = LocaleHelper.normalizeLanguage(locale.getLanguage());
            String country = locale.getCountry();
            if (!TextUtils.isEmpty(country)) cachedLocale += "_" + country;
        }
        // Runs on every call, whichever branch ran, so the context always gets the current cached
        // tag.
        LocaleHelper.ensureLocale(context, cachedLocale);
    }

    public static void refreshCachedConfig(Context context) {
        // The check compares against StepUtils.steps before the refresh runs. So a nonzero
        // snapshot equal to StepUtils.steps is kept without calling refreshDailyStatus, while 0
        // always forces a reload.
        if (cachedVersion == 0 || cachedVersion != StepUtils.steps) {
            StepUtils.refreshDailyStatus(context);
            cachedVersion = StepUtils.steps;
            cachedModeId = StepUtils.seconds;
            cachedScale = StepUtils.calories;
        }
    }

    /** Reads today's numbers again (the widget update task's name for {@link #refreshCachedConfig}). */
    public static void refreshData(Context context) {
        refreshCachedConfig(context);
    }

    /**
     * Builds an explicit intent for EmptyActivity; it is not wrapped in a PendingIntent here.
     * Widget type, lock status and launch_from are always attached. Route flags are added only
     * when the profile is not pending: an unlocked water_s opens drink history, any other unlocked
     * type opens today's steps, and a locked widget goes to the widget list tagged as coming from
     * unlock.
     */
    public static Intent buildClickIntent(Context context, String widgetType, boolean isUnlocked) {
        Intent clickIntent = new Intent(context, EmptyActivity.class).setPackage("stepcounter.pedometer.stepstracker");
        clickIntent.setAction("stepcounter.pedometer.stepstracker.ACTION_CLICK_WIDGET");
        clickIntent.putExtra("widget_type", widgetType);
        clickIntent.putExtra("widget_status", isUnlocked);
        if (!StepUtils.isProfilePending(context)) {
            if (isUnlocked) {
                if (TextUtils.equals(widgetType, "water_s")) {
                    clickIntent.putExtra("bundle_key_click_widget_drink_history", true);
                } else {
                    clickIntent.putExtra("bundle_key_click_widget_step_today", true);
                }
            } else {
                clickIntent.putExtra("bundle_key_click_widget_to_list", true);
                clickIntent.putExtra("widget_from", "unlock");
            }
        }
        clickIntent.putExtra("launch_from", "lfrom_widget");
        return clickIntent;
    }

    public static void renderWidgetText(Context context, String widgetType, RemoteViews views, int width, int height, int minW, int minH, int icon) {
        // Each old widget type gets its own request code. PendingIntents are matched without their
        // extras, so intents that differ only in widget_type would otherwise share one
        // PendingIntent and overwrite each other's extras under FLAG_UPDATE_CURRENT. Unlisted
        // types use 0.
        final int REQUEST_CODE;
        if (TextUtils.equals(widgetType, "old_num")) {
            REQUEST_CODE = 305;
        } else if (TextUtils.equals(widgetType, "old_icon")) {
            REQUEST_CODE = 304;
        } else if (TextUtils.equals(widgetType, "old_badge")) {
            REQUEST_CODE = 306;
        } else {
            REQUEST_CODE = 0;
        }
        Intent clickIntent = new Intent(context, SplashInActivity.class).setPackage("stepcounter.pedometer.stepstracker");
        clickIntent.setAction("key_splash_action_widgets");
        clickIntent.putExtra("launch_from", "lfrom_widget");
        clickIntent.putExtra("widget_type", widgetType);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android releases.
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.app_widget_layout, clickPendingIntent);
        String realTextStep = String.valueOf(cachedVersion);
        // Icons 1, 3 and 4 are number modes handled in the else branch. Icons 5, 6 and 7 paint a
        // bitmap. Any other icon gets only the click target and no count.
        if (icon != 1 && icon != 3 && icon != 4) {
            // If any size is 0, falls back to a 148 dp square for the bitmap modes.
            if (width == 0 || height == 0 || minW == 0 || minH == 0) {
                minW = ActivityHelper.dpToPx(148.0F);
                minH = minW;
            }
            if (icon == 6) {
                // The text size is 32% of the second value from buildIntArray. For example, 400
                // gives (int) 128.0 = 128 px.
                int textSize = (int) (WidgetsUtil.buildIntArray(minW, minH)[1] * 0.32);
                // Repaints only when the text, the size or the bitmap has changed. The cache lives
                // in static WidgetsUtil fields, so every widget in this mode reuses one bitmap.
                boolean checkHavePainted = ObjectEquality.areEqual(WidgetsUtil.pendingStepSmallText, realTextStep) && WidgetsUtil.cachedSpacing == textSize && WidgetsUtil.cachedDrinkBitmap != null;
                if (!checkHavePainted) {
                    WidgetsUtil.getBoldTextPaint().setTextSize(textSize);

                    String newStepText = WidgetsUtil.formatNumberText(realTextStep);
                    // The bitmap is sized for whichever string measures wider, the raw count or
                    // its formatted form, but only the raw count is drawn into it.
                    String layoutText = !realTextStep.equals(newStepText) && WidgetsUtil.getBoldTextPaint().measureText(realTextStep) < WidgetsUtil.getBoldTextPaint().measureText(newStepText)
                            ? WidgetsUtil.formatNumberText(realTextStep) : realTextStep;

                    Layout layout = TextFitUtils.buildLayout(100000, WidgetsUtil.getBoldTextPaint(), layoutText);

                    int layoutHeight = layout.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap((int) layout.getLineWidth(0), layoutHeight, WidgetsUtil.getBitmapConfig());
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);

                    float x = 0;
                    // The text is left-aligned at x 0, and the baseline sits the font's bottom
                    // metric above the bitmap's bottom edge so descenders stay inside.
                    float y = layoutHeight - WidgetsUtil.getBoldTextPaint().getFontMetrics().bottom;
                    canvas.drawText(realTextStep, x, y, WidgetsUtil.getBoldTextPaint());
                    // The cache keys are stored only after a successful paint. If painting throws,
                    // the next call tries again.
                    WidgetsUtil.cachedSpacing = textSize;
                    WidgetsUtil.pendingStepSmallText = realTextStep;
                    WidgetsUtil.cachedDrinkBitmap = bitmap;
                }
                views.setImageViewBitmap(R.id.aab_iv_steps2, WidgetsUtil.cachedDrinkBitmap);
                return;
            }
            if (icon == 7) {
                // Same steps as icon 6, but with the light paint and a separate set of cache
                // fields, so both modes keep their bitmaps at once.
                int textSize = (int) (WidgetsUtil.buildIntArray(minW, minH)[1] * 0.32);
                boolean checkHavePainted = ObjectEquality.areEqual(WidgetsUtil.lastWidgetText, realTextStep) && WidgetsUtil.cachedSelectedDay == textSize && WidgetsUtil.cachedRefreshBitmap != null;
                if (!checkHavePainted) {
                    WidgetsUtil.getLightTextPaint().setTextSize(textSize);

                    String newStepText = WidgetsUtil.formatNumberText(realTextStep);
                    String layoutText = !realTextStep.equals(newStepText) && WidgetsUtil.getLightTextPaint().measureText(realTextStep) < WidgetsUtil.getLightTextPaint().measureText(newStepText)
                            ? WidgetsUtil.formatNumberText(realTextStep) : realTextStep;

                    Layout layout = TextFitUtils.buildLayout(100000, WidgetsUtil.getLightTextPaint(), layoutText);

                    int layoutHeight = layout.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap((int) layout.getLineWidth(0), layoutHeight, WidgetsUtil.getBitmapConfig());
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);

                    float x = 0;
                    float y = layoutHeight - WidgetsUtil.getLightTextPaint().getFontMetrics().bottom;
                    canvas.drawText(realTextStep, x, y, WidgetsUtil.getLightTextPaint());
                    WidgetsUtil.cachedSelectedDay = textSize;
                    WidgetsUtil.lastWidgetText = realTextStep;
                    WidgetsUtil.cachedRefreshBitmap = bitmap;
                }
                views.setImageViewBitmap(R.id.aab_iv_steps2, WidgetsUtil.cachedRefreshBitmap);
                return;
            }
            if (icon == 5) {
                // Same steps again with the accent paint and its own cache fields.
                int textSize = (int) (WidgetsUtil.buildIntArray(minW, minH)[1] * 0.32);
                boolean checkHavePainted = ObjectEquality.areEqual(WidgetsUtil.lastRefreshText, realTextStep) && WidgetsUtil.cachedMarginValue == textSize && WidgetsUtil.cachedMediumBitmap != null;
                if (!checkHavePainted) {
                    WidgetsUtil.getAccentTextPaint().setTextSize(textSize);

                    String newStepText = WidgetsUtil.formatNumberText(realTextStep);
                    String layoutText = !realTextStep.equals(newStepText) && WidgetsUtil.getAccentTextPaint().measureText(realTextStep) < WidgetsUtil.getAccentTextPaint().measureText(newStepText)
                            ? WidgetsUtil.formatNumberText(realTextStep) : realTextStep;

                    Layout layout = TextFitUtils.buildLayout(100000, WidgetsUtil.getAccentTextPaint(), layoutText);

                    int layoutHeight = layout.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap((int) layout.getLineWidth(0), layoutHeight, WidgetsUtil.getBitmapConfig());
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);

                    float x = 0;
                    float y = layoutHeight - WidgetsUtil.getAccentTextPaint().getFontMetrics().bottom;
                    canvas.drawText(realTextStep, x, y, WidgetsUtil.getAccentTextPaint());
                    WidgetsUtil.cachedMarginValue = textSize;
                    WidgetsUtil.lastRefreshText = realTextStep;
                    WidgetsUtil.cachedMediumBitmap = bitmap;
                }
                views.setImageViewBitmap(R.id.aab_iv_steps2, WidgetsUtil.cachedMediumBitmap);
                return;
            }
        } else {
            // Number modes also show the count in the text view
            int originalTextSize = height / 2;
            if (realTextStep.length() > 4) {
                originalTextSize = originalTextSize * 4 / realTextStep.length();
            }
            // Any failure while setting the text is only printed, so the bitmap is still produced
            // below.
            try {
                if (originalTextSize < 20) {
                    originalTextSize = 20;
                }
                views.setTextViewText(R.id.aab_tv_steps, realTextStep);
                views.setTextViewTextSize(R.id.aab_tv_steps, TypedValue.COMPLEX_UNIT_DIP, originalTextSize);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // The number modes fall back to 148x74 dp when any size is 0.
            if (width == 0 || height == 0 || minW == 0 || minH == 0) {
                minW = ActivityHelper.dpToPx(148.0F);
                minH = ActivityHelper.dpToPx(74.0F);
            }
            if (icon == 3) {
                // The text size is half the target height, and the cache is keyed on that height
                // rather than on the text size.
                int targetHeight = WidgetsUtil.buildIntArray(minW, minH)[1];
                float textSize = targetHeight / 2.0F;
                boolean checkHavePainted = ObjectEquality.areEqual(WidgetsUtil.pendingWaterText, realTextStep) && WidgetsUtil.cachedWidth == targetHeight && WidgetsUtil.cachedWaterBitmap != null;
                if (!checkHavePainted) {
                    WidgetsUtil.getBodyTextPaint().setTextSize(textSize);
                    String newStepText = WidgetsUtil.formatNumberText(realTextStep);
                    String layoutText = realTextStep;
                    if (!realTextStep.equals(newStepText) && WidgetsUtil.getBodyTextPaint().measureText(realTextStep) < WidgetsUtil.getBodyTextPaint().measureText(newStepText)) {
                        layoutText = newStepText;
                    }

                    Layout layout = TextFitUtils.buildLayout(100000, WidgetsUtil.getBodyTextPaint(), layoutText);

                    int layoutHeight = layout.getHeight();
                    // The bitmap is at least targetHeight tall, so the vertical centering below
                    // works over the whole target area.
                    if (layoutHeight < targetHeight) layoutHeight = targetHeight;
                    Bitmap bitmap = Bitmap.createBitmap((int) layout.getLineWidth(0), layoutHeight, WidgetsUtil.getBitmapConfig());
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);
                    // Anchors the text at half the measured line width.
                    float x = layout.getLineWidth(0) / 2.0F;
                    // Centres the glyph box vertically; the ascent is negative. For example,
                    // height 100, ascent -40 and descent 10 give 50 - (-30)/2 = 65.
                    float y = layoutHeight / 2.0F - (WidgetsUtil.getBodyTextPaint().getFontMetrics().ascent + WidgetsUtil.getBodyTextPaint().getFontMetrics().descent) / 2.0F;
                    canvas.drawText(realTextStep, x, y, WidgetsUtil.getBodyTextPaint());
                    WidgetsUtil.cachedWaterBitmap = bitmap;
                    WidgetsUtil.pendingWaterText = realTextStep;
                    WidgetsUtil.cachedWidth = targetHeight;
                }
                views.setImageViewBitmap(R.id.aab_iv_steps2, WidgetsUtil.cachedWaterBitmap);
            } else if (icon == 1) {
                int targetHeight = WidgetsUtil.buildIntArray(minW, minH)[1];
                float textSize = targetHeight / 2.0F;
                boolean checkHavePainted = ObjectEquality.areEqual(WidgetsUtil.pendingStepText, realTextStep) && WidgetsUtil.cachedDensity == targetHeight && WidgetsUtil.cachedStepBitmap != null;

                if (!checkHavePainted) {
                    WidgetsUtil.getBodyTextPaint().setTextSize(textSize);
                    String newStepText = WidgetsUtil.formatNumberText(realTextStep);
                    String layoutText = realTextStep;
                    if (!realTextStep.equals(newStepText) && WidgetsUtil.getBodyTextPaint().measureText(realTextStep) < WidgetsUtil.getBodyTextPaint().measureText(newStepText)) {
                        layoutText = newStepText;
                    }

                    Layout layout = TextFitUtils.buildLayout(100000, WidgetsUtil.getBodyTextPaint(), layoutText);

                    int layoutHeight = layout.getHeight();
                    if (layoutHeight < targetHeight) layoutHeight = targetHeight;
                    Bitmap bitmap = Bitmap.createBitmap((int) layout.getLineWidth(0), layoutHeight, WidgetsUtil.getBitmapConfig());
                    Canvas canvas = new Canvas(bitmap);

                    float x = layout.getLineWidth(0) / 2.0F;
                    float y = layoutHeight / 2.0F - (WidgetsUtil.getBodyTextPaint().getFontMetrics().ascent + WidgetsUtil.getBodyTextPaint().getFontMetrics().descent) / 2.0F;
                    canvas.drawText(realTextStep, x, y, WidgetsUtil.getBodyTextPaint());
                    WidgetsUtil.cachedStepBitmap = bitmap;
                    WidgetsUtil.pendingStepText = realTextStep;
                    WidgetsUtil.cachedDensity = targetHeight;
                }
                views.setImageViewBitmap(R.id.aab_iv_steps2, WidgetsUtil.cachedStepBitmap);
            } else {
                int targetHeight = WidgetsUtil.buildIntArray(minW, minH)[1];
                float textSize = targetHeight / 2.0F;
                boolean checkHavePainted = ObjectEquality.areEqual(WidgetsUtil.pendingStepMediumText, realTextStep) && WidgetsUtil.cachedHeight == targetHeight && WidgetsUtil.cachedSmallBitmap != null;
                if (!checkHavePainted) {
                    WidgetsUtil.getBodyTextPaint().setTextSize(textSize);
                    String newStepText = WidgetsUtil.formatNumberText(realTextStep);
                    String layoutText = realTextStep;
                    if (!realTextStep.equals(newStepText) && WidgetsUtil.getBodyTextPaint().measureText(realTextStep) < WidgetsUtil.getBodyTextPaint().measureText(newStepText)) {
                        layoutText = newStepText;
                    }

                    Layout layout = TextFitUtils.buildLayout(100000, WidgetsUtil.getBodyTextPaint(), layoutText);

                    int layoutHeight = layout.getHeight();
                    if (layoutHeight < targetHeight) layoutHeight = targetHeight;
                    Bitmap bitmap = Bitmap.createBitmap((int) layout.getLineWidth(0), layoutHeight, WidgetsUtil.getBitmapConfig());
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);

                    float x = layout.getLineWidth(0) / 2.0F;
                    float y = layoutHeight / 2.0F - (WidgetsUtil.getBodyTextPaint().getFontMetrics().ascent + WidgetsUtil.getBodyTextPaint().getFontMetrics().descent) / 2.0F;
                    canvas.drawText(realTextStep, x, y, WidgetsUtil.getBodyTextPaint());
                    WidgetsUtil.cachedSmallBitmap = bitmap;
                    WidgetsUtil.pendingStepMediumText = realTextStep;
                    WidgetsUtil.cachedHeight = targetHeight;
                }
                views.setImageViewBitmap(R.id.aab_iv_steps2, WidgetsUtil.cachedSmallBitmap);
            }
        }
    }


    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, BaseWidgetProvider baseWidgetProvider, boolean isUnlocked) {
        // Without an options bundle the widget is left untouched.
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        if (options == null) return;

        int width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        // minW and minH receive the maximum width and height from the options, matching the
        // parameter order of buildRemoteViews.
        int minW = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minH = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        // If any of the four sizes is 0 or below, all four are replaced by per-type defaults:
        // 140x140 for the small step and water widgets, 303x140 for the medium step widget, and
        // 148x74 for any other type.
        if (width <= 0 || height <= 0 || minW <= 0 || minH <= 0) {
            if (baseWidgetProvider instanceof DrinkWaterAppWidgetSmall || baseWidgetProvider instanceof PedometerStepAppWidgetSmall) {
                width = 140;
                height = 140;
                minW = 140;
                minH = 140;
            } else if (baseWidgetProvider instanceof PedometerStepAppWidgetMedium) {
                width = 303;
                minW = 303;
                height = 140;
                minH = 140;
            } else {
                width = 148;
                minW = 148;
                height = 74;
                minH = 74;
            }
        }
        RemoteViews views;
        if (baseWidgetProvider instanceof DrinkWaterAppWidgetSmall) {
            // The water widget skips buildRemoteViews and draws from the cached intake and goal.
            // Negative values, including the -1 sentinel, become 0 intake and a 2000 goal.
            double intake = cachedWaterIntake >= 0 ? cachedWaterIntake : 0.0;
            double goal = cachedWaterGoal >= 0 ? cachedWaterGoal : 2000.0;
            views = DrinkWaterAppWidgetSmall.buildDrinkViews(context, intake, goal, minW, minH, isUnlocked);
        } else {
            views = baseWidgetProvider.buildRemoteViews(context, width, height, minW, minH, isUnlocked);
        }

        if (views != null) {
            try {
                appWidgetManager.updateAppWidget(appWidgetId, views);
            } catch (IllegalArgumentException e) {
                // Bitmap too large; this update is skipped
                Log.e("WidgetUpdate", "Widget update failed: likely Bitmap too large", e);
            }
        }
    }

    @Override
    public final void onDisabled(Context context) {
        widgetCache.clear();
        WidgetEvents.reportWidgetRemoved(context);
    }

    @Override
    public final void onEnabled(Context context) {
        widgetCache.clear();
        StepUtils.initFirstUse(context);
        refreshCachedConfig(context);

        Boolean value = WidgetsListActivity.lastResumed;
        if (value == null || value) {
            if (this instanceof PedometerStepAppWidgetSmall) {
                CommonUtils4.logEventWithSuffix(context, "track_widget", "widget_add_success", "step_s_" + (WidgetsUtil.isWidgetUnlocked(context, "step_s") ? "unlock" : "lock") + "_user");
            } else if (this instanceof DrinkWaterAppWidgetSmall) {
                CommonUtils4.logEventWithSuffix(context, "track_widget", "widget_add_success", "water_s_" + (WidgetsUtil.isWidgetUnlocked(context, "water_s") ? "unlock" : "lock") + "_user");
            } else if (this instanceof PedometerStepAppWidgetMedium) {
                CommonUtils4.logEventWithSuffix(context, "track_widget", "widget_add_success", "step_m_" + (WidgetsUtil.isWidgetUnlocked(context, "step_m") ? "unlock" : "lock") + "_user");
            }
        }

        // An unlocked water widget is refreshed immediately instead of waiting for the next
        // update.
        if (this instanceof DrinkWaterAppWidgetSmall && WidgetsUtil.isWidgetUnlocked(context, "water_s")) {
            WidgetsUtil.updateDrinkWaterWidget(context);
        }

        // Stores the "widget added" flag once per process
        if (!WidgetGuideDialog.widgetAddedSaved && context != null) {
            WidgetGuideDialog.widgetAddedSaved = true;
            StepUtils.putPreference(context, StringResolver.buildKey("", ""), Boolean.TRUE);
        }
        WidgetEvents.reportWidgetUser(context);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        try {
            widgetCache.clear();
            AsyncExecutor.execute(new DelayedTask(this, context, appWidgetId, appWidgetManager, 1));
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches to the callbacks above. Anything it throws is printed rather
        // than crashing the receiver.
        if (intent == null) return;
        try {
            super.onReceive(context, intent);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        try {
            widgetCache.clear();
            AsyncExecutor.execute(new SwitchRunnable(this, context, appWidgetManager, appWidgetIds, 10));
        } catch (Exception e) {
            // ignored
        }
    }

}
