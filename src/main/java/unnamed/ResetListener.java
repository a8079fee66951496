package unnamed;

/** Told when stored state is reset; deviceOnly when only this device's copy is. */
public interface ResetListener {
    void onReset(boolean deviceOnly);
}
