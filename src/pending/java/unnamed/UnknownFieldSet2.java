/*
 * Keeps protobuf unknown fields in two parallel arrays, where entry i pairs a wire tag with its
 * value; only the first count entries are live. addField appends entries while the set is mutable
 * and grows both arrays through ensureCapacity. getSerializedSize and writeTo walk the entries in
 * insertion order and switch on the tag's low three bits, which hold the wire type. A group value
 * is itself an UnknownFieldSet2 and is handled by recursion.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet2 {
    /**
     * Shared empty instance; it is not mutable, so any addField on it fails.
     */
    public static final UnknownFieldSet2 EMPTY = new UnknownFieldSet2(0, new int[0], new Object[0], false);
    public int count;
    /**
     * -1 means the size has not been computed yet; any other value is returned as is.
     */
    public int memoizedSize = -1;
    public boolean mutable;
    /**
     * Each tag is the field number shifted left three bits plus the wire type, so tag 26 is field
     * 3 with wire type 2.
     */
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet2(int i, int[] iArr, Object[] objArr, boolean z) {
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.mutable = z;
    }

    /**
     * Grows to the larger of the requested size and 1.5 times count, but to at least 8: count 10
     * needing 11 gives 15, and count 2 needing 3 gives 8.
     */
    public final void ensureCapacity(int i) {
        int[] iArr = this.tags;
        if (i > iArr.length) {
            int i2 = this.count;
            int i3 = i2 / 2 + i2;
            if (i3 >= i) {
                i = i3;
            }
            if (i < 8) {
                i = 8;
            }
            this.tags = Arrays.copyOf(iArr, i);
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    public final int getSerializedSize() {
        int h;
        int h2;
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            int i4 = this.tags[i3];
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            if (i6 == 0) {
                // Wire type 0 is a varint and is sized by its encoding; type 1 is always 8 bytes.
                long longValue = ((Long) this.values[i3]).longValue();
                h = ProtoWriter.computeTagSize(i5);
                h2 = ProtoWriter.computeVarint64Size(longValue);
            } else if (i6 == 1) {
                ((Long) this.values[i3]).getClass();
                h = ProtoWriter.computeTagSize(i5);
                h2 = 8;
            } else if (i6 == 2) {
                // Length-delimited values are sized whole, tag included, by computeBytesSize, so
                // they skip the shared sum below.
                i2 = ProtoWriter.computeBytesSize(i5, (ByteString) this.values[i3]) + i2;
                continue;
            } else if (i6 != 3) {
                // Any wire type other than 0, 1, 2, 3 or 5 is an error.
                if (i6 != 5) {
                    Logger2.throwUnchecked(Errors2.invalidWireType());
                    return 0;
                }
                ((Integer) this.values[i3]).getClass();
                h = ProtoWriter.computeTagSize(i5);
                h2 = 4;
            } else {
                // A group writes its tag twice, once as the start marker and once as the end
                // marker, around the nested set's own size.
                h = ProtoWriter.computeTagSize(i5) * 2;
                h2 = ((UnknownFieldSet2) this.values[i3]).getSerializedSize();
            }
            i2 = h2 + h + i2;
        }
        this.memoizedSize = i2;
        return i2;
    }

    public final void addField(int i, Object obj) {
        if (this.mutable) {
            // Appends at index count; a set that is not mutable reaches throwUnsupported instead.
            ensureCapacity(this.count + 1);
            int[] iArr = this.tags;
            int i2 = this.count;
            iArr[i2] = i;
            this.values[i2] = obj;
            this.count = i2 + 1;
            return;
        }
        Checks.throwUnsupported();
    }

    public final void writeTo(CallbackAdapter callbackAdapter) throws IOException {
        // An empty set writes nothing.
        if (this.count != 0) {
            callbackAdapter.getClass();
            ProtoWriter protoWriter = (ProtoWriter) callbackAdapter.delegate;
            for (int i = 0; i < this.count; i++) {
                int i2 = this.tags[i];
                Object obj = this.values[i];
                int i3 = i2 >>> 3;
                int i4 = i2 & 7;
                if (i4 == 0) {
                    protoWriter.writeUInt64(i3, (Long) obj);
                } else if (i4 == 1) {
                    protoWriter.writeFixed64(i3, (Long) obj);
                } else if (i4 == 2) {
                    protoWriter.writeBytes(i3, (ByteString) obj);
                } else if (i4 != 3) {
                    if (i4 != 5) {
                        TypedDispatcher.throwRuntimeFromCause(Errors2.invalidWireType());
                        return;
                    }
                    protoWriter.writeFixed32(i3, (Integer) obj);
                } else {
                    // A group is framed by a start tag with wire type 3 and an end tag with wire
                    // type 4, and the nested set is written between them.
                    protoWriter.writeTag(i3, 3);
                    ((UnknownFieldSet2) obj).writeTo(callbackAdapter);
                    protoWriter.writeTag(i3, 4);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet2)) {
            return false;
        }
        UnknownFieldSet2 unknownFieldSet2 = (UnknownFieldSet2) obj;
        // Sets are equal only when the counts, each live tag and each live value match in order;
        // entries past count are ignored.
        int i = this.count;
        if (i == unknownFieldSet2.count) {
            int[] iArr = this.tags;
            int[] iArr2 = unknownFieldSet2.tags;
            int i2 = 0;
            while (true) {
                if (i2 >= i) {
                    Object[] objArr = this.values;
                    Object[] objArr2 = unknownFieldSet2.values;
                    int i3 = this.count;
                    for (int i4 = 0; i4 < i3; i4++) {
                        if (!objArr[i4].equals(objArr2[i4])) {
                            return false;
                        }
                    }
                    return true;
                } else if (iArr[i2] != iArr2[i2]) {
                    return false;
                } else {
                    i2++;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int i = this.count;
        // Combines count, the live tags in order and the live values' hash codes, with 31 as the
        // multiplier; these are the same parts equals compares.
        int i2 = (527 + i) * 31;
        int tagsHash = 17;
        for (int i3 = 0; i3 < i; i3++) {
            tagsHash = (tagsHash * 31) + this.tags[i3];
        }
        int i4 = (i2 + tagsHash) * 31;
        int valuesHash = 17;
        for (int i5 = 0; i5 < this.count; i5++) {
            valuesHash = (valuesHash * 31) + this.values[i5].hashCode();
        }
        return i4 + valuesHash;
    }
}
