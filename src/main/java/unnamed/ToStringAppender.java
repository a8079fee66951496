package unnamed;

/** Appends a hidden label and a value to a toString builder. */
public final class ToStringAppender {
    private ToStringAppender() {
    }

    public static void appendBoolean(String encoded, String key, StringBuilder builder, boolean value) {
        builder.append(StringResolver.resolve(encoded, key)).append(value);
    }
}
