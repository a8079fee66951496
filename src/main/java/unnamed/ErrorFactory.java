package unnamed;

/**
 * Small builders of texts (messages, toString parts with hidden labels) and of hash codes, which
 * R8 gathered in one class.
 */
public final class ErrorFactory {

    private ErrorFactory() {
    }

    /** Appends a (hidden) label and a number. */
    public static void appendDouble(String encoded, String key, StringBuilder builder, double value) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(value);
    }

    public static void appendField(String encoded, String key, StringBuilder builder, double value) {
        appendDouble(encoded, key, builder, value);
    }

    /** One step of a hash code: (hash + hash of the value) times the multiplier. */
    public static int combineDouble(double value, int hash, int multiplier) {
        return (hash + Double.hashCode(value)) * multiplier;
    }

    public static int hashDouble(double value, int hash, int multiplier) {
        return combineDouble(value, hash, multiplier);
    }

    public static int combineHash(double value, int hash, int multiplier) {
        return combineDouble(value, hash, multiplier);
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** The two values with the separator between them. */
    public static String concat(Object first, String separator, Object second) {
        return first + separator + second;
    }

    /** A message followed by the value it is about. */
    public static String concat(Object value, String message) {
        return message + value;
    }

    public static String formatIndex(Object value, String message) {
        return message + value;
    }

    public static String formatMessage(Object value, String message) {
        return message + value;
    }

    public static String withNumber(Object value, String message) {
        return message + value;
    }

    public static String withValue(Object value, String message) {
        return message + value;
    }

    /** Appends the value and a closing character; returns the text. */
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static String finish(StringBuilder builder, Object value, char close) {
        return appendAndClose(builder, value, close);
    }

    public static String appendFloatAndChar(StringBuilder builder, float value, char close) {
        return appendAndClose(builder, value, close);
    }

    public static String appendPair(StringBuilder builder, Object value, char close) {
        return appendAndClose(builder, value, close);
    }

    /** Appends the prefix, the value and the suffix; returns the text. */
    public static String format(String prefix, Object value, StringBuilder builder, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String joinParts(String prefix, Object value, StringBuilder builder, String suffix) {
        return format(prefix, value, builder, suffix);
    }

    public static String joinInto(Object first, String separator, StringBuilder builder, Object second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    /** The exception to throw where the code must not be reached. */
    public static RuntimeException create(int code, String message) {
        return new IllegalStateException(message);
    }

    public static RuntimeException createException(int code, String message) {
        return create(code, message);
    }
}
