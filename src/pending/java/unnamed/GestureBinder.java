package unnamed;

/** Attaches its handler to a client's pipeline (AdapterHub). */
public interface GestureBinder {
    void attach(SuspendBody client, SuspendLambda handler);
}
