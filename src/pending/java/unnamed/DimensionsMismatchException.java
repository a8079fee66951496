/*
 * Argument exception for mismatched dimensions, passing the wrong and expected sizes as nested
 * message arguments.
 */
package unnamed;

public final class DimensionsMismatchException extends MathArgumentException {
    public DimensionsMismatchException(int wrong, int expected) {
        super(ErrorCode.DIMENSIONS_MISMATCH_SIMPLE, new Object[]{wrong, new Object[]{expected}});
    }
}
