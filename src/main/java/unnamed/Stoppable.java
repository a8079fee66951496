/*
 * Lets a component be shut down and asked whether it has stopped.
 */
package unnamed;

public interface Stoppable {
    boolean isStopped();

    void shutdown();
}
