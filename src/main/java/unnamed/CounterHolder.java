/*
 * Mutable counter that callers share and update directly.
 */
package unnamed;

public final class CounterHolder {
    public int count;
}
