/*
 * Abstract base for a named colour space identified by an id and a packed model value. Subclasses
 * supply the per-component value ranges and the forward and inverse transforms of float component
 * arrays. Equality and hashing use the name, the model and the id, and toString shows the model by
 * name.
 */
package unnamed;

public abstract class ColorSpace2 {
    public final String name;
    public final long model;
    public final int id;

    public ColorSpace2(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
        if (name.length() == 0) {
            throw new IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character");
        }
        // Ids from -1 through 63 pass, so 64 or -2 throw.
        if (id < -1 || id > 63) {
            throw new IllegalArgumentException("The id must be between -1 and 63");
        }
    }

    public boolean isRgb() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The classes must match exactly, so two different subclasses with the same name, model
        // and id are never equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ColorSpace2 colorSpace2 = (ColorSpace2) obj;
        if (this.id != colorSpace2.id || !this.name.equals(colorSpace2.name)) {
            return false;
        }
        return this.model == colorSpace2.model;
    }

    @Override
    public int hashCode() {
        return Utils.hashCombineLong(this.name.hashCode() * 31, 31, this.model) + this.id;
    }

    @Override
    public final String toString() {
        // Example: name "Display", id 2 and model (3L << 32) | 0 give "Display (id=2, model=Rgb)".
        return this.name + " (id=" + this.id + ", model=" + modelName(this.model) + ')';
    }

    public abstract float[] transform(float[] values);

    public abstract float getMinValue(int component);

    public abstract float getMaxValue(int component);

    public abstract float[] inverseTransform(float[] values);

    /** The name of a packed colour model (component count in the high 32 bits, model id in the low). */
    static String modelName(long model) {
        if (model == ((3L << 32) | 0L)) {
            return "Rgb";
        }
        if (model == ((3L << 32) | 1L)) {
            return "Xyz";
        }
        if (model == ((3L << 32) | 2L)) {
            return "Lab";
        }
        // Cmyk is the only listed model with four components. Any other packed value, such as (4L
        // << 32) | 0, yields "Unknown".
        if (model == ((4L << 32) | 3L)) {
            return "Cmyk";
        }
        return "Unknown";
    }
}
