/*
 * Picks the shared char-array pool once, when the class loads. If the system property parses as
 * true, pooling is turned off with NoPool; otherwise a BoundedPool(4096, 1) is used. Changing the
 * property later has no effect.
 */
package unnamed;

public abstract class CharArrayPoolHolder {
    public static final Pipe charArrayPool;

    static {
        Boolean it = null;
        String v = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
        if (v != null) {
            it = Boolean.parseBoolean(v);
        }
        charArrayPool = it != null && it ? new NoPool() : new BoundedPool(4096, 1);
    }
}
