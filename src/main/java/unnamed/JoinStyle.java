/*
 * Wraps an int as a join style with value-based equality and hashing. toString maps 0, 1 and 2 to
 * Miter, Round and Bevel.
 */
package unnamed;

public final class JoinStyle {

    public final int value;

    public JoinStyle(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof JoinStyle)) {
            return false;
        }
        if (this.value != ((JoinStyle) obj).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int value = this.value;
        if (value == 0) {
            return "Miter";
        }
        if (value == 1) {
            return "Round";
        }
        if (value == 2) {
            return "Bevel";
        }
        // The constructor accepts any int, so JoinStyle(7) prints Unknown yet still equals another
        // JoinStyle(7).
        return "Unknown";
    }
}
