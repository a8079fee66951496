package random;

import java.util.Random;

/** A random number source; Default is the shared one. */
public abstract class AbstractRandom {
    public static final AbstractRandom Default = new AbstractRandom() {
        private final Random random = new Random();

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }
    };

    public abstract int nextInt(int bound);

    /** An int from [from] up to, not including, [until]. */
    public int nextIntInRange(int from, int until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        return from + nextInt(until - from);
    }
}
