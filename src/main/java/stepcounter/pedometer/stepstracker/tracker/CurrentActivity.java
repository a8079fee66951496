package stepcounter.pedometer.stepstracker.tracker;

import android.app.Activity;

import app.support.ActivityStack;

/** The simple class name of the screen on top, empty when none is open. */
public final class CurrentActivity {
    private CurrentActivity() {
    }

    public static String getName() {
        Activity top = ActivityStack.getInstance().getTop();
        return top == null ? "" : top.getClass().getSimpleName();
    }
}
