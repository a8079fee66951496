package unnamed;

import android.util.Log;

import java.security.GeneralSecurityException;

/**
 * Failure and log helpers of the library code (the shrunk form of their precondition checks):
 * each "report"/"raise"/"fail" throws the exception its callers' checks throw; log calls go to
 * logcat.
 */
public final class CameraLog {

    private CameraLog() {
    }

    /** A required argument or state is missing. */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report() {
        throw new IllegalStateException();
    }

    public static void reportFormatted(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    /** A required value is null. */
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void raiseNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNullArgument(String name) {
        throw new NullPointerException(name);
    }

    public static void log(String message) {
        throw new NullPointerException(message);
    }

    public static void logError(String message) {
        throw new NullPointerException(message);
    }

    public static void logError() {
        throw new IllegalArgumentException();
    }

    public static void raiseIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** A cryptographic operation failed (thrown unchecked-through, as the Kotlin callers did). */
    public static void fail(String message) {
        CameraLog.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    public static void logFailure(String message) {
        fail(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
