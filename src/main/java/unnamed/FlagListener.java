package unnamed;

/** Told when a flag changes (SwitchingCallback). */
public interface FlagListener {
    void onFlagChanged(boolean enabled);
}
