package unnamed;

/** Where start listeners register: told once created, and started with a session. */
public interface StartListenerRegistry {
    void onCreated(StartListener listener);

    void startSession(StartListener listener);
}
