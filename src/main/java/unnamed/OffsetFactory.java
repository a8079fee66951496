package unnamed;

import android.content.res.Resources;

/** The screen's size in pixels. */
public final class OffsetFactory {

    private OffsetFactory() {
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
