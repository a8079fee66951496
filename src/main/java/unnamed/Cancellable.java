/*
 * Declares a single cancel operation for anything that can be stopped.
 */
package unnamed;

public interface Cancellable {
    public void cancel();
}
