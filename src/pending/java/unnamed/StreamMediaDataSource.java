/*
 * Lets a MediaDataSource consumer read a SeekableDataStream by offset. It remembers where the
 * stream currently is, so sequential reads need no seek. A position of -1 means the location is
 * unknown and forces a seek on the next read. getSize returns -1, the MediaDataSource value for an
 * unknown size.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource extends MediaDataSource {
    public long position;
    public final SeekableDataStream source;

    public StreamMediaDataSource(SeekableDataStream source) {
        this.source = source;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        SeekableDataStream source = this.source;
        InputStream inputStream = source.stream;
        if (i2 == 0) {
            return 0;
        }
        try {
            if (j < 0) {
                return -1;
            }
            long j3 = this.position;
            if (j3 != j) {
                // Example: with position 100 and 50 bytes available, a request at offset 150
                // returns -1 without seeking, while one at 120 seeks. An unknown position of -1
                // always seeks.
                if (j3 >= 0 && j >= inputStream.available() + j3) {
                    return -1;
                }
                source.seekTo(j);
                this.position = j;
            }
            // Reads are capped at the bytes available right now, so fewer bytes than requested may
            // come back.
            int i3 = i2 <= inputStream.available() ? i2 : inputStream.available();
            int read = source.read(bArr, i, i3);
            if (read >= 0) {
                this.position += read;
                return read;
            }
        } catch (IOException e) {
            // Falls through to mark the position as unknown.
        }
        this.position = -1L;
        return -1;
    }
}
