package unnamed;

import android.os.Build;

/** The platform level the window-insets helpers branch on. */
public final class InsetsConfig {

    public static final int level = Build.VERSION.SDK_INT;

    private InsetsConfig() {
    }
}
