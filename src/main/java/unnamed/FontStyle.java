/*
 * Wraps an int font style, comparing and hashing by that value. Only 0 and 1 have names when
 * printed, and every other value prints as "Invalid".
 */
package unnamed;

public final class FontStyle {
    public final int style;

    public FontStyle(int style) {
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FontStyle) {
            return this.style == ((FontStyle) obj).style;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.style);
    }

    @Override
    public final String toString() {
        int style = this.style;
        return style == 0 ? "Normal" : style == 1 ? "Italic" : "Invalid";
    }
}
