package unnamed;

/**
 * Functional contract that merges two long values into one long.
 */
public interface LongCombiner {
  public long combine(long left, long right);
}
