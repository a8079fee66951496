package unnamed;

import java.util.List;

/** Small string and hash helpers of inlined Kotlin code (toString builders, data class hashCode, stack peeks). */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** prefix + value + suffix */
    public static String formatInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + first + middle + second + suffix */
    public static String formatTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    /** The element at index from the end: 1 is the last one. */
    public static Object getFromEnd(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }

    public static String appendAndFinish(int value, String end, StringBuilder builder) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** (seed + value.hashCode()) * multiplier, the data class hashCode step of an int field. */
    public static int mixHash(int value, int seed, int multiplier) {
        return (seed + Integer.hashCode(value)) * multiplier;
    }
}
