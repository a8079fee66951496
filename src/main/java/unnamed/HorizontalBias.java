/*
 * Value holder for one horizontal bias float, with value equality, a matching hash and a labelled
 * text form.
 */
package unnamed;

public final class HorizontalBias {
    public final float bias;

    public HorizontalBias(float f) {
        this.bias = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        // Boxed Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ,
        // the same rule Float.hashCode uses below.
        if (!Float.valueOf(this.bias).equals(Float.valueOf(((HorizontalBias) obj).bias))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return CommonUtils3.appendAndBuild(new StringBuilder("Horizontal(bias="), this.bias, ')');
    }
}
