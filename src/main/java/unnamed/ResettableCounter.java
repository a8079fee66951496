package unnamed;

/**
 * Contract for something that exposes an int count and can reset it.
 */
public interface ResettableCounter {
    int getCount();
    void reset();
}
