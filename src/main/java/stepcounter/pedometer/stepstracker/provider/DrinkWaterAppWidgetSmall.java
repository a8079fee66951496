/*
 * Builds the small water widget as RemoteViews. It fits a square area into the given maximum size,
 * draws the progress bitmap at that width, wires the click handlers, and shows a lock overlay when
 * the "water_s" widget type is not enabled.
 */
package stepcounter.pedometer.stepstracker.provider;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import app.todaycard.DensityUtils;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import app.support.StepUtils;

public class DrinkWaterAppWidgetSmall extends PedometerAppWidget {

    public static RemoteViews buildViews(Context context,double water,double waterGoal, int oldWidth, int oldHeight, int maxWidth, int maxHeight, boolean largeScreen) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.aab_widget_6_small);
        boolean canShow = WidgetsUtil.INSTANCE.isWidgetTypeEnabled(context, "water_s");
        int width=DensityUtils.dpToPx(maxWidth);
        int height=DensityUtils.dpToPx(maxHeight);
        // A ratio of 1 makes the target square, so the fit below leaves both sides at the smaller
        // one. For example, 400×300 px becomes 300×300, because scaledHeight 400 is greater than
        // height 300 and width becomes 300.
        int scaledHeight = (int) (width / 1f);
        if (StepUtils.isDebugDisabled()) {
            // These log lines are written only when StepUtils.isDebugDisabled() returns true.
            Log.d("MyWidgets", "DrinkWaterAppWidgetSmall11: "+ "  width = " + width + " height = " + scaledHeight + " maxW = " + width + " maxH = " + height);
        }
        if (scaledHeight > height) {
            width = (int) (height * 1.f);
        } else {
            height = scaledHeight;
        }
        if (StepUtils.isDebugDisabled()){
            Log.d("MyWidgets", "DrinkWaterAppWidgetSmall: "+ "  width = " + width + " height = " + height);
        }
        // Clicks are bound with canShow, so a locked widget gets the bindings meant for its locked
        // state.
        PedometerAppWidget.bindWaterClicks(context, views, canShow);

        int bottom = DensityUtils.dip2px(context,14);
        int x = DensityUtils.dip2px(context,12);
        views.setViewPadding(R.id.aab_iv_water_bmp, x, x, x, bottom);
        // The padding set just above is in pixels from dip2px: 12 dp on three sides and 14 dp at
        // the bottom. The bitmap itself is drawn at the fitted width with today's water and goal.
        views.setImageViewBitmap(R.id.aab_iv_water_bmp, WidgetsUtil.INSTANCE.drawWaterSmallBitmap(context, width, canShow,water,waterGoal, largeScreen));
        views.setViewVisibility(R.id.aab_iv_water_add, View.VISIBLE);
        // The lock overlay is always set explicitly, either shown or hidden, so reused views never
        // keep the previous state.
        if (!canShow)
            views.setViewVisibility(R.id.aab_ll_water_lock, View.VISIBLE);
        else
            views.setViewVisibility(R.id.aab_ll_water_lock, View.GONE);
        // Records the build time in the receiver's shared static lastDayCheck.
        PedometerStepReceiver.lastDayCheck = System.currentTimeMillis();
        return views;
    }

    /** The water widget of the given size (dp) with today's water and goal (ml). */
    public static RemoteViews buildDrinkViews(Context context, double water, double waterGoal, int width, int height, boolean largeScreen) {
        return buildViews(context, water, waterGoal, width, height, width, height, largeScreen);
    }

    @Override
    RemoteViews createRemoteViews(Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight, boolean largeScreen){
        return null;
    }
}
