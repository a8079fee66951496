/*
 * Holds a two-component float vector for animation code, with the components read and written by
 * index 0 and 1.
 */
package unnamed;

/**
 * Animation vector with two components.
 */
public final class TwoDimVector extends AnimationVector {
    public float x;
    public float y;

    public TwoDimVector(float v1, float v2) {
        this.x = v1;
        this.y = v2;
    }

    /**
     * Indexes other than 0 and 1 read as 0, and set ignores them.
     */
    @Override
    public final float get(int index) {
        switch (index) {
            case 0:
                return x;
            case 1:
                return y;
            default:
                return 0f;
        }
    }

    @Override
    public final int getDimension() {
        return 2;
    }

    @Override
    public final AnimationVector newVector() {
        return new TwoDimVector(0f, 0f);
    }

    @Override
    public final void reset() {
        x = 0f;
        y = 0f;
    }

    @Override
    public final void set(float value, int index) {
        switch (index) {
            case 0:
                x = value;
                break;
            case 1:
                y = value;
                break;
        }
    }

    /**
     * Components are compared with ==, so a vector holding NaN never equals another vector.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof TwoDimVector) {
            return ((TwoDimVector) o).x == x && ((TwoDimVector) o).y == y;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(x);
        result = 31 * result + Float.hashCode(y);
        return result;
    }

    @Override
    public final String toString() {
        return "AnimationVector2D: v1 = " + x + ", v2 = " + y;
    }
}
