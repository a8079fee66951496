/*
 * Builds the icon-style step widget. It uses the shared updateWidgetViews under the "old_icon"
 * key, then sets the fixed step icon.
 */
package stepcounter.pedometer.stepstracker.provider;

import android.content.Context;
import android.widget.RemoteViews;

import stepcounter.pedometer.stepstracker.R;

public class PedometerStepAppWidget1 extends PedometerAppWidget {
    public static RemoteViews buildViews(final Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.aab_widget_1);
        // The icon is set after updateWidgetViews, so this image is what stays on aab_iv_steps.
        updateWidgetViews(context, "old_icon",views, oldWidth, oldHeight, maxWidth, maxHeight, 3, 1, 1);
        views.setImageViewResource(R.id.aab_iv_steps, R.drawable.aab_widget_1);
        return views;
    }

    @Override
    RemoteViews createRemoteViews(final Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight, boolean largeScreen){
        return buildViews(context, oldWidth, oldHeight, maxWidth, maxHeight);
    }
}
