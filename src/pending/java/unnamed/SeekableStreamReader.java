/*
 * Interface for stream readers that seek to a long position, expose a SeekIndex, and read from a
 * ByteStreamInput.
 */
package unnamed;

import java.io.EOFException;

public interface SeekableStreamReader {
    void seek(long position);
    SeekIndex getSeekMap();
    long readFromInput(ByteStreamInput input) throws EOFException, StreamParseException;
}
