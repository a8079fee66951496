package unnamed;

/** data class hashCode steps: (seed + field.hashCode()) * multiplier. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int mixBoolean(int seed, int multiplier, boolean value) {
        return (seed + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixLongHash(int seed, int multiplier, long value) {
        return (seed + Long.hashCode(value)) * multiplier;
    }
}
