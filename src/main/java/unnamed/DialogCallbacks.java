package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/** What the rating dialog reports while it is open: its events go to analytics, keyed by the screen's context. */
public class DialogCallbacks {
    public WeakReference<Context> activityRef = new WeakReference<>(null);

    public DialogCallbacks() {
    }

    /** A step of the dialog (shown, cancelled, dismissed). */
    public void onEvent(String action, String label) {
        Context context = activityRef.get();
        if (context != null) {
            CloseableUtils.logAnalyticsEvent(context, "rate_dialog", action + (label.isEmpty() ? "" : ":" + label));
        }
    }

    /** The user's answer (liked or not, with the stars given). */
    public void logAction(String action, String label) {
        onEvent(action, label);
    }

    /** The rating flow is over (the in-app review could not run or was not wanted): it is not offered again. */
    public static void markDismissed(Context context) {
        StepUtils.intSetting(0, context, 1, "rate_review_done");
    }
}
