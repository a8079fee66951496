package unnamed;

public interface ValueProvider {
    Object get();

    /** The held value, for holders that are read as a value. */
    default Object getValue() {
        return get();
    }

    /** Lets a holder drop what it holds when it is forgotten. */
    default void release() {
    }
}
