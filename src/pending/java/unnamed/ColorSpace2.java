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
            Errors.illegalArgument("The name of a color space cannot be null and must contain at least 1 character");
            throw null;
        }
        if (id < -1 || id > 63) {
            Errors.illegalArgument("The id must be between -1 and 63");
            throw null;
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
        if (obj == null || !ClassRefs.kotlinClass(getClass()).equals(ClassRefs.kotlinClass(obj.getClass()))) {
            return false;
        }
        ColorSpace2 colorSpace2 = (ColorSpace2) obj;
        if (this.id != colorSpace2.id || !this.name.equals(colorSpace2.name)) {
            return false;
        }
        return ColorModels.modelEquals(this.model, colorSpace2.model);
    }

    @Override
    public int hashCode() {
        return Utils.hashCombineLong(this.name.hashCode() * 31, 31, this.model) + this.id;
    }

    @Override
    public final String toString() {
        return this.name + " (id=" + this.id + ", model=" + ColorModels.modelName(this.model) + ')';
    }

    public abstract float[] transform(float[] values);

    public abstract float getMinValue(int component);

    public abstract float getMaxValue(int component);

    public abstract float[] inverseTransform(float[] values);
}
