package todaycard;

import android.app.Activity;
import android.content.Context;
import android.view.WindowInsets;

/** Whether the main screen draws under a (dark) navigation bar, from the window insets, and that answer kept. */
public final class TodayCardInsets {
    private TodayCardInsets() {
    }

    /** True when the navigation bar takes space at the bottom (the screen then uses a dark bar). */
    public static boolean applyInsets(Activity activity, WindowInsets insets) {
        return insets != null && insets.getSystemWindowInsetBottom() > 0;
    }

    public static void storeApplied(Context context, boolean darkBar) {
        context.getSharedPreferences("today_card_insets", Context.MODE_PRIVATE).edit().putBoolean("dark_bar", darkBar).apply();
    }
}
