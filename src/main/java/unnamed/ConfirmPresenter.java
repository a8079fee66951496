package unnamed;

/**
 * Keeps the user in the permission guide once: the first time the guide is closed with permissions missing,
 * it gives a short vibration and stays open instead (shouldVibrate/canNotify answer true that one time).
 */
public final class ConfirmPresenter {
    public final Object owner;
    public final String source;
    /** What the guide's events are tagged with. */
    public String contentText = "";
    private boolean active;
    private boolean nudged;

    public ConfirmPresenter(Object owner, String source) {
        this.owner = owner;
        this.source = source == null ? "" : source;
    }

    public void start() {
        active = true;
        contentText = source;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean shouldVibrate(boolean allGranted) {
        if (allGranted || !active || nudged) {
            return false;
        }
        nudged = true;
        return true;
    }

    public boolean canNotify(boolean vibrate) {
        return vibrate && shouldVibrate(false);
    }

    /** The guide is closing: no more nudges. */
    public void dismiss(boolean allGranted) {
        active = false;
    }
}
