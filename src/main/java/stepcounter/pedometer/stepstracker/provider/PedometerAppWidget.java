package stepcounter.pedometer.stepstracker.provider;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.HashMap;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.widgets.feature.MyWidgetsReceiver;

/**
 * The home-screen widgets' provider as the widgets themselves are written: each widget builds its
 * RemoteViews in {@link #createRemoteViews}; the update, size and locale handling are
 * {@link BaseWidgetProvider}'s, whose state (today's steps, seconds and calories, the widget ids
 * by provider) this shares. Taps go to {@link MyWidgetsReceiver}, which opens the screen.
 */
public abstract class PedometerAppWidget extends BaseWidgetProvider {

    /** The widget ids of each provider class (the same map as {@link #widgetCache}). */
    public static final HashMap sizeCache = widgetCache;

    abstract RemoteViews createRemoteViews(Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight,
            boolean largeScreen);

    @Override
    public RemoteViews buildRemoteViews(Context context, int width, int height, int minW, int minH, boolean isUnlocked) {
        return createRemoteViews(context, width, height, minW, minH, false);
    }

    /** Takes today's steps, seconds and calories from the step service's status broadcast. */
    public static void restoreState(Bundle extras) {
        if (extras == null || !extras.containsKey("bundle_key_steps")) {
            return;
        }
        cachedVersion = extras.getInt("bundle_key_steps", cachedVersion);
        cachedModeId = extras.getInt("bundle_key_seconds", cachedModeId);
        cachedScale = extras.getDouble("bundle_key_calorie", cachedScale);
        lastUpdateTime = System.currentTimeMillis();
    }

    /** Today's water and goal (ml) for the water widget. */
    public static void setWaterValues(double drunk, double goal) {
        cachedWaterIntake = drunk;
        cachedWaterGoal = goal;
        lastUpdateTime = System.currentTimeMillis();
    }

    public static void refreshLocale(Context context) {
        updateLocale(context);
    }

    /** Reads today's numbers again when the step service's have changed. */
    public static void refreshSteps(Context context) {
        refreshCachedConfig(context);
    }

    /**
     * Draws today's steps on a classic widget (the icon, number or badge style); its tap opens the app.
     * The size in cells (columns, rows) comes with it; the drawing goes by the sizes in dp.
     */
    public static void updateWidgetViews(Context context, String widgetType, RemoteViews views, int oldWidth,
            int oldHeight, int maxWidth, int maxHeight, int columns, int rows, int icon) {
        renderWidgetText(context, widgetType, views, oldWidth, oldHeight, maxWidth, maxHeight, icon);
    }

    /** The small step widget's tap: today's steps, or the widgets list while it is locked. */
    public static void bindStepClick(Context context, RemoteViews views, boolean unlocked) {
        bindLayoutClick(context, views, "step_s", unlocked);
    }

    /** A step widget's tap: today's steps, or the widgets list while it is locked. */
    public static void bindLayoutClick(Context context, RemoteViews views, String widgetType, boolean unlocked) {
        views.setOnClickPendingIntent(R.id.app_widget_layout,
                tapIntent(context, widgetType, unlocked, unlocked ? null : MyWidgetsReceiver.EXTRA_FROM_WIDGETS_LIST));
    }

    /** The water widget's taps (the widget and its add button): the water screen, or the widgets list while locked. */
    public static void bindWaterClicks(Context context, RemoteViews views, boolean unlocked) {
        String flag = unlocked ? MyWidgetsReceiver.EXTRA_FROM_WIDGETS_DRINK : MyWidgetsReceiver.EXTRA_FROM_WIDGETS_LIST;
        PendingIntent tap = tapIntent(context, "water_s", unlocked, flag);
        views.setOnClickPendingIntent(R.id.app_widget_layout, tap);
        views.setOnClickPendingIntent(R.id.aab_iv_water_add, tap);
    }

    private static PendingIntent tapIntent(Context context, String widgetType, boolean unlocked, String flag) {
        Intent intent = new Intent(context, MyWidgetsReceiver.class)
                .setAction(MyWidgetsReceiver.ACTION_WIDGET)
                .putExtras(buildClickIntent(context, widgetType, unlocked));
        if (flag != null) {
            intent.putExtra(flag, true);
        }
        return PendingIntent.getBroadcast(context, widgetType.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
