/*
 * A plain holder for an insertion-ordered set and map, plus the charset read from
 * CharsetDefaults.DEFAULT when each instance is created.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class EncodingCache {
    public final LinkedHashSet uniqueValues = new LinkedHashSet();
    public final LinkedHashMap entries = new LinkedHashMap();
    public final Charset charset = CharsetDefaults.DEFAULT;
}
