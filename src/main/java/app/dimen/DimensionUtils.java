package app.dimen;

import android.content.Context;

/** dp to pixels, and the status bar height. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxFromDp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dpToPx(context, 24f);
    }
}
