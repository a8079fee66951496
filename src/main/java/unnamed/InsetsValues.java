/*
 * Immutable value holding four integer insets; equality, hashing and text form all use the same
 * four fields in left, top, right, bottom order, so equal instances always hash alike.
 */
package unnamed;

public final class InsetsValues {

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, and since the class is final no subclass can break
        // symmetry.
        if (!(other instanceof InsetsValues)) return false;

        InsetsValues those = (InsetsValues) other;
        return this.left == those.left
                && this.top == those.top
                && this.right == those.right
                && this.bottom == those.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31; for (1,2,3,4) this gives 1, then 33, then 1026,
        // then 31810.
        int r = left;
        r = 31 * r + top;
        r = 31 * r + right;
        r = 31 * r + bottom;
        return r;
    }

    @Override
    public final String toString() {
        // The bottom value and the closing parenthesis are added through
        // CommonUtils3.appendIntChar, giving text like InsetsValues(left=1, top=2, right=3,
        // bottom=4).
        return CommonUtils3.appendIntChar(
                new StringBuilder().append("InsetsValues(left=").append(left).append(", top=").append(top)
                        .append(", right=").append(right).append(", bottom="),
                bottom,
                ')');
    }
}
