package unnamed;

/** A screen that shows the storage/camera permission dialog (PermissionDialogFragment2) and hears its answer. */
public interface PermissionHost {
    /** The user agreed: the screen asks for the permission, or opens the settings when fromSettings. */
    void notifyConfirmed(boolean fromSettings);

    /** The dialog closed without an answer (byPause: it was closed by the screen itself). */
    void notifyDismissed(boolean byPause);
}
