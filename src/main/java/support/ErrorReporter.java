package support;

import android.content.Context;
import android.util.Log;

// Logs what the receivers note (see utils.ErrorReporter for the services).
public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void logMessage(Context context, String message) {
        Log.i("ErrorReporter", String.valueOf(message));
    }
}
