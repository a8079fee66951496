/*
 * Immutable triple of doubles with value-based equality, hashing and text form.
 */
package unnamed;

public final class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vec3)) {
            return false;
        }
        Vec3 vec3 = (Vec3) obj;
        // Double.compare treats NaN as equal to NaN but 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.x, vec3.x) != 0 || Double.compare(this.y, vec3.y) != 0 || Double.compare(this.z, vec3.z) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Double.hashCode is built from the same bit pattern that Double.compare distinguishes, so
        // equal vectors hash alike. The hash of x is multiplied by 31 before y is combined, and
        // the hash of z is added last.
        return Double.hashCode(this.z) + ErrorFactory.combineHash(this.y, Double.hashCode(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        ErrorFactory.appendField("", "", sb, this.x);
        ErrorFactory.appendField("", "", sb, this.y);
        ErrorFactory.appendField("", "", sb, this.z);
        return CommonUtils3.finishString("", "", sb);
    }
}
