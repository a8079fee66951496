package base;

import android.app.Activity;

import app.support.ActivityStack;

/** The screen on top, the one a full-screen ad is shown over. */
public final class TopActivity {
    private TopActivity() {
    }

    public static Activity get() {
        return ActivityStack.getInstance().getTop();
    }
}
