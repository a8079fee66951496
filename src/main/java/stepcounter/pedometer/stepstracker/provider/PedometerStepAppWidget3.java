/*
 * Builds the number-style step widget entirely through the shared updateWidgetViews under the
 * "old_num" key, with its own layout and trailing arguments.
 */
package stepcounter.pedometer.stepstracker.provider;

import android.content.Context;
import android.widget.RemoteViews;

import stepcounter.pedometer.stepstracker.R;

public class PedometerStepAppWidget3 extends PedometerAppWidget {

    public static RemoteViews buildViews(Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.aab_widget_3);
        updateWidgetViews(context, "old_num",views, oldWidth, oldHeight, maxWidth, maxHeight, 2, 1, 3);
        return views;
    }

    @Override
    RemoteViews createRemoteViews(final Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight, boolean largeScreen){
        return buildViews(context, oldWidth, oldHeight, maxWidth, maxHeight);
    }
}
