package unnamed;

/** Told of the user's moves on a screen that shows a timed display: dismissed, gone to settings, and the display kept or reset (MultiTargetCallback). */
public interface ClickableListener {
    void onDismiss();

    void onSwitchToSettings();

    void restoreDisplayState();

    void resetDisplayState();
}
