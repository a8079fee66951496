package unnamed;

/** Appends a hidden closing text to a toString builder and returns its text. */
public final class ToStringEnd {
    private ToStringEnd() {
    }

    public static String finish(String encoded, String key, StringBuilder builder) {
        return builder.append(StringResolver.resolve(encoded, key)).toString();
    }
}
