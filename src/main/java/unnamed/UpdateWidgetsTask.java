/*
 * Redraws every placed small drink-water widget for the given latitude and longitude. It fills in
 * the receiver's shared AppWidgetManager if it is still null and asks it for the
 * DrinkWaterAppWidgetSmall widget ids. For each id it reads the size options, refreshes the
 * locale, builds RemoteViews through DrinkWaterAppWidgetSmall.buildDrinkViews and pushes them to
 * that widget. A failed update of one widget is logged, and the loop goes on with the next widget.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.BaseBundle;
import android.util.Log;
import android.widget.RemoteViews;

import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider;
import stepcounter.pedometer.stepstracker.provider.DrinkWaterAppWidgetSmall;
import stepcounter.pedometer.stepstracker.receiver.AppWidgetsUpdateReceiver;

public final class UpdateWidgetsTask implements Runnable {
    public final AppWidgetsUpdateReceiver receiver;
    public final Context context;
    public final double latitude;
    public final double longitude;

    public UpdateWidgetsTask(final AppWidgetsUpdateReceiver receiver, final Context context, final double latitude, final double longitude) {
        this.receiver = receiver;
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        // The manager is cached on the receiver, so later tasks given the same receiver reuse the
        // instance fetched here.
        if (receiver.appWidgetManager == null) {
            receiver.appWidgetManager = AppWidgetManager.getInstance(context);
        }

        final ComponentName waterSmall = new ComponentName(context, DrinkWaterAppWidgetSmall.class);
        final int[] drinkWaterAppWidgetSmallIds = receiver.appWidgetManager.getAppWidgetIds(waterSmall);

        // A null id array skips all work.
        if (drinkWaterAppWidgetSmallIds != null) {
            for (final int appWidgetId : drinkWaterAppWidgetSmallIds) {
                final BaseBundle opts = receiver.appWidgetManager.getAppWidgetOptions(appWidgetId);
                // A widget with no options bundle is skipped, so it is not drawn at a guessed
                // size.
                if (opts == null) {
                    continue;
                }

                // The two width bounds are read only for the check below; only the estimated width
                // and height reach the builder.
                final int minWidth = opts.getInt(StringResolver.resolve("", ""));
                final int maxWidth = opts.getInt(StringResolver.resolve("", ""));
                int estWidth = opts.getInt(StringResolver.resolve("", ""));
                int estHeight = opts.getInt(StringResolver.resolve("", ""));
                // getInt returns 0 for an absent key, so a missing or non-positive value in any of
                // the four makes both estimates 140. For example, an estimated width of 0 with a
                // height of 200 yields a 140 by 140 view.
                if (minWidth <= 0 || maxWidth <= 0 || estWidth <= 0 || estHeight <= 0) {
                    estWidth = 140;
                    estHeight = 140;
                }

                BaseWidgetProvider.updateLocale(context);
                final RemoteViews small = DrinkWaterAppWidgetSmall.buildDrinkViews(context, latitude, longitude, estWidth, estHeight, false);

                // The exception is caught per widget, so one rejected id does not stop the updates
                // of the ids after it.
                try {
                    receiver.appWidgetManager.updateAppWidget(appWidgetId, small);
                } catch (IllegalArgumentException e) {
                    Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""), e);
                }
            }
        }
    }
}
