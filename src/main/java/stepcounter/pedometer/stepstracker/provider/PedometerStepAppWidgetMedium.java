/*
 * Builds the medium weekly-steps widget. It fits a 2.1689:1 rectangle into the given maximum size,
 * renders the week bitmap at that size with the inherited cached values and the step goal, and
 * toggles a lock overlay from whether "step_m" is enabled.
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

public class PedometerStepAppWidgetMedium extends PedometerAppWidget {

    public static RemoteViews buildViews(final Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight, String from, boolean largeScreen) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.aab_widget_7_medium);
        boolean canShow = WidgetsUtil.INSTANCE.isWidgetTypeEnabled(context, "step_m");

        int width=DensityUtils.dpToPx(maxWidth);
        int height=DensityUtils.dpToPx(maxHeight);
        // The width-to-height ratio is fixed at 2.1689. For example, 650×250 px gives scaledHeight
        // 299, which exceeds 250, so the width shrinks to (int)(250×2.1689) = 542 and the height
        // stays 250.
        int scaledHeight = (int) (width / 2.1689f);
        if (StepUtils.isDebugDisabled()){
            Log.d("MyWidgets", "PedometerStepAppWidgetMedium11: "+ "  width = " + width + " height = " + scaledHeight + " maxW = " + width + " maxH = " + height);
        }
        if (scaledHeight > height) {
            width = (int) (height * 2.1689f);
        } else {
            height = scaledHeight;
        }
        if (StepUtils.isDebugDisabled()){
            Log.d("MyWidgets", "PedometerStepAppWidgetMedium: "+ "  width = " + width + " height = " + height);
        }
        // The fitted pixel size is passed as a width-then-height pair to the bitmap renderer.
        Integer[] sizes = {width,height};

        bindLayoutClick(context, views, "step_m", canShow);
        int y = DensityUtils.dip2px(context, 10);
        int x = DensityUtils.dip2px(context, 12);
        views.setViewPadding(R.id.aab_iv_steps_medium_week, x, y, y, y);
        // The "from" tag is passed through to the renderer; createRemoteViews always supplies
        // "from_widget".
        views.setImageViewBitmap(R.id.aab_iv_steps_medium_week, WidgetsUtil.getStepMediumWeekBitmap(context.getApplicationContext(), cachedVersion, cachedScale, cachedModeId, WidgetsUtil.getStepGoal(context, false), canShow, from,sizes, largeScreen));
        if (!canShow)
            views.setViewVisibility(R.id.aab_ll_steps_medium_lock, View.VISIBLE);
        else
            views.setViewVisibility(R.id.aab_ll_steps_medium_lock, View.GONE);
        return views;
    }

    @Override
    RemoteViews createRemoteViews(Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight, boolean largeScreen){
        return buildViews(context, oldWidth, oldHeight, maxWidth, maxHeight, "from_widget", largeScreen);
    }
}
