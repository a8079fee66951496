/*
 * Contract for a float interval: its lower and upper ends, an emptiness check, a membership test,
 * an apply attempt and a bounds view.
 */
package unnamed;

public interface FloatRange {
    public abstract boolean tryApply(float f);

    public abstract FloatBounds getBounds();

    public abstract boolean accepts(float f);

    public abstract boolean isEmpty();

    public abstract float getLower();

    public abstract float getUpper();
}
