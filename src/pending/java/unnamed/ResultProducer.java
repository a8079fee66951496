package unnamed;

/**
 * Single-method contract that produces a result from a Continuation.
 */
public interface ResultProducer {
    Object produce(Continuation continuation);
}
