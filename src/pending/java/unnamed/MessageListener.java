package unnamed;

/** Told when a pending operation has completed (SwitchCallback). */
public interface MessageListener {
    void onCompleted(PendingOperation operation);
}
