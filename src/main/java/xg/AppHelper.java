package xg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.achievement.AchievementUtils;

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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The achievements were looked at: the red dot of new levels goes away. */
    public static void onAchievementsOpened(Context context) {
        AchievementUtils.updateRedDot(context, true);
    }
}
