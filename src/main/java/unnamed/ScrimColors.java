package unnamed;

import android.graphics.Color;

/** The default scrims of the navigation bar over light and dark content. */
public final class ScrimColors {
    public static final int light = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int dark = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private ScrimColors() {
    }
}
