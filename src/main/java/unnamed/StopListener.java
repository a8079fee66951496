package unnamed;

/** Told to stop and go back to its first state (ObjectHolder). */
public interface StopListener {
    void reset();
}
