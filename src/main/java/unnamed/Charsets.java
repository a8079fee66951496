package unnamed;

import java.nio.charset.Charset;

/** The charsets the signature checks encode with (UTF-8, as CharsetDefaults). */
public final class Charsets {
    public static final Charset UTF_8 = CharsetDefaults.DEFAULT;
    public static final Charset DEFAULT = CharsetDefaults.DEFAULT;

    private Charsets() {
    }
}
