package unnamed;

import android.app.Activity;
import android.view.View;

import stepcounter.pedometer.stepstracker.R;

/** Daily combo helpers. */
public final class ComboHelper {
    private ComboHelper() {
    }

    /** The flame can fly back only when the main screen's combo badge is on screen to receive it. */
    public static boolean shouldPlayDisappear(Activity host) {
        if (host == null || host.isFinishing()) {
            return false;
        }
        View badge = host.findViewById(R.id.wpv_combo);
        return badge != null && badge.isShown() && badge.getWidth() > 0;
    }
}
