package unnamed;

/** Attaches its listener to a client's pipeline (AppUtils2). */
public interface ListenerInstaller {
    void attachListener(SuspendBody client, SuspendLambda listener);
}
