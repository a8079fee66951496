package display;

import android.content.Context;

import unnamed.UiUtils;

/** Screen size and dp conversion. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int getScreenHeight(Context context) {
        return UiUtils.getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
