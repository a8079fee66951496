package unnamed;

/** A text shadow of a subtitle style: colour, offset and blur radius. */
public final class ShadowStyle {
    public int color;
    public float offsetX;
    public float offsetY;
    public float blurRadius;
}
