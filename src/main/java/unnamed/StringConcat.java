package unnamed;

/** String building helpers; (encoded, key) pairs go through {@link StringResolver}. */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static String finish(String encoded, String key, StringBuilder builder) {
        builder.append(StringResolver.resolve(encoded, key));
        return builder.toString();
    }

    public static String finishWith(String encoded, String key, StringBuilder builder, String suffix) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndGet(String encoded, String key, StringBuilder builder) {
        return finish(encoded, key, builder);
    }

    public static void appendIntWith(int number, String encoded, String key, StringBuilder builder) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(number);
    }

    public static StringBuilder concatAll(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String join3(String a, String b, String c) {
        return a + b + c;
    }
}
