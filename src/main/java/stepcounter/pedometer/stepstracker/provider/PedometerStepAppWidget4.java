/*
 * Builds the badge step widget. After the shared updateWidgetViews setup, it picks the badge image
 * for the highest step threshold that the week's step total plus cachedVersion has reached.
 */
package stepcounter.pedometer.stepstracker.provider;

import android.content.Context;
import android.widget.RemoteViews;

import stepcounter.pedometer.stepstracker.R;

import app.support.StepUtils;

public class PedometerStepAppWidget4 extends PedometerAppWidget {

    /**
     * Thresholds must stay ascending and the same length as badge_icons, because index i of one
     * pairs with index i of the other.
     */
    static int[] badge_steps = {0, 5000, 10000, 15000, 50000, 80000, 120000};


    static int[] badge_icons = {R.drawable.badge_0, R.drawable.badge_1, R.drawable.badge_2, R.drawable.badge_3, R.drawable.badge_4, R.drawable.badge_5, R.drawable.badge_6};

    public static RemoteViews buildViews(Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.aab_widget_4);
        updateWidgetViews(context, "old_badge",views, oldWidth, oldHeight, maxWidth, maxHeight, 3, 1, 4);
        // Stays 0 (no image) when step is below every threshold, which can only happen with a
        // negative sum.
        int bg_icon_res = 0;
        // For example, step 12000 scans down from 120000 and first passes at 10000, giving
        // badge_2. Any sum of 120000 or more gives badge_6.
        int step = StepUtils.getWeekStepsOrCalories(context, 0).intValue() + cachedVersion;
        // pick the highest badge whose threshold has been reached
        for (int i = badge_steps.length - 1; i >= 0; i--) {
            if (step >= badge_steps[i]) {
                bg_icon_res = badge_icons[i];
                break;
            }
        }
        // When StepUtils.stopFlag is set, badge_0 is shown whatever the step count.
        views.setImageViewResource(R.id.aab_iv_badges, StepUtils.stopFlag ? R.drawable.badge_0 : bg_icon_res);
        return views;
    }

    @Override
    RemoteViews createRemoteViews(Context context, int oldWidth, int oldHeight, int maxWidth, int maxHeight, boolean largeScreen){
        return buildViews(context, oldWidth, oldHeight, maxWidth, maxHeight);
    }
}
