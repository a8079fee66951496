package unnamed;

/** Receives one result: the outcome of an update check, or an animation's current value. */
public interface UpdateCallback {
    void onResult(Object value);
}
