/*
 * Immutable value object holding two 32-bit ints packed into one long, with the first in the high
 * half. Equality and hash code use the packed long alone, and toString prints it as "(first,
 * second)".
 */
package unnamed;

public final class Position {

    public static final int STABILITY;

    public static final long ZERO;

    public final long packedValue;

    static {
        STABILITY = 0;
        ZERO = 0L; // (0, 0) packed
    }

    public Position(long packedValue) {
        this.packedValue = packedValue;
    }

    // High 32 bits hold the first value, low 32 bits the second.
    public static String format(long packedValue) {
        // The high half is taken with an arithmetic shift, so it keeps its sign. The low half is
        // masked and cast, so 0xFFFFFFFF there prints as -1. Example: (3L << 32) | 7 formats as
        // "(3, 7)".
        return CommonUtils3.appendAndBuild(new StringBuilder("(").append((int) (packedValue >> 32)).append(", "), (int) (packedValue & 0xffffffffL), ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Position) {
            long otherValue = ((Position) obj).packedValue;
            if (this.packedValue == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return format(this.packedValue);
    }
}
