/*
 * Brush that paints with a Shader built by the subclass for a given size and cached until the size
 * changes. It pushes the shader, color and alpha into a PaintWrapper only when each differs from
 * what the paint already holds.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public abstract class ShaderBrush
extends BrushBase {
    public Shader shader;
    /**
     * Starts as UNSPECIFIED; the first call rebuilds in any case, because shader is still null
     * then.
     */
    public long cachedSize = Dimens.UNSPECIFIED;

    @Override
    public final void applyTo(float f, long l, PaintWrapper paintWrapper) {
        Paint paint = (Paint) paintWrapper.paint;
        Shader shader = this.shader;
        // the shader is rebuilt only when the size changes
        if (shader == null || !Dimens.equal(this.cachedSize, l)) {
            shader = this.createShader(l);
            this.shader = shader;
            this.cachedSize = l;
        }
        paint.getClass();
        long color = ColorConversions.fromArgb(paint.getColor());
        long black = ColorValue.BLACK;
        // The paint color is reset to ColorValue.BLACK unless it already matches.
        if (!ColorValue.sameColor(color, black)) {
            paintWrapper.setColor(black);
        }
        if (!ObjectEquality.areEqual((Shader) paintWrapper.shader, shader)) {
            paintWrapper.shader = shader;
            paint.getClass();
            paint.setShader(shader);
        }
        paint.getClass();
        // Alpha is compared as a fraction. A paint alpha of 255 gives 1.0 and skips the update
        // when f is 1.0, but 128 gives about 0.502 and still triggers setAlpha when f is 0.5.
        if (paint.getAlpha() / 255.0f == f) {
            return;
        }
        paintWrapper.setAlpha(f);
    }

    /**
     * Receives the size passed to applyTo; the result is reused until a different size arrives.
     */
    public abstract Shader createShader(long size);
}
