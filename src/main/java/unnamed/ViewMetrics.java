package unnamed;

/**
 * Heights of the food demo's photo at its shown width: the whole photo and its top, bottom and middle bands
 * (the middle band holds the meal).
 */
public final class ViewMetrics {
    public final float totalHeight;
    public final float topHeight;
    public final float bottomHeight;
    public final float middleHeight;

    public ViewMetrics(float totalHeight, float topHeight, float bottomHeight, float middleHeight) {
        this.totalHeight = totalHeight;
        this.topHeight = topHeight;
        this.bottomHeight = bottomHeight;
        this.middleHeight = middleHeight;
    }
}
