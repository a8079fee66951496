package unnamed;

import android.util.Log;

// Debug log lines of the app's helpers.
public final class LogPrinter {

    public static final LogPrinter INSTANCE = new LogPrinter();

    private LogPrinter() {
    }

    public void print(String tag, String message) {
        Log.d(tag, message);
    }
}
