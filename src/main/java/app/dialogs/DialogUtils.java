package app.dialogs;

/** What a permission dialog's cancel leaves behind: the screen asks no further. */
public final class DialogUtils {

    private static int cancelled;

    private DialogUtils() {
    }

    /** Counts a permission request the user turned down. */
    public static synchronized void handle(Object listener) {
        cancelled++;
    }

    public static synchronized int getCancelled() {
        return cancelled;
    }
}
