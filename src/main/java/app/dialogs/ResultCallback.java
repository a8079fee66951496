package app.dialogs;

/**
 * The screen behind a permission dialog: what the user chose there. The screens name the two choices differently
 * (the heart-rate and feedback screens: onDenied / onGranted; the share screen: onGranted / onCancelled), so each
 * choice hands on to onGranted unless the screen overrides it.
 */
public interface ResultCallback {

    /** The one choice every screen implements. */
    void onGranted(boolean goToSettings);

    /** The user agreed to give the missing permission: goToSettings when only the system settings can grant it now. */
    default void onDenied(boolean goToSettings) {
        onGranted(goToSettings);
    }

    /** The user closed the dialog without giving it. */
    default void onCancelled(boolean goToSettings) {
        onGranted(goToSettings);
    }
}
