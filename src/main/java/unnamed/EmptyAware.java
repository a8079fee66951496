package unnamed;

/** Tells whether it holds nothing (AppHelper2). */
public interface EmptyAware {
    boolean isEmpty();
}
