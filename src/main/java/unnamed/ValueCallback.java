package unnamed;

/** Hands a value on; an implementer that does not take values ignores it. */
public interface ValueCallback {
    default void accept(Object value) {
    }
}
