/*
 * Builds the small step-progress widget. It fits a square into the given maximum size, draws the
 * progress bitmap at that side length from cachedVersion and the step goal, and shows a lock
 * overlay unless "step_s" is enabled.
 */
package stepcounter.pedometer.stepstracker.provider;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import app.todaycard.DensityUtils;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import app.support.StepUtils;

public class PedometerStepAppWidgetSmall extends PedometerAppWidget {

    public static RemoteViews buildViews(Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight, boolean largeScreen) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.aab_widget_5_small);
        boolean canShow = WidgetsUtil.INSTANCE.isWidgetTypeEnabled(context, "step_s");
        int width=DensityUtils.dpToPx(maxWidth);
        int height=DensityUtils.dpToPx(maxHeight);
        // Dividing by 1 makes the target square: if the width exceeds the height, the width drops
        // to the height, otherwise the height rises or falls to the width. For example, 300×400 px
        // becomes 300×300.
        int scaledHeight = (int) (width / 1f);
        if (StepUtils.isDebugDisabled()){
            Log.d("MyWidgets", "PedometerStepAppWidgetSmall11: "+ "  width = " + width + " height = " + scaledHeight + " maxW = " + width + " maxH = " + height);
        }
        if (scaledHeight > height) {
            width = (int) (height * 1.f);
        } else {
            height = scaledHeight;
        }
        if (StepUtils.isDebugDisabled()) {
            Log.d("MyWidgets", "PedometerStepAppWidgetSmall: "+ "  width = " + width + " height = " + height);
        }
        // The click binding depends on canShow, like the lock overlay below.
        PedometerAppWidget.bindStepClick(context, views, canShow);
        int bottom = DensityUtils.dip2px(context,14);
        int x = DensityUtils.dip2px(context,12);
        views.setViewPadding(R.id.aab_iv_steps_progress, x, x, x, bottom);
        // Only the fitted width is passed, and it is also the bitmap's side length. The padding
        // above is 12 dp on three sides and 14 dp at the bottom, converted to pixels.
        views.setImageViewBitmap(R.id.aab_iv_steps_progress, WidgetsUtil.INSTANCE.drawStepSmallBitmap(context, width, canShow, cachedVersion, WidgetsUtil.getStepGoal(context, false), largeScreen));
        if (!canShow)
            views.setViewVisibility(R.id.aab_ll_steps_lock, View.VISIBLE);
        else
            views.setViewVisibility(R.id.aab_ll_steps_lock, View.GONE);
        return views;
    }

    @Override
    RemoteViews createRemoteViews(Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight, boolean largeScreen){
        return buildViews(context, oldWidth, oldHeight, maxWidth, maxHeight, largeScreen);
    }
}
