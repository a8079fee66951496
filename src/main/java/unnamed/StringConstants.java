/*
 * Fills two static strings when the class is first initialized, running its two static blocks in
 * source order. The first block decodes three strings and keeps only the third as label. The
 * second makes nine resolve calls and keeps only the last result as value.
 */
package unnamed;

public abstract class StringConstants
{
    public static String pendingLabel;
    public static final String label;

    static {
        String key = StringDecoder.decode("", "");
        String tag = StringDecoder.decode("", "");
        String msg = StringDecoder.decode("", "");
        label = msg;
    }

    public static final String value;

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        value = StringResolver.resolve("", "");
    }
}
