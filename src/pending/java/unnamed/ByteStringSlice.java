/*
 * ByteString view over a window of a shared byte array, starting at offset and spanning length
 * bytes, without copying. The window is validated once in the constructor. byteAt checks each
 * index, while internalByteAt and copyTo index the array directly.
 */
package unnamed;

public final class ByteStringSlice extends ByteString {
    public final int offset;
    public final int length;

    public ByteStringSlice(byte[] bytes, int offset, int length) {
        super(bytes);
        // The window end is passed to checkRange as offset + length, against the full array size.
        ByteString.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        int length = this.length;
        // One test covers both bounds. With length 4, index 4 gives 4-5 = -1, and index -1 sets
        // the sign bit through the OR. Any index from 0 to 3 leaves both values non-negative. The
        // inner test then chooses which message to report.
        if (((length - (index + 1)) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(ErrorFactory.formatIndex(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(BooleanAppender.formatRange(index, length, "Index > length: ", ", "));
        }
        return this.bytes[this.offset + index];
    }

    @Override
    public final void copyTo(int count, byte[] target) {
        // Copies count bytes from the slice start into target at position 0. count is not compared
        // with length here.
        System.arraycopy(this.bytes, this.offset, target, 0, count);
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final byte internalByteAt(int index) {
        // There is no bounds check, so callers must keep index between 0 and length-1.
        return this.bytes[this.offset + index];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
