package unnamed;

/** Texts built around hidden strings and values. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static void appendAll(StringBuilder builder, String value, String encoded, String key) {
        builder.append(value);
        builder.append(StringResolver.resolve(encoded, key));
    }

    public static void appendIntWith(int number, String encoded, String key, StringBuilder builder) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(number);
    }

    public static void appendLongWith(long number, String encoded, String key, StringBuilder builder) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(number);
    }

    public static String joinIntWith(int number, String encoded, String key, StringBuilder builder) {
        appendIntWith(number, encoded, key, builder);
        return builder.toString();
    }

    public static String appendAndFinish(Object value, String end, StringBuilder builder) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
