/*
 * Base class for painters that draw onto a Canvas, each with its own matrix plus one static
 * scratch matrix shared by all of them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixPainter {
    public static final Matrix scratchMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ShadowColors shadow, int flags, Canvas canvas);
}
