/*
 * Stores a 128-bit UUID as two longs. It provides value equality, a hash over both halves,
 * unsigned ordering by the high half and then the low half, and the standard 36-character
 * hyphenated text form.
 */
package unnamed;

import java.io.Serializable;

public final class UuidValue implements Comparable, Serializable {
    public final long mostSigBits;
    public final long leastSigBits;

    public static final UuidValue NIL = new UuidValue(0, 0);

    public UuidValue(long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    @Override
    public final int compareTo(Object other) {
        UuidValue that = (UuidValue) other;
        // XOR with Long.MIN_VALUE flips the sign bit so that a signed compare gives unsigned
        // order: 1 maps to MIN_VALUE+1 and 0x8000000000000000 maps to 0, so 1 sorts first.
        int mostCompare = Long.compare(this.mostSigBits ^ Long.MIN_VALUE, that.mostSigBits ^ Long.MIN_VALUE);
        if (mostCompare != 0) {
            return mostCompare;
        }
        return Long.compare(this.leastSigBits ^ Long.MIN_VALUE, that.leastSigBits ^ Long.MIN_VALUE);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UuidValue)) {
            return false;
        }
        UuidValue that = (UuidValue) other;
        return this.mostSigBits == that.mostSigBits && this.leastSigBits == that.leastSigBits;
    }

    @Override
    public final int hashCode() {
        // Folding the halves with XOR means that swapping the two halves gives the same hash.
        long xor = this.mostSigBits ^ this.leastSigBits;
        return Long.hashCode(xor);
    }

    @Override
    public final String toString() {
        // 36 characters are 32 hex digits plus four hyphens, at indexes 8, 13, 18 and 23.
        byte[] buf = new byte[36];

        // Part 1: most significant 32 bits
        StringResolver.formatFieldToBytes(this.mostSigBits, buf, 0, 0, 4);
        buf[8] = '-';

        // Part 2: next 16 bits
        StringResolver.formatFieldToBytes(this.mostSigBits, buf, 9, 4, 6);
        buf[13] = '-';

        // Part 3: next 16 bits
        StringResolver.formatFieldToBytes(this.mostSigBits, buf, 14, 6, 8);
        buf[18] = '-';

        // Part 4: next 16 bits
        StringResolver.formatFieldToBytes(this.leastSigBits, buf, 19, 0, 2);
        buf[23] = '-';

        // Part 5: least significant 48 bits
        StringResolver.formatFieldToBytes(this.leastSigBits, buf, 24, 2, 8);

        return NumberParser.toAscii(buf);
    }

}
