package unnamed;

import android.app.Activity;

import stepcounter.pedometer.stepstracker.achievements.AchievementListUiActivity;

/** Opens the achievements list, noting where the user came from. */
public final class AchievementListStarter {

    private AchievementListStarter() {
    }

    public static void start(Activity activity, String source, boolean fromSettings) {
        AchievementListUiActivity.Companion.startFromSource(activity, source);
    }
}
