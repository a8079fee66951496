package da;

import android.util.Log;

/** Counts the back clicks of the achievement pages (for the page statistics). */
public final class AchieveTracker {
    private static final AchieveTracker INSTANCE = new AchieveTracker();
    private int backClicks;

    private AchieveTracker() {
    }

    public static AchieveTracker getInstance() {
        return INSTANCE;
    }

    public void logBackClick() {
        backClicks++;
        Log.d("AchieveTracker", "back clicks: " + backClicks);
    }
}
