// Stand-in for classes of Google Play services basement (play-services-basement), which no registry serves.
// The served basement does not have the R8 names the tree calls, so these few classes stand in for it, with the members both the tree and the served play-services-tasks call.
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() { }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkNotMainThread() {
        checkNotMainThread("Must not be called on the main application thread");
    }

    public static void checkNotMainThread(String errorMessage) {
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static String checkNotEmpty(String string) {
        if (android.text.TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        if (android.text.TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return string;
    }

    /** R8 names in the tree: f checkNotEmpty, g checkNotEmpty with message, i checkNotNull. */
    public static String f(String string) { return checkNotEmpty(string); }

    public static String g(String string, String errorMessage) { return checkNotEmpty(string, errorMessage); }

    public static <T> T i(T reference) { return checkNotNull(reference); }

    /** R8 names in the tree: a checkArgument and k checkState, message first. */
    public static void a(String errorMessage, boolean expression) { checkArgument(expression, errorMessage); }

    public static void k(String errorMessage, boolean expression) { checkState(expression, errorMessage); }
}
