/*
 * Wraps a packed long unit code with value equality and a readable name from toString.
 */
package unnamed;

public final class TextUnitType {
    public final long value;

    public TextUnitType(long value) {
        this.value = value;
    }

    public static final boolean areEqual(long a, long b) {
        return a == b;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TextUnitType) {
            return this.value == ((TextUnitType) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        long v = this.value;
        String s;
        // The unit type is held in the upper 32 bits: 0 unspecified, 1 sp, 2 em.
        if (areEqual(v, 0L)) {
            s = "Unspecified";
        } else if (areEqual(v, 4294967296L)) {
            s = "Sp";
        } else if (areEqual(v, 8589934592L)) {
            s = "Em";
        } else {
            s = "Invalid";
        }
        return s;
    }
}
