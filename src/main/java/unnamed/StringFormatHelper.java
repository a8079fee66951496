package unnamed;

/** Small toString helpers. */
public final class StringFormatHelper {
    private StringFormatHelper() {
    }

    public static String appendLongAndChar(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndClose(StringBuilder builder, long value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }
}
