/*
 * View of a window of a byte array held by BytesString, starting at bytesOffset and spanning
 * bytesLength bytes. The constructor hands start, end and array length to zzcz.m before storing
 * offset and length. byteAt checks the index against the window length before reading, while
 * internalByteAt does not. Both read index i from bytes[offset + i].
 */
package unnamed;

import com.google.android.gms.internal.fido.zzcz;

public final class SubByteString extends BytesString {
    public final int bytesOffset;
    public final int bytesLength;

    public SubByteString(byte[] bArr, int i, int i2) {
        super(bArr);
        zzcz.m(i, i + i2, bArr.length);
        this.bytesOffset = i;
        this.bytesLength = i2;
    }

    @Override
    public final byte byteAt(int i) {
        int i2 = this.bytesLength;
        // Negative when the index is below zero or not below the length
        if (((i2 - (i + 1)) | i) < 0) {
            // For example, with length 4, i=4 gives (4-5)|4 = -1 and the "Index > length" message,
            // while i=-1 also gives a negative result and the "Index < 0" message.
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(IndexMessage.format(i, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(BooleanAppender.format(i, i2, "Index > length: ", ", "));
        }
        byte[] bArr = this.bytes;
        int i3 = this.bytesOffset;
        return bArr[i3 + i];
    }

    @Override
    public final byte internalByteAt(int i) {
        // Unlike byteAt, the index is not checked against bytesLength, so an index at or past
        // size() reads outside the window.
        byte[] bArr = this.bytes;
        int i2 = this.bytesOffset;
        return bArr[i2 + i];
    }

    @Override
    public final int size() {
        return this.bytesLength;
    }

    @Override
    public final int getOffsetIntoBytes() {
        return this.bytesOffset;
    }
}
