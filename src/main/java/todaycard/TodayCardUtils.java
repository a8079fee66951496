package todaycard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowInsets;

/**
 * Whether the screen has a cutout (notch) at the top, where the full-screen screens leave extra room under
 * the status bar.
 */
public final class TodayCardUtils {
    private TodayCardUtils() {
    }

    public static boolean isEnabled(Context context, View anchor) {
        View view = anchor;
        if (view == null && context instanceof Activity) {
            view = ((Activity) context).getWindow().getDecorView();
        }
        if (view == null) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null && insets.getDisplayCutout().getSafeInsetTop() > 0;
    }

    public static boolean isTodayCardShown(Context context, View anchor) {
        return isEnabled(context, anchor);
    }
}
