package common;

import android.content.res.Resources;

// Facts about the device's screen.
public final class ScreenUtils {

    private ScreenUtils() {
    }

    // whether the screen is narrower than the given width in dp
    public static boolean isSmallerThan(float widthDp) {
        return Resources.getSystem().getConfiguration().screenWidthDp < widthDp;
    }
}
