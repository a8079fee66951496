package app.startup2;

import android.content.Context;

import app.data.DateUtils;
import screen.ScreenUtils;

/** Work the main screen does once when it is first created: display sizes and today's date key. */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();
    private boolean initialized;

    private AppInitializer() {
    }

    public void init(Context context) {
        ScreenUtils.init(context);
        if (!initialized) {
            DateUtils.clearCache();
            initialized = true;
        }
    }
}
