package density;

import android.content.Context;
import android.util.DisplayMetrics;

import unnamed.UiUtils;

/** Screen size and dp conversions. */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dpToPx(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return UiUtils.getScreenHeight(context);
    }

    /** The screen's height: its caller (the extra-combo page) divides it by screenHeight for a tall-screen ratio
     *  (1.76..2.0) and calls a screen long when it is over 854, as the sister pages do with the height; the two names
     *  stand the other way round there. */
    public static int screenWidth(Context context) {
        return getScreenHeight(context);
    }

    /** The screen's width (see screenWidth). */
    public static int screenHeight(Context context) {
        return getScreenWidth(context);
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    /** Whole pixels of {@code dp} at the screen's density (rounded). */
    public static int dpToPxInt(Context context, float dp) {
        float density = context == null ? android.content.res.Resources.getSystem().getDisplayMetrics().density
                : metrics(context).density;
        return (int) (density * dp + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }
}
