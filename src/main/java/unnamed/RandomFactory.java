package unnamed;

/** Makes the seeded random sources of the signature checks. */
public final class RandomFactory {
    private RandomFactory() {
    }

    public static TimeMark createXorShiftRandom(long seed) {
        return new TimeMark(seed);
    }

    public static TimeMark create(long seed) {
        return createXorShiftRandom(seed);
    }

    public static TimeMark seeded(long seed) {
        return createXorShiftRandom(seed);
    }
}
