package oh;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen size in pixels, as last measured from a screen's activity. */
public final class ScreenUtils {
    private static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    private static int height = Resources.getSystem().getDisplayMetrics().heightPixels;

    private ScreenUtils() {
    }

    /** Measures the screen the activity shows on. */
    public static void attach(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public static int screenWidth() {
        return width;
    }

    public static int screenHeight() {
        return height;
    }
}
