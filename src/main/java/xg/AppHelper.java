package xg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.achievement.AchievementUtils;
import unnamed.StepUtils;

/** The records container's helpers: its title, its (absent) ad area, opening it, the achievements visit. */
public final class AppHelper {
    private AppHelper() {
    }

    public static String formatTitle(Context context, String title) {
        return title;
    }

    /** Ads are not available: the ad area stays hidden. */
    public static void setupAdLayout(Activity activity, int adLayoutId) {
        View adLayout = activity.findViewById(adLayoutId);
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    public static void launchActivity(Context context, Intent intent) {
        StepUtils.startActivitySafe(context, intent);
    }

    /** The achievements were looked at: the red dot of new levels goes away. */
    public static void onAchievementsOpened(Context context) {
        AchievementUtils.updateRedDot(context, true);
    }
}
