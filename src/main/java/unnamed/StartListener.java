package unnamed;

/** Told when a session it waits for starts. */
public interface StartListener {
    void onStart();
}
