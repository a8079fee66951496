package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The default text encoding of the library code (UTF-8), under the names its callers read. */
public final class CharsetDefaults {

    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    public static final Charset charset = DEFAULT;

    private CharsetDefaults() {
    }
}
