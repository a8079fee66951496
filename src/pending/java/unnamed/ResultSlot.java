/*
 * Contract for a holder of a failure, a callback, a completion flag, and an indexed continuation
 * call.
 */
package unnamed;

public interface ResultSlot {

    EmptyValue DEFAULT = EmptyValue.INSTANCE;

    Throwable getFailure();

    void setFailure(Throwable failure);

    Object invokeAt(int index, ContinuationBase continuation);

    Buffer2 getCallback();

    boolean isDone();
}
