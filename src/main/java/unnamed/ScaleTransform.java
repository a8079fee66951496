package unnamed;

/** A scale and a vertical shift of the food demo's photo (BubbleLayoutAnimator.applyTransform). */
public final class ScaleTransform {
    public final float scale;
    public final float translationY;

    public ScaleTransform(float scale, float translationY) {
        this.scale = scale;
        this.translationY = translationY;
    }
}
