package unnamed;

public interface FloatRange {
    public abstract boolean containsLower(float f);

    public abstract RangeBounds getRange();

    public abstract boolean containsUpper(float f);

    public abstract boolean isEmpty();

    public abstract float getLower();

    public abstract float getUpper();
}
