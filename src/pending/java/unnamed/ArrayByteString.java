/*
 * A byte string backed by a single byte array that it treats as starting at getOffset(). It
 * provides byte access, a rolling hash over a prefix, byte-by-byte equality, charset decoding,
 * writing to an output, and a UTF-8 check. Equality first runs cheap checks and only then compares
 * the bytes.
 */
package unnamed;

import com.google.android.gms.internal.drive.zzjc;
import com.google.android.gms.internal.drive.zzjr;
import com.google.android.gms.internal.drive.zzkm;

import java.nio.charset.Charset;

public class ArrayByteString extends zzjc {
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        this.a = 0;
        // A null array throws NullPointerException here, before it is stored.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override // com.google.android.gms.internal.drive.zzjc
    public byte k(int i) {
        return this.bytes[i];
    }

    @Override // com.google.android.gms.internal.drive.zzjc
    public byte m(int i) {
        return this.bytes[i];
    }

    @Override // com.google.android.gms.internal.drive.zzjc
    public int size() {
        return this.bytes.length;
    }

    @Override // com.google.android.gms.internal.drive.zzjc
    public final int d(int hash, int length) {
        int offset = getOffset();
        Charset charset = zzkm.a;
        for (int index = offset; index < offset + length; index++) {
            hash = hash * 31 + this.bytes[index];
        }
        return hash;
    }

    @Override // com.google.android.gms.internal.drive.zzjc
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A different size rules out equality before any byte is read.
        if (!(obj instanceof zzjc) || size() != ((zzjc) obj).size()) {
            return false;
        }
        // Two empty strings are equal whatever their backing arrays.
        if (size() == 0) {
            return true;
        }
        if (!(obj instanceof ArrayByteString)) {
            // Other subclasses decide equality through their own equals.
            return obj.equals(this);
        }
        ArrayByteString arrayByteString = (ArrayByteString) obj;
        int hash = this.a;
        int otherHash = arrayByteString.a;
        // When both a values are nonzero and differ, the result is false without comparing bytes.
        if (hash != 0 && otherHash != 0 && hash != otherHash) {
            return false;
        }
        int size = size();
        if (size > arrayByteString.size()) {
            ByteStringChecks.reportLengthMismatch(40, size, size());
            return false;
        }
        if (size > arrayByteString.size()) {
            int size3 = arrayByteString.size();
            StringBuilder sb2 = new StringBuilder(59);
            sb2.append("Ran off end of other: 0, ");
            sb2.append(size);
            sb2.append(", ");
            sb2.append(size3);
            throw new IllegalArgumentException(sb2.toString());
        }
        byte[] thisBytes = this.bytes;
        byte[] otherBytes = arrayByteString.bytes;
        int offset3 = getOffset();
        int offset2 = getOffset();
        int offset = arrayByteString.getOffset();
        // Walks both arrays from their own offsets for size bytes and returns false at the first
        // differing byte.
        while (offset2 < offset3 + size) {
            if (thisBytes[offset2] != otherBytes[offset]) {
                return false;
            }
            offset2++;
            offset++;
        }
        return true;
    }

    /**
     * Every range in this class starts here, and it returns 0, so the whole array is used.
     */
    public int getOffset() {
        return 0;
    }

    @Override // com.google.android.gms.internal.drive.zzjc
    public final String f(Charset charset) {
        // Decodes size() bytes with the given charset; the String constructor replaces malformed
        // input instead of throwing.
        return new String(this.bytes, getOffset(), size(), charset);
    }

    @Override // com.google.android.gms.internal.drive.zzjc
    public final void h(com.google.android.gms.internal.drive.d output) throws zzjr.zzb {
        output.n(this.bytes, getOffset(), size());
    }

    @Override // com.google.android.gms.internal.drive.zzjc
    public final boolean i() {
        int offset = getOffset();
        // True only when Utf8Checker reports 0 for the range from offset to offset + size().
        return Utf8Checker.processor.partialIsValidUtf8(offset, size() + offset, this.bytes) == 0;
    }
}
