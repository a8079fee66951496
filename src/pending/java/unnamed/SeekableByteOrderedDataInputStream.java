/*
 * Byte-ordered input stream that seeks to any absolute offset. It marks the underlying stream at
 * its start, and for a backward seek it resets to that mark and skips forward. Both constructors
 * set the mark, so every seekTo can rely on reset.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends ByteOrderedDataInputStream {
    public SeekableByteOrderedDataInputStream(InputStream inputStream) {
        super(inputStream);
        // Marking with Integer.MAX_VALUE keeps the whole stream rewindable to its start.
        if (inputStream.markSupported()) {
            this.stream.mark(2147483647);
            return;
        }
        SwitchDispatcher.throwIllegalArgument("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        throw null;
    }

    public final void seekTo(long x) throws IOException {
        // A backward seek rewinds to the start, so x stays absolute. A forward seek skips only the
        // difference, so going from position 10 to 25 skips 15.
        if (((long) this.position) > x) {
            this.position = 0;
            this.stream.reset();
        } else {
            x -= (long) this.position;
        }
        skip((int) x);
    }

    public SeekableByteOrderedDataInputStream(byte[] bytes) {
        super(bytes);
        this.stream.mark(2147483647);
    }
}
