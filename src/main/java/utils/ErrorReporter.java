package utils;

import android.content.Context;
import android.util.Log;

// Logs what the services note and the errors they catch.
public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void log(Context context, String message) {
        Log.i("ErrorReporter", String.valueOf(message));
    }

    public void report(Context context, Throwable error) {
        Log.e("ErrorReporter", "caught", error);
    }
}
