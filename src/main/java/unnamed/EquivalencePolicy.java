package unnamed;

/** Tells whether two values are to be treated as the same (LogHelper). */
public interface EquivalencePolicy {
    boolean equivalent(Object first, Object second);
}
