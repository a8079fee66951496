/*
 * An AutoCloseable source that fills a Buffer2 on each read call, taking a requested byte count
 * and returning a long.
 */
package unnamed;

public interface StreamSource extends AutoCloseable {
    long read(Buffer2 buffer, long byteCount);
}
