/*
 * Abstract hook taking a matrix and a path, with a Matrix field for subclasses to use.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {
    public final Matrix matrix = new Matrix();

    public abstract void applyTo(Matrix matrix, Path path);
}
