/*
 * A value type for the float range 0.0..0.0. Every instance is equal to every other, and the hash
 * and string are fixed. contains is static and ignores the range bounds.
 */
package unnamed;

public final class ZeroFloatRange {

    public static boolean contains(Comparable comparable, Comparable comparable2) {
        // Casts both arguments to Number; other types throw ClassCastException. Returns true when
        // the first value is less than or equal to the second, and false if either is NaN.
        return ((Number) comparable).floatValue() <= ((Number) comparable2).floatValue();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ZeroFloatRange;
    }

    @Override
    public final int hashCode() {
        return (Float.hashCode(0.0f) * 31) + Float.hashCode(0.0f);
    }

    @Override
    public final String toString() {
        return "0.0..0.0";
    }
}
