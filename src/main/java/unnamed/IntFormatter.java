package unnamed;

/** A number as text after a (hidden) prefix, built in the given builder. */
public final class IntFormatter {

    private IntFormatter() {
    }

    public static String format(int value, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(value).toString();
    }
}
