/*
 * Holds one ColorFilter in a final field; the constructor's getClass call throws
 * NullPointerException on null.
 */
package unnamed;

import android.graphics.ColorFilter;

public final class ColorFilterWrapper {
    public final ColorFilter colorFilter;

    public ColorFilterWrapper(ColorFilter colorFilter) {
        colorFilter.getClass();
        this.colorFilter = colorFilter;
    }
}
