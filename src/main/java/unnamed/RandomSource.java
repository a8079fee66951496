package unnamed;

/**
 * A source of random numbers under the name the signature checks use (Kotlin's Random: nextInt(from, until) and the
 * rest come from it).
 */
public abstract class RandomSource extends kotlin.random.Random {

    /** A number from {@code from} (inclusive) to {@code until} (exclusive), as nextInt(from, until). */
    public int randomInRange(int from, int until) {
        return nextInt(from, until);
    }
}
