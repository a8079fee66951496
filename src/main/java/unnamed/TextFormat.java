package unnamed;

import android.util.Log;

/** Text building: hidden-string joins, index messages and warnings. */
public final class TextFormat {

    private TextFormat() {
    }

    /** Joins the two parts of a hidden name and a value. */
    public static String join(String first, String second, String value) {
        return first + second + value;
    }

    /** A stored value for logging: never null, no surrounding blanks. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    public static void appendAll(String first, String second, StringBuilder builder, Object value) {
        builder.append(first).append(second).append(value);
    }

    public static String formatPair(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static void warnWithValue(int value, String message, String tag) {
        Log.w(tag, message + value);
    }
}
