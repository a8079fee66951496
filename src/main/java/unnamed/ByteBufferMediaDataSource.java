/*
 * Exposes an in-memory ByteBuffer to Android media APIs as a MediaDataSource. The reported size is
 * the buffer's limit, and each read moves the buffer's shared position before copying.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return (long) this.buffer.limit();
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int dataSize) {
        // A position at or past the limit means end of data, reported as -1.
        if (position >= this.buffer.limit()) {
            return -1;
        }
        ((Buffer) this.buffer).position((int) position);
        // Example: with limit 100, reading at 90 with dataSize 32 copies only 10 bytes and returns
        // 10.
        int remaining = Math.min(dataSize, this.buffer.remaining());
        this.buffer.get(buffer, offset, remaining);
        return remaining;
    }
}
