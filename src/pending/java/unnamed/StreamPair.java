/*
 * Closeable base type exposing a primary and a secondary stream through two abstract getters.
 * Subclasses supply both streams and the close behavior.
 */
package unnamed;

import java.io.Closeable;

public abstract class StreamPair
implements Closeable {
    public abstract ProfileUtils getPrimary();

    public abstract SecondaryStream getSecondary();
}
