/*
 * Serializes protocol buffer data into a ByteArrayOutputStream through a fixed byte buffer. The
 * overridden zzakb methods write tags, varints, fixed-width little-endian numbers, strings, byte
 * blocks and message-set items. Each one first reserves room with requireSpace, or checks position
 * against limit. The helpers writeVarint32, writeVarint64, writeFixed32Little and
 * writeFixed64Little then store bytes at position without bounds checks. Bytes collect in buffer
 * and reach out only through flushBuffer, which the space checks call when room runs short.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaje;
import com.google.android.gms.internal.firebase_auth_api.zzakb;
import com.google.android.gms.internal.firebase_auth_api.zzakd;
import com.google.android.gms.internal.firebase_auth_api.zzaly;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class CodedOutput extends zzakb {
    public final ByteArrayOutputStream out;
    public final byte[] buffer;
    /**
     * Equals buffer.length and is the bound that every space check compares position against.
     */
    public final int limit;
    /**
     * Count of pending bytes in buffer, from 0 to limit; it is the next write index and the length
     * flushBuffer sends to out.
     */
    public int position;

    /**
     * Sizes below 20 are raised to 20, the largest reservation any method here makes, so one flush
     * always leaves enough room; for example 0 becomes 20 and 4096 stays 4096. A negative size
     * goes to SwitchDispatcher.throwIllegalArgument and no buffer is made.
     */
    public CodedOutput(ByteArrayOutputStream byteArrayOutputStream, int bufferSize) {
        out = byteArrayOutputStream;
        if (bufferSize >= 0) {
            bufferSize = Math.max(bufferSize, 20);
            buffer = new byte[bufferSize];
            limit = bufferSize;
        } else {
            SwitchDispatcher.throwIllegalArgument("bufferSize must be >= 0");
            throw null;
        }
    }

    @Override
    public final void a(byte[] bytes, int offset, int length) throws IOException {
        writeRawBytes(offset, length, bytes);
    }

    @Override
    public final void b(byte value) throws IOException {
        // A single byte needs no reservation; flushing only when the buffer is exactly full keeps
        // position below limit before the store.
        if (position == limit) {
            flushBuffer();
        }
        int pos = position;
        buffer[pos] = value;
        position = pos + 1;
    }

    @Override
    public final void c(int value) throws IOException {
        // Four little-endian bytes with no tag in front.
        requireSpace(4);
        writeFixed32Little(value);
    }

    @Override
    public final void d(int fieldNumber, int value) throws IOException {
        // Fixed32 field: a tag with wire type 5, then four little-endian bytes; the 14 reserved
        // bytes cover a tag of up to five bytes plus the data.
        requireSpace(14);
        writeTag(fieldNumber, 5);
        writeFixed32Little(value);
    }

    @Override
    public final void e(int fieldNumber, long value) throws IOException {
        // Fixed64 field: a tag with wire type 1, then eight little-endian bytes, within the 18
        // reserved.
        requireSpace(18);
        writeTag(fieldNumber, 1);
        writeFixed64Little(value);
    }

    @Override
    public final void f(int fieldNumber, zzaje bytes) throws IOException {
        // Length-delimited field (wire type 2): the tag, then a varint of bytes.f(), then bytes.o
        // is handed this stream to emit the contents.
        r(fieldNumber, 2);
        q(bytes.f());
        bytes.o(this);
    }

    @Override
    public final void g(int fieldNumber, zzaly message) throws IOException {
        // Emits a message-set item: start group 1 (wire type 3), the type id as varint field 2,
        // the message as length-delimited field 3, then end group 1 (wire type 4).
        r(1, 3);
        s(2, fieldNumber);
        r(3, 2);
        q(message.zzl());
        message.a(this);
        r(1, 4);
    }

    @Override
    public final void h(int fieldNumber, String str) throws IOException {
        r(fieldNumber, 2);
        // A Java char encodes to at most three UTF-8 bytes, so char count times three bounds the
        // encoded size; "héllo" gives 15.
        int maxLength = str.length() * 3;
        int maxLengthVarintSize = zzakb.w(maxLength);
        int required = maxLengthVarintSize + maxLength;
        int limit = this.limit;
        // If even an empty buffer could not hold the prefix plus the worst case, the string is
        // encoded into a separate array and copied through writeRawBytes, which can send large
        // runs straight to out.
        if (required > limit) {
            byte[] encoded = new byte[maxLength];
            int length = ProfileUtils.encodeUtf8(str, encoded, 0, maxLength);
            q(length);
            writeRawBytes(0, length, encoded);
            return;
        }
        // Otherwise flushing first makes the worst case fit, so the string can be encoded directly
        // into buffer.
        if (required > limit - this.position) {
            flushBuffer();
        }
        int minLengthVarintSize = zzakb.w(str.length());
        int oldPosition = this.position;
        try {
            // When zzakb.w gives the same size for the char count and the worst case, the prefix
            // width is known before encoding. Trace: position 10, width 1, encoding starts at 11
            // and encodeUtf8 returns end 17, so the prefix written at 10 is 17 - 10 - 1 = 6 and
            // position becomes 17.
            if (minLengthVarintSize == maxLengthVarintSize) {
                // Encode after the reserved length prefix, then go back and write the prefix.
                int start = oldPosition + minLengthVarintSize;
                this.position = start;
                int end = ProfileUtils.encodeUtf8(str, this.buffer, start, limit - start);
                this.position = oldPosition;
                writeVarint32((end - oldPosition) - minLengthVarintSize);
                this.position = end;
                return;
            }
            // Otherwise the exact byte count is measured first, so the prefix can be written ahead
            // of the content.
            int length = ProfileUtils.utf8Length(str);
            writeVarint32(length);
            this.position = ProfileUtils.encodeUtf8(str, this.buffer, this.position, length);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new zzakd(e);
        }
    }

    @Override
    public final void i(int fieldNumber, boolean value) throws IOException {
        // Bool field: a tag with wire type 0 and a single byte, 1 or 0.
        requireSpace(11);
        writeTag(fieldNumber, 0);
        byte[] buf = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buf[pos] = value ? (byte) 1 : (byte) 0;
    }

    @Override
    public final void j(long value) throws IOException {
        requireSpace(8);
        writeFixed64Little(value);
    }

    @Override
    public final void k(int value) throws IOException {
        // A negative int goes out as a sign-extended 64-bit varint, always ten bytes (-1 becomes
        // nine 0xFF bytes and then 0x01). A non-negative one uses the shorter 32-bit form.
        if (value >= 0) {
            q(value);
        } else {
            o((long) value);
        }
    }

    @Override
    public final void l(int fieldNumber, int value) throws IOException {
        // The 20 reserved bytes cover a five-byte tag plus a ten-byte negative value.
        requireSpace(20);
        writeTag(fieldNumber, 0);
        if (value >= 0) {
            writeVarint32(value);
        } else {
            writeVarint64((long) value);
        }
    }

    @Override
    public final void m(int fieldNumber, long value) throws IOException {
        // A tag plus a varint of up to ten bytes for the full 64-bit value.
        requireSpace(20);
        writeTag(fieldNumber, 0);
        writeVarint64(value);
    }

    @Override
    public final void n(int fieldNumber, zzaje bytes) throws IOException {
        // Same message-set item layout as g, but field 3 carries raw bytes written through f.
        r(1, 3);
        s(2, fieldNumber);
        f(3, bytes);
        r(1, 4);
    }

    @Override
    public final void o(long value) throws IOException {
        // Reserves the 64-bit varint maximum of ten bytes.
        requireSpace(10);
        writeVarint64(value);
    }

    @Override
    public final void q(int value) throws IOException {
        // Reserves the 32-bit varint maximum of five bytes.
        requireSpace(5);
        writeVarint32(value);
    }

    @Override
    public final void r(int fieldNumber, int wireType) throws IOException {
        // The tag is the field number shifted left three bits, with the wire type in the low bits;
        // field 2 with wire type 2 gives 18.
        q((fieldNumber << 3) | wireType);
    }

    @Override
    public final void s(int fieldNumber, int value) throws IOException {
        // A negative value is written as its unsigned 32-bit varint, five bytes, whereas l
        // sign-extends it to 64 bits.
        requireSpace(20);
        writeTag(fieldNumber, 0);
        writeVarint32(value);
    }

    /**
     * Emits seven bits per byte, lowest first, with the high bit set on every byte but the last;
     * 300 becomes 0xAC 0x02. The unsigned shift makes a negative value end after five bytes. There
     * is no bounds check, so callers reserve room first. zzakb.b only chooses UnsafeMemory.putByte
     * over plain array stores; both paths produce the same bytes.
     */
    public final void writeVarint32(int value) {
        if (zzakb.b) {
            while (true) {
                if ((value & -128) == 0) {
                    byte[] buf = this.buffer;
                    int pos = this.position;
                    this.position = pos + 1;
                    UnsafeMemory.putByte(buf, pos, (byte) value);
                    return;
                } else {
                    byte[] buf = this.buffer;
                    int pos = this.position;
                    this.position = pos + 1;
                    UnsafeMemory.putByte(buf, pos, (byte) ((value & 127) | 128));
                    value >>>= 7;
                }
            }
        } else {
            while (true) {
                if ((value & -128) == 0) {
                    byte[] buf = this.buffer;
                    int pos = this.position;
                    this.position = pos + 1;
                    buf[pos] = (byte) value;
                    return;
                } else {
                    byte[] buf = this.buffer;
                    int pos = this.position;
                    this.position = pos + 1;
                    buf[pos] = (byte) ((value & 127) | 128);
                    value >>>= 7;
                }
            }
        }
    }

    /**
     * Least significant byte first: 0x01020304 is stored as 04 03 02 01. Callers must already have
     * reserved four bytes.
     */
    public final void writeFixed32Little(int value) {
        int pos = this.position;
        byte[] buf = this.buffer;
        buf[pos] = (byte) value;
        buf[pos + 1] = (byte) (value >> 8);
        buf[pos + 2] = (byte) (value >> 16);
        buf[pos + 3] = (byte) (value >> 24);
        this.position = pos + 4;
    }

    public final void writeFixed64Little(long value) {
        int pos = this.position;
        byte[] buf = this.buffer;
        buf[pos] = (byte) ((int) value);
        buf[pos + 1] = (byte) ((int) (value >> 8));
        buf[pos + 2] = (byte) ((int) (value >> 16));
        buf[pos + 3] = (byte) ((int) (value >> 24));
        buf[pos + 4] = (byte) ((int) (value >> 32));
        buf[pos + 5] = (byte) ((int) (value >> 40));
        buf[pos + 6] = (byte) ((int) (value >> 48));
        buf[pos + 7] = (byte) ((int) (value >> 56));
        this.position = pos + 8;
    }

    /**
     * Only flushes; it relies on size never exceeding limit, which the 20-byte minimum buffer
     * ensures for every reservation made in this class.
     */
    public final void requireSpace(int size) throws IOException {
        if (this.limit - this.position < size) {
            flushBuffer();
        }
    }

    /**
     * Same seven-bit grouping as writeVarint32 but over 64 bits, up to ten bytes, again without
     * bounds checks.
     */
    public final void writeVarint64(long value) {
        long mask;
        if (zzakb.b) {
            while (((-128 & value) == 0 ? 1 : null) == null) {
                byte[] buf = this.buffer;
                int pos = this.position;
                this.position = pos + 1;
                UnsafeMemory.putByte(buf, pos, (byte) (((int) value & 127) | 128));
                value >>>= 7;
            }
            byte[] buf = this.buffer;
            int pos = this.position;
            this.position = pos + 1;
            UnsafeMemory.putByte(buf, pos, (byte) ((int) value));
            return;
        }
        while (true) {
            mask = -128;
            if ((value & mask) == 0) {
                break;
            }
            byte[] buf = this.buffer;
            int pos = this.position;
            this.position = pos + 1;
            buf[pos] = (byte) (((int) value & 127) | 128);
            value >>>= 7;
        }
        byte[] buf = this.buffer;
        int pos = this.position;
        this.position = pos + 1;
        buf[pos] = (byte) ((int) value);
    }

    /**
     * Fills the room that is left, flushes, then buffers the remainder if it fits in an empty
     * buffer, or else writes it straight to out. Example: limit 20, position 15 and 30 bytes; 5
     * are copied, 20 are flushed, and the other 25 go directly to out, leaving position at 0.
     */
    public final void writeRawBytes(int offset, int length, byte[] bytes) throws IOException {
        int pos = this.position;
        int limit = this.limit;
        int space = limit - pos;
        byte[] buf = this.buffer;
        if (space >= length) {
            System.arraycopy(bytes, offset, buf, pos, length);
            this.position += length;
            return;
        }
        boolean fits;
        System.arraycopy(bytes, offset, buf, pos, space);
        offset += space;
        length -= space;
        this.position = limit;
        flushBuffer();
        if (length <= limit) {
            fits = true;
        } else {
            fits = false;
        }
        if (fits) {
            System.arraycopy(bytes, offset, buf, 0, length);
            this.position = length;
            return;
        }
        this.out.write(bytes, offset, length);
    }

    public final void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }

    /**
     * Sends the pending bytes to out and empties the buffer; bytes written after the last flush
     * stay here until it is called again.
     */
    public final void flushBuffer() throws IOException {
        int pos = this.position;
        this.out.write(this.buffer, 0, pos);
        this.position = 0;
    }
}
