package logs;

import android.util.Log;

import java.util.ArrayDeque;

/** The last lines of the app's state log, kept in memory (for the feedback report) and shown in logcat. */
public final class LogStore {
    private static final int MAX_LINES = 200;
    private static final ArrayDeque<String> LINES = new ArrayDeque<>();

    private LogStore() {
    }

    public static synchronized void write(String tag, String message) {
        Log.i(tag, String.valueOf(message));
        if (LINES.size() >= MAX_LINES) {
            LINES.removeFirst();
        }
        LINES.addLast(tag + ": " + message);
    }
}
