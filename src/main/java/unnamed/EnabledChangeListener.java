package unnamed;

/** Told when a feature has been switched on or off, with whether the switch succeeded. */
public interface EnabledChangeListener {
    void onEnabledChanged(boolean success);
}
