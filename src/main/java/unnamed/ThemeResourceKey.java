/*
 * Value key pairing a Resources.Theme with an integer id. Equality, hashing and the text form all
 * use both parts, so instances can serve as map or set keys.
 */
package unnamed;

import android.content.res.Resources;

public final class ThemeResourceKey {
    public final Resources.Theme theme;
    public final int id;

    public ThemeResourceKey(Resources.Theme theme, int i) {
        this.theme = theme;
        this.id = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ThemeResourceKey) {
            ThemeResourceKey drawableResKey = (ThemeResourceKey) obj;
            if (this.theme.equals(drawableResKey.theme) && this.id == drawableResKey.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 × the theme hash + id, which agrees with equals. For example, the same theme
        // with ids 5 and 6 gives hashes exactly one apart.
        return Integer.hashCode(this.id) + (this.theme.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils3.appendAndBuild(new StringBuilder("Key(theme=").append(this.theme).append(", id="), this.id, ')');
    }
}
