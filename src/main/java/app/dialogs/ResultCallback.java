package app.dialogs;

/** The screen behind a permission dialog: what the user chose there. */
public interface ResultCallback {

    /** The permission is there (or the user came back with it). */
    void onGranted(boolean goToSettings);

    /** The user agreed to give it: goToSettings when only the system settings can grant it now. */
    default void onDenied(boolean goToSettings) {
    }
}
