/*
 * Readable source: open with a StreamInput, seek, and report its URI.
 */
package unnamed;

public interface DataSource3 {
    long open(StreamInput dataSpec) throws SourceReadException;
    void seek(long position);
    SourceUri getUri();
}
