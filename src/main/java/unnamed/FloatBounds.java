package unnamed;

/** The bounds of a float range (what FloatRange.getBounds hands out). */
public interface FloatBounds {

    float getLower();

    float getUpper();
}
