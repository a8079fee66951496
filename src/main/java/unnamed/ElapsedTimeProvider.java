package unnamed;

/** The time elapsed on a clock that never goes back (TimeSource). */
public interface ElapsedTimeProvider {
    long getElapsedTime();
}
