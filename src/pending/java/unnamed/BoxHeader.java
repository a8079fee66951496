/*
 * Holds a size and an offset parsed from the first eight bytes of an input. Three static parsers
 * do the same job for different reader and buffer types. Each one copies eight bytes into the
 * buffer's backing array, rewinds to 0, reads an int, and then reads a value into a long. Two
 * constructors take the same fields in opposite orders.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzeu;

public final class BoxHeader {
    public final int size;
    public final long offset;

    public BoxHeader(int size, long offset) {
        this.size = size;
        this.offset = offset;
    }

    public static BoxHeader parseFromDataSource(ByteStreamInput input, BitBuffer buffer) {
        input.copyBytes(0, 8, buffer.data);
        // Rewinding is needed so the reads start at the bytes just copied, not wherever an earlier
        // read left the position.
        buffer.setPosition(0);
        int size = buffer.readInt();
        long offset = buffer.readUnsignedInt();
        return new BoxHeader(size, offset);
    }

    public static BoxHeader parseFromBuffer(StreamInput input, ByteCursor buffer) {
        input.copyBytes(0, 8, buffer.data);
        buffer.setPosition(0);
        int size = buffer.readInt();
        long offset = buffer.readUnsignedInt();
        return new BoxHeader(size, offset);
    }

    /**
     * Follows the same call order as the two parsers above, but uses the ads library's reader and
     * buffer types.
     */
    public static BoxHeader parseFromReader(zzagi reader, zzeu buffer) {
        reader.u(0, 8, buffer.a);
        buffer.E(0);
        int size = buffer.b();
        long offset = buffer.a();
        return new BoxHeader(size, offset);
    }

    /**
     * Java overload resolution tells the constructors apart only by argument types. new
     * BoxHeader(8, 100L) uses the first constructor, and new BoxHeader(100L, 8) uses this one;
     * both give size 8 and offset 100.
     */
    public BoxHeader(long offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
