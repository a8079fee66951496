package unnamed;

import java.util.Random;

/** The app's shared random source. */
public final class RandomProvider {
    public static final RandomBase DEFAULT = new RandomBase();

    private RandomProvider() {
    }

    public static Random get() {
        return DEFAULT;
    }
}
