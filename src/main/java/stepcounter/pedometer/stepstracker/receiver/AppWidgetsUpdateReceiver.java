/*
 * Redraws the app's home-screen step and water widgets when one of three app broadcasts arrives,
 * and only after PedometerStepReceiver.userPresent has been set. onReceive filters by action and
 * drops repeated step values, then hands step broadcasts to dispatchWidgetUpdate. That method
 * holds the broadcast open with goAsync and moves the work to a worker thread. There,
 * refreshWidgetIds fills PedometerAppWidget.sizeCache with the widget ids for each component from
 * getWidgetComponents, and updateWidget builds and pushes RemoteViews for each id. Water
 * broadcasts take a separate path through updateWaterWidget. The AppWidgetManager is fetched
 * lazily and kept in a field, and static timestamps shared by all instances throttle repeat work.
 */
package stepcounter.pedometer.stepstracker.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.provider.DrinkWaterAppWidgetSmall;
import stepcounter.pedometer.stepstracker.provider.PedometerAppWidget;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget1;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget3;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget4;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetMedium;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetSmall;

import app.startup2.StringDecoder;

import app.support.AnalyticsLogger;
import unnamed.AsyncExecutor;
import util.ErrorReporter;
import app.support.StepUtils;

public class AppWidgetsUpdateReceiver extends BroadcastReceiver {
    /**
     * Built once and shared by every instance of the receiver. It holds the five step-widget
     * components; the water widget is handled apart from them.
     */
    private static ComponentName[] widgetComponents;
    public AppWidgetManager appWidgetManager = null;
    /**
     * Time of the last accepted BROADCAST_STATUS. onReceive uses it to drop identical values that
     * arrive within 30 seconds.
     */
    private static long lastWidgetUpdateTime = 0L;
    /**
     * Set each time the small step widget is rebuilt. The medium-widget branch reads it to decide
     * whether a locale refresh can be skipped.
     */
    private static long lastMediumUpdateTime = 0L;

    /**
     * The action is read here, before the hop to the worker, so that updateWidget can pick the
     * medium widget's refresh source. After goAsync, every exit path must call
     * pendingResult.finish(); otherwise the broadcast stays pending.
     */
    private void dispatchWidgetUpdate(final Context ctx, final Intent intent) {
        final String action = intent.getAction();
        final PendingResult pendingResult = goAsync();
        // A weak reference lets the worker give up if the context has been collected, instead of
        // keeping it alive.
        final WeakReference<Context> contextRef = new WeakReference<>(ctx);

        try {
            AsyncExecutor.postToWorker(new Runnable() {
                @Override
                public void run() {
                    if (contextRef == null || contextRef.get() == null) {
                        if (pendingResult != null) {
                            pendingResult.finish();
                        }
                        return;
                    }

                    Context localCtx = contextRef.get();
                    // Shared widget state is restored from the broadcast extras before any view is
                    // built, so that the builders see the new values.
                    PedometerAppWidget.restoreState(intent.getExtras());
                    ComponentName[] components = getWidgetComponents(localCtx);
                    // Views are built only when at least one widget of the five types exists. A
                    // non-zero count has also already triggered PedometerAppWidget.refreshSteps.
                    if (AppWidgetsUpdateReceiver.this.refreshWidgetIds(localCtx, components) > 0) {
                        // The context is checked again because the id lookup in refreshWidgetIds
                        // may have taken some time.
                        if (contextRef.get() == null) {
                            if (pendingResult != null) {
                                pendingResult.finish();
                            }
                            return;
                        }

                        localCtx = (Context) contextRef.get();
                        if (AppWidgetsUpdateReceiver.this.appWidgetManager == null) {
                            AppWidgetsUpdateReceiver.this.appWidgetManager = AppWidgetManager.getInstance(localCtx);
                        }

                        ComponentName[] componentArray = components;
                        int componentCount = components.length;

                        for (int index = 0; index < componentCount; ++index) {
                            ComponentName widgetComponent = componentArray[index];
                            String widgetName = widgetComponent.getClassName();
                            // These ids come from the cache that refreshWidgetIds has just filled.
                            // A null entry means the lookup failed for that component, so it is
                            // skipped.
                            int[] widgetIds = (int[]) PedometerAppWidget.sizeCache.get(widgetName);
                            if (widgetIds != null) {
                                int[] idArray = widgetIds;
                                int idCount = widgetIds.length;

                                for (int idIndex = 0; idIndex < idCount; ++idIndex) {
                                    int widgetId = idArray[idIndex];
                                    AppWidgetsUpdateReceiver.updateWidget(localCtx, AppWidgetsUpdateReceiver.this.appWidgetManager, widgetId, widgetName, action);
                                }
                            }
                        }
                    }

                    // Reached both when widgets were updated and when there were none.
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
            });
        } catch (Exception ex) {
            // If posting to the worker fails, run() never executes, so the broadcast must be
            // finished here instead.
            AnalyticsLogger.logErrorDetail(ctx, "WidgetUpdateReceiver_receive", ex, false);
            if (pendingResult != null) {
                pendingResult.finish();
            }
        }

    }

    /**
     * Reads the water value and the goal from the extras; a broadcast without extras does nothing.
     * The variables steps and calories carry those two water values.
     */
    private void updateWaterWidget(final Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            final double steps = extras.getDouble("extra_water_value");
            final double calories = extras.getDouble("extra_water_goal_value");

            try {
                // Stored in shared widget state on the calling thread, before the work is posted.
                PedometerAppWidget.setWaterValues(steps, calories);
                AsyncExecutor.postToWorker(new Runnable() {
                    @Override
                    public void run() {
                        if (AppWidgetsUpdateReceiver.this.appWidgetManager == null) {
                            AppWidgetsUpdateReceiver.this.appWidgetManager = AppWidgetManager.getInstance(context);
                        }

                        // Unlike the step widgets, these ids are looked up fresh on each update
                        // rather than taken from sizeCache.
                        int[] appWidgetIds = AppWidgetsUpdateReceiver.this.appWidgetManager.getAppWidgetIds(new ComponentName(context, DrinkWaterAppWidgetSmall.class));
                        if (appWidgetIds != null) {
                            int[] idArray = appWidgetIds;
                            int idCount = appWidgetIds.length;

                            for (int idIndex = 0; idIndex < idCount; ++idIndex) {
                                int widgetId = idArray[idIndex];
                                Bundle options = AppWidgetsUpdateReceiver.this.appWidgetManager.getAppWidgetOptions(widgetId);
                                if (options != null) {
                                    int minWidth = options.getInt(StringDecoder.decode("", ""));
                                    int minHeight = options.getInt(StringDecoder.decode("", ""));
                                    int maxWidth = options.getInt(StringDecoder.decode("", ""));
                                    int maxHeight = options.getInt(StringDecoder.decode("", ""));
                                    // If any reported size is zero or negative, all four sizes
                                    // fall back to a 140 by 140 square.
                                    if (minWidth <= 0 || minHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
                                        minWidth = 140;
                                        minHeight = 140;
                                        maxWidth = 140;
                                        maxHeight = 140;
                                    }

                                    PedometerAppWidget.refreshLocale(context);
                                    RemoteViews views = DrinkWaterAppWidgetSmall.buildViews(context, steps, calories, minWidth, minHeight, maxWidth, maxHeight, false);
                                    if (views != null) {
                                        AppWidgetsUpdateReceiver.this.appWidgetManager.updateAppWidget(widgetId, views);
                                    }
                                }
                            }
                        }

                    }
                });
            } catch (Exception ex) {
                // Only failures from setWaterValues or from posting the work land here; exceptions
                // thrown inside run() are not caught by this block.
                ex.printStackTrace();
            }
        }

    }

    /**
     * Returns the total number of placed widgets across the given components. The fast path sums
     * the cached id arrays. The first uncached component stops that loop and forces a full
     * refetch. Example: cached arrays of lengths 2 and 1 followed by a null entry make the partial
     * sum of 3 be discarded and every component be queried again.
     */
    private int refreshWidgetIds(Context context, ComponentName[] components) {
        boolean cacheMiss = false;
        int totalAppWidgets = 0;
        ComponentName[] componentArray = components;
        int componentCount = components.length;

        int index;
        ComponentName widgetComponent;
        int[] widgetIds;
        for (index = 0; index < componentCount; ++index) {
            widgetComponent = componentArray[index];
            widgetIds = (int[]) PedometerAppWidget.sizeCache.get(widgetComponent.getClassName());
            if (widgetIds == null) {
                cacheMiss = true;
                // The partial sum left by this break is reset to 0 below.
                break;
            }

            totalAppWidgets += widgetIds.length;
        }

        // Any uncached component forces a fresh lookup of all widget ids
        if (cacheMiss) {
            if (this.appWidgetManager == null) {
                this.appWidgetManager = AppWidgetManager.getInstance(context);
            }

            totalAppWidgets = 0;
            componentArray = components;
            componentCount = components.length;

            for (index = 0; index < componentCount; ++index) {
                widgetComponent = componentArray[index];

                try {
                    widgetIds = this.appWidgetManager.getAppWidgetIds(widgetComponent);
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                    ErrorReporter.getInstance().report(context, new StringBuilder().append("getAppWidgetIds IllegalStateException: ").append(ex.getMessage())
                            .toString());
                    widgetIds = null;
                }

                // A null result is cached too, so that component still misses on the next call and
                // its lookup is retried.
                PedometerAppWidget.sizeCache.put(widgetComponent.getClassName(), widgetIds);
                if (widgetIds != null) {
                    totalAppWidgets += widgetIds.length;
                }
            }
        }

        // Step data is refreshed only when at least one widget will be redrawn.
        if (totalAppWidgets > 0) {
            if (this.appWidgetManager == null) {
                this.appWidgetManager = AppWidgetManager.getInstance(context);
            }
            PedometerAppWidget.refreshSteps(context);
        }
        return totalAppWidgets;
    }

    /**
     * Built lazily on the first call, using that call's package name. The order is fixed, and the
     * small widget comes before the medium one, which the 100 ms locale skip in updateWidget
     * relies on.
     */
    private ComponentName[] getWidgetComponents(Context context) {
        String packageName;
        if (widgetComponents == null) {
            widgetComponents = new ComponentName[5];
            packageName = context.getPackageName();
            widgetComponents[0] = new ComponentName(packageName, PedometerStepAppWidget1.class.getName());
            widgetComponents[1] = new ComponentName(packageName, PedometerStepAppWidget3.class.getName());
            widgetComponents[2] = new ComponentName(packageName, PedometerStepAppWidget4.class.getName());
            widgetComponents[3] = new ComponentName(packageName, PedometerStepAppWidgetSmall.class.getName());
            widgetComponents[4] = new ComponentName(packageName, PedometerStepAppWidgetMedium.class.getName());
        }
        return widgetComponents;
    }

    /**
     * Reads the widget's size from the host options and picks a builder by matching the class
     * name. Each builder receives the same four sizes.
     */
    private static void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId, String widgetName, String actionName) {
        RemoteViews views = null;
        Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(widgetId);
        int minWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int minHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int maxHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        // Fall back to default sizes when the host reports none
        if (minWidth <= 0 || minHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
            // Default sizes per widget: small 140 by 140, medium 303 by 140, and every other
            // widget 148 by 74.
            if (!PedometerStepAppWidgetSmall.class.getName().equals(widgetName)) {
                if (PedometerStepAppWidgetMedium.class.getName().equals(widgetName)) {
                    minWidth = 303;
                    minHeight = 140;
                    maxWidth = 303;
                    maxHeight = 140;
                } else {
                    minWidth = 148;
                    minHeight = 74;
                    maxWidth = 148;
                    maxHeight = 74;
                }
            } else {
                minWidth = 140;
                minHeight = 140;
                maxWidth = 140;
                maxHeight = 140;
            }
        }

        // A name that matches none of these branches leaves views null, so nothing is pushed for
        // that id.
        if (PedometerStepAppWidget1.class.getName().equals(widgetName)) {
            views = PedometerStepAppWidget1.buildViews(context, minWidth, minHeight, maxWidth, maxHeight);
        } else if (PedometerStepAppWidget3.class.getName().equals(widgetName)) {
            views = PedometerStepAppWidget3.buildViews(context, minWidth, minHeight, maxWidth, maxHeight);
        } else if (PedometerStepAppWidget4.class.getName().equals(widgetName)) {
            views = PedometerStepAppWidget4.buildViews(context, minWidth, minHeight, maxWidth, maxHeight);
        } else if (PedometerStepAppWidgetSmall.class.getName().equals(widgetName)) {
            PedometerAppWidget.refreshLocale(context);
            views = PedometerStepAppWidgetSmall.buildViews(context, minWidth, minHeight, maxWidth, maxHeight, false);
            // Records when the small widget refreshed the locale.
            lastMediumUpdateTime = System.currentTimeMillis();
        } else if (PedometerStepAppWidgetMedium.class.getName().equals(widgetName)) {
            // Skip the locale refresh if the small widget just did it
            if (System.currentTimeMillis() - lastMediumUpdateTime > 100L) {
                PedometerAppWidget.refreshLocale(context);
            }
            // A BROADCAST_STATUS action selects "from_today_refresh"; any other action, here the
            // weekly one, selects "from_week_refresh".
            views = PedometerStepAppWidgetMedium.buildViews(context, minWidth, minHeight, maxWidth, maxHeight, actionName.equals("stepcounter.pedometer.stepstracker.BROADCAST_STATUS") ? "from_today_refresh" : "from_week_refresh", false);
        }

        if (views != null) {
            appWidgetManager.updateAppWidget(widgetId, views);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent is ignored. So is any broadcast that arrives before userPresent
        // is set.
        if (context != null && intent != null) {
            if (!PedometerStepReceiver.userPresent) {
                return;
            }
            // Only the status, weekly-step and water-today actions lead to work; any other action
            // falls through and is ignored.
            if (!"stepcounter.pedometer.stepstracker.BROADCAST_STATUS".equals(intent.getAction()) && !"stepcounter.pedometer.stepstracker.ACTION_BC_UPDATE_STEP_WEEK_WIDGET".equals(intent.getAction())) {
                if ("stepcounter.pedometer.stepstracker.ACTION_BC_UPDATE_WATER_TODAY_WIDGET".equals(intent.getAction())) {
                    this.updateWaterWidget(context, intent);
                }

            } else {
                if ("stepcounter.pedometer.stepstracker.BROADCAST_STATUS".equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    // A status broadcast without extras produces no update.
                    if (bundle == null) {
                        return;
                    }

                    int steps = bundle.getInt("bundle_key_steps", 0);
                    int seconds = bundle.getInt("bundle_key_seconds", 0);
                    double calorie = bundle.getDouble("bundle_key_calorie", 0.0D);
                    // Ignore unchanged values within 30 seconds of the last update
                    if (PedometerAppWidget.cachedVersion == steps && PedometerAppWidget.cachedModeId == seconds && PedometerAppWidget.cachedScale == calorie && System.currentTimeMillis() - lastWidgetUpdateTime < 30000L) {
                        if (StepUtils.isDebugEnabled()) {
                            Log.d("MyWidgets", "onReceive: steps and calories are same, no need to update widget");
                        }

                        return;
                    }

                    // The timestamp is updated only for status broadcasts, so weekly broadcasts
                    // are never deduplicated.
                    lastWidgetUpdateTime = System.currentTimeMillis();
                }

                this.dispatchWidgetUpdate(context, intent);
            }
        }
    }
}
