package unnamed;

/**
 * Lifecycle contract for a request: begin, pause and clear, plus state queries and an equivalence
 * check.
 */
public interface Request2 {
    void begin();

    void clear();

    boolean isCancelled();

    boolean isComplete();

    boolean isEquivalentTo(Request2 request2);

    boolean isResourceSet();

    boolean isRunning();

    void pause();
}
