package util;

import android.content.Context;
import android.util.Log;

// The Google Fit sync's debug log.
public final class AppLogger {

    public static final AppLogger logger = new AppLogger();

    private AppLogger() {
    }

    public void debug(Context context, String key, Object value) {
        Log.d("GoogleFitSync", key + " " + value);
    }
}
