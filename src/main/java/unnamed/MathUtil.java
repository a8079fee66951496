package unnamed;

import java.util.Random;

import kotlin.ranges.IntRange;

/** Clamping, rounding, ranges and the small numeric rules of the app's screens. */
public final class MathUtil {
    private static final Random RANDOM = new Random();

    private MathUtil() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return clamp(value, min, max);
    }

    /** A delay within [min, max] (WorkManager's backoff limits). */
    public static long calculateBackoff(long min, long value, long max) {
        return clamp(value, min, max);
    }

    /** The system font scale within the range the step cards are laid out for. */
    public static float clampFontScale(float fontScale) {
        return clamp(fontScale, 0.85f, 1.3f);
    }

    public static float minOf(float first, float second) {
        return Math.min(first, second);
    }

    public static int round(float value) {
        return Math.round(value);
    }

    /** A random int of the range (first to last). */
    public static int randomIn(NumberRange range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range.first + ".." + range.last);
        }
        int low = Math.min(range.first, range.last);
        int high = Math.max(range.first, range.last);
        return low + RANDOM.nextInt(high - low + 1);
    }

    /** The ints from start up to, not including, end. */
    public static NumberRange rangeUntil(int start, int end) {
        return new NumberRange(start, end - 1, 1);
    }

    /** The run [start, end) of a text as the range of its indices (first to last). */
    public static IntRange span(int start, int end) {
        return new IntRange(start, end - 1);
    }

    /**
     * The source of an install referrer: 1 a Google ads click, 2 another campaign, 0 an organic install or none.
     */
    public static int referrerType(String referrer) {
        if (!isValidReferrer(referrer)) {
            return 0;
        }
        if (referrer.contains("gclid") || referrer.contains("adwords")) {
            return 1;
        }
        return referrer.contains("utm_source") ? 2 : 0;
    }

    /** Whether a referrer names a campaign, not just the organic Play Store install. */
    public static boolean isValidReferrer(String referrer) {
        return referrer != null && !referrer.trim().isEmpty() && !referrer.contains("utm_medium=organic");
    }
}
