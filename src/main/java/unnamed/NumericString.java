/*
 * Represents a number by its text, parsing the string again on every numeric accessor and
 * comparing by exact text. The integral accessors fall back to wider parsers and then BigDecimal,
 * so decimal and out-of-range text still produces a value instead of a NumberFormatException.
 */
package unnamed;

import java.math.BigDecimal;

public final class NumericString extends Number {
    public final String value;

    public NumericString(String value) {
        this.value = value;
    }

    /**
     * Double.parseDouble and Float.parseFloat throw NumberFormatException for non-numeric text and
     * NullPointerException for null.
     */
    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    /**
     * Equality is by text, so "1" and "1.0" are unequal even though they have the same value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NumericString)) {
            return false;
        } else {
            NumericString other = (NumericString) obj;
            return this.value.equals(other.value);
        }
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries Integer, then Long with a narrowing cast that keeps the low 32 bits ("4294967297"
     * gives 1), then BigDecimal, which drops any fraction ("2.9" gives 2); text none of them
     * accept throws NumberFormatException.
     */
    @Override
    public final int intValue() {
        String str = this.value;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                return new BigDecimal(str).intValue();
            }
        }
    }

    /**
     * Same fallback without the int step: "1e3" fails Long.parseLong and becomes 1000 through
     * BigDecimal.
     */
    @Override
    public final long longValue() {
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return new BigDecimal(str).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
