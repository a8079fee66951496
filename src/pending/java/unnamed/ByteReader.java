/*
 * Reads big-endian unsigned integers of up to eight bytes from three kinds of input through one
 * shared eight-byte scratch buffer. The constructor's kind only chooses the argument of the
 * BitBuffer stored in helper. Every read overwrites the same buffer, so an instance serves one
 * read at a time.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagi;

import java.util.ArrayDeque;

public final class ByteReader {
    public final byte[] buffer;
    public final ArrayDeque pending;
    public final Object helper;
    public int offset;
    public long value;
    public int length;
    public Object owner;

    /**
     * Kinds other than 1 and 2 fall to BitBuffer(0, false). Every branch allocates the same
     * eight-byte buffer and an empty deque.
     */
    public ByteReader(int kind) {
        switch (kind) {
            case 1:
                this.buffer = new byte[8];
                this.pending = new ArrayDeque<>();
                this.helper = new BitBuffer(1, false);
                break;
            case 2:
                this.buffer = new byte[8];
                this.pending = new ArrayDeque<>();
                this.helper = new BitBuffer(2, false);
                break;
            default:
                this.buffer = new byte[8];
                this.pending = new ArrayDeque<>();
                this.helper = new BitBuffer(0, false);
                break;
        }
    }

    public long readLongFromByteStream(ByteStreamInput input, int size) {
        byte[] buf = this.buffer;
        input.readFully(buf, 0, size);
        long v = 0L;
        for (int i = 0; i < size; i++) {
            // Each byte is masked to 0..255 and shifted in most significant first, so bytes 01 02
            // give 0x0102 = 258. size must be 0 to 8: zero returns 0, and 8 can give a negative
            // long.
            v = (v << 8) | (buf[i] & 0xFF);
        }
        return v;
    }

    public long readLongFromStream(StreamInput input, int size) {
        byte[] buf = this.buffer;
        input.readFully(buf, 0, size);
        long v = 0L;
        for (int i = 0; i < size; i++) {
            v = (v << 8) | (buf[i] & 0xFF);
        }
        return v;
    }

    public long readLongFromAdsInput(zzagi input, int size) {
        byte[] buf = this.buffer;
        input.s(buf, 0, size);
        long v = 0L;
        for (int i = 0; i < size; i++) {
            // Same big-endian decoding as the two methods above, applied after input.s has been
            // called on the buffer.
            v = (v << 8) | (buf[i] & 0xFF);
        }
        return v;
    }
}
