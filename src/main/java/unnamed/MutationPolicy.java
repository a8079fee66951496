package unnamed;

/** Tells whether a state's new value counts as a change (LogHelper's never-equal policy). */
public interface MutationPolicy {
    boolean equivalent(Object first, Object second);
}
