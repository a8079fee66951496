/*
 * An InputStream that serves bytes either from a ByteBuffer (mode 0) or from a wrapped InputStream
 * (mode 1), as picked by the constructor, and every override switches on that mode. In buffer
 * mode, reads, skips and available all work on the buffer's position and remaining count, and mark
 * and reset save and restore the position through finder. In stream mode, calls go to the wrapped
 * stream, and finder is the figure that available reports until the stream signals its end.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    /**
     * 0 selects the ByteBuffer branch and 1 the InputStream branch; source is cast to match, so
     * the two must agree.
     */
    public final int mode;
    public final Object source;
    /**
     * In buffer mode this is the marked position, or -1 when no mark is set; in stream mode it is
     * what available returns, set to 0 once a read hits end of stream.
     */
    public int finder;

    /**
     * Stream mode: available reports 1073741824 until a read on the wrapped stream returns -1.
     */
    public ByteBufferInputStream(InputStream inputStream) {
        this.mode = 1;
        this.source = inputStream;
        this.finder = 1073741824;
    }

    /**
     * Buffer mode starts with no mark, so reset throws until mark has been called once.
     */
    public ByteBufferInputStream(ByteBuffer byteBuffer) {
        this.mode = 0;
        this.finder = -1;
        this.source = byteBuffer;
    }

    @Override // java.io.InputStream
    public final int available() {
        Object obj = this.source;
        switch (this.mode) {
            case 0:
                // Example: limit 10 and position 4 give 6.
                return ((ByteBuffer) obj).remaining();
            default:
                // The wrapped stream's own available is never asked.
                return this.finder;
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        Object obj = this.source;
        switch (this.mode) {
            // Only stream mode closes what it wraps; buffer mode uses InputStream.close, which
            // does nothing, so the buffer stays usable.
            case 1:
                ((InputStream) obj).close();
                return;
            default:
                super.close();
                return;
        }
    }

    @Override // java.io.InputStream
    public void mark(int readAheadLimit) {
        Object obj = this.source;
        switch (this.mode) {
            case 0:
                // readAheadLimit is ignored here because the buffer keeps every byte; the lock
                // pairs with the one in reset.
                synchronized (this) {
                    this.finder = ((ByteBuffer) obj).position();
                }
                return;
            default:
                super.mark(readAheadLimit);
                return;
        }
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        switch (this.mode) {
            case 0:
                // Stream mode gives InputStream's default, which is false.
                return true;
            default:
                return super.markSupported();
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] b, int off, int len) throws IOException {
        // Starting at -1 makes an empty buffer report end of stream.
        int count = -1;
        int state;
        Object obj = this.source;
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                if (byteBuffer.hasRemaining()) {
                    // Example: len 8 with 3 bytes left copies 3 and returns 3; len 0 with bytes
                    // left returns 0.
                    count = Math.min(len, byteBuffer.remaining());
                    byteBuffer.get(b, off, count);
                }
                return count;
            default:
                int read = ((InputStream) obj).read(b, off, len);
                // After end of stream available drops to 0; a successful read leaves finder
                // unchanged.
                if (read == -1) {
                    state = 0;
                } else {
                    state = this.finder;
                }
                this.finder = state;
                return read;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] b) throws IOException {
        Object obj = this.source;
        switch (this.mode) {
            // Stream mode calls the wrapped read(byte[]) directly and zeroes finder at end of
            // stream; buffer mode goes through InputStream.read(b), which calls read(b, 0,
            // b.length) above.
            case 1:
                int read = ((InputStream) obj).read(b);
                if (read != -1) {
                    return read;
                }
                this.finder = 0;
                return read;
            default:
                return super.read(b);
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        int result;
        int state;
        Object obj = this.source;
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                if (byteBuffer.hasRemaining()) {
                    // Masking with 255 turns a signed byte into 0..255, so a byte 0xFF comes back
                    // as 255 and -1 only ever means end of stream.
                    result = byteBuffer.get() & 255;
                } else {
                    result = -1;
                }
                return result;
            default:
                int read = ((InputStream) obj).read();
                if (read == -1) {
                    state = 0;
                } else {
                    state = this.finder;
                }
                this.finder = state;
                return read;
        }
    }

    @Override // java.io.InputStream
    public void reset() throws IOException {
        Object obj = this.source;
        switch (this.mode) {
            case 0:
                synchronized (this) {
                    int markPosition = this.finder;
                    // The mark is not cleared, so repeated resets all return to the same position.
                    if (markPosition != -1) {
                        ((Buffer) (ByteBuffer) obj).position(markPosition);
                    } else {
                        throw new IOException("Cannot reset to unset mark position");
                    }
                }
                return;
            default:
                // In stream mode InputStream.reset throws an IOException, matching markSupported
                // false.
                super.reset();
                return;
        }
    }

    @Override // java.io.InputStream
    public final long skip(long n) throws IOException {
        Object obj = this.source;
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                if (!byteBuffer.hasRemaining()) {
                    // An empty buffer returns -1 rather than 0.
                    return -1;
                }
                // Example: n 100 with 40 bytes left moves the position by 40 and returns 40.
                long min = Math.min(n, byteBuffer.remaining());
                ((Buffer) byteBuffer).position((int) (byteBuffer.position() + min));
                return min;
            default:
                // Delegates without touching finder, so available is unchanged by a skip.
                return ((InputStream) obj).skip(n);
        }
    }
}
