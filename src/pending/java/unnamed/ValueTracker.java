/*
 * Holds public mutable fields for a tracked float value and its timing, and forwards density and
 * font-scale queries to the wrapped ScreenDensity.
 */
package unnamed;

public final class ValueTracker implements ScreenDensity {
    public float targetValue;
    public float currentValue;
    public float velocity;
    public float damping;
    public long lastTime;
    public long startTime;
    public float progress;
    public long duration;
    public Interpolator2 interpolator;
    public boolean finished;
    public ScreenDensity density;

    @Override
    public final float getDensity() {
        // Throws NullPointerException if density has not been assigned.
        return density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return density.getFontScale();
    }
}
