/*
 * Decoder contract: handles says whether a source is accepted, and decode builds a sized Resource
 * from it.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder2 {
    Resource decode(Object obj, int i, int i2, Options options) throws IOException;

    boolean handles(Object obj, Options options) throws IOException;
}
