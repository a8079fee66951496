/*
 * Both default waits ignore their bounds and continuation and return a TimeSpan2 built from ZERO
 * at once.
 */
package unnamed;

public interface DefaultDelayProvider {
    default Object wait(long millis, ContinuationBase continuation) {
        return new TimeSpan2(TimeSpan2.ZERO);
    }

    default Object waitRange(long min, long max, ContinuationBase continuation) {
        return new TimeSpan2(TimeSpan2.ZERO);
    }
}
