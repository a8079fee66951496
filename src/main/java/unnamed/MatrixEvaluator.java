package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/** Animates an image matrix from one matrix to another, value by value. */
public final class MatrixEvaluator implements TypeEvaluator<Matrix> {
    private final float[] start = new float[9];
    private final float[] end = new float[9];
    private final Matrix result = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(start);
        endValue.getValues(end);
        float[] values = new float[9];
        for (int i = 0; i < 9; i++) {
            values[i] = start[i] + (end[i] - start[i]) * fraction;
        }
        result.setValues(values);
        return result;
    }
}
