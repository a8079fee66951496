/*
 * A brush holding one packed long color. a prepares the paint holder with that color and clears
 * any shader. Equality goes through nu0.b on the color, and the hash uses the raw long.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public final class SolidColorBrush extends wa0 {
    public final long color;

    public SolidColorBrush(long color) {
        this.color = color;
    }

    @Override
    public final void a(float f, long size, qr4 paintHolder) {
        paintHolder.d(1.0f);
        long value = this.color;
        // When f is exactly 1 the stored color is used unchanged; otherwise nu0.c(value) is
        // multiplied by f, so f 0.5 passes half of it.
        if (f != 1.0f) {
            value = nu0.a(value, nu0.c(value) * f);
        }
        paintHolder.f(value);
        // Clearing both the holder's slot and the Paint's shader stops a shader left by an earlier
        // brush from drawing instead of the color.
        if (((Shader) paintHolder.c) != null) {
            paintHolder.c = null;
            ((Paint) paintHolder.b).setShader(null);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SolidColorBrush) {
            return nu0.b(this.color, ((SolidColorBrush) obj).color);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int ignored = nu0.j;
        // Long.hashCode folds the two 32-bit halves together with xor.
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "SolidColor(value=" + nu0.h(this.color) + ')';
    }
}
