/*
 * Coroutine job that also acts as a Deferred, and its constructor only forwards its arguments.
 */
package unnamed;

public class KeyedDecoderSession extends JobCoroutine implements Deferred {

    public KeyedDecoderSession(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }
}
