package unnamed;

/**
 * String builders around hidden texts (the compiled form of string templates): each appends the
 * resolved text of (encoded, key), then the value. Same behaviour as CommonUtils3's builders.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static StringBuilder newBuilderFrom(String start) {
        return new StringBuilder(start);
    }

    public static void appendDecoded(String encoded, String key, StringBuilder builder, Object value) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(value);
    }

    public static void appendConcat(String encoded, String key, StringBuilder builder, Object value) {
        appendDecoded(encoded, key, builder, value);
    }

    public static String appendDecodedToString(String encoded, String key, StringBuilder builder, Object value) {
        appendDecoded(encoded, key, builder, value);
        return builder.toString();
    }

    public static void appendValue(Object value, String encoded, String key, StringBuilder builder) {
        appendDecoded(encoded, key, builder, value);
    }

    public static void appendIntWith(int value, String encoded, String key, StringBuilder builder) {
        appendDecoded(encoded, key, builder, value);
    }

    /** Appends the closing text and returns the whole. */
    public static String finishString(String encoded, String key, StringBuilder builder) {
        builder.append(StringResolver.resolve(encoded, key));
        return builder.toString();
    }

    public static String appendAndGet(String encoded, String key, StringBuilder builder) {
        return finishString(encoded, key, builder);
    }

    public static String build(String encoded, String key, StringBuilder builder) {
        return finishString(encoded, key, builder);
    }

    public static String k(String encoded, String key, StringBuilder builder) {
        return finishString(encoded, key, builder);
    }

    public static void checkAll(int first, int second, int third, int fourth, int fifth) {
        Util2.validate(first);
        Util2.validate(second);
        Util2.validate(third);
        Util2.validate(fourth);
        Util2.validate(fifth);
    }
}
