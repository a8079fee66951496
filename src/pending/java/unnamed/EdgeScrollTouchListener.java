/*
 * Turns a finger held near an edge of the touched view into per-axis scroll velocities for a list.
 * On down and move events, onTouch runs computeScrollDelta for each axis and stores the results as
 * targetX and targetY in the shared FlingCalculator. If the listener is not already active and
 * canScrollInDirection finds vertical room, it marks itself active and starts a kind 5
 * RunnableTaskLibraryParts, either at once or after the tap timeout posted on the target view. Up
 * and cancel events call updateScrollState, which samples the calculator over time. Nothing
 * happens until enabled is set, and onTouch always returns false so the view still gets every
 * event.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class EdgeScrollTouchListener implements View.OnTouchListener {
    public static final int TAP_TIMEOUT;
    public final int activationDelay;
    /**
     * Set when scrolling starts. updateScrollState clears it while animationRequested is still
     * set, and while it is true onTouch starts no new activation.
     */
    public boolean active;
    public boolean animationRequested;
    /**
     * Set after the first activation of a gesture so that later activations run immediately;
     * ACTION_DOWN resets it.
     */
    public boolean delayPending;
    public final float[] edgeRatios;
    public boolean enabled;
    public final int edgeType;
    public final FlingCalculator scrollState;
    public final AccelerateInterpolator interpolator;
    public final StyledTextView targetView;
    /**
     * Caps the edge zone size in pixels per axis; it is left unbounded here, so the zone is just
     * 20% of the view size.
     */
    public final float[] maxRelativeVelocities = new float[] {Float.MAX_VALUE, Float.MAX_VALUE};
    public final float[] rampUpRates = new float[] { 0.0f, 0.0f };
    public final float[] minVelocities = new float[] { 0.0f, 0.0f };
    public final float[] maxVelocities = new float[] { Float.MAX_VALUE, Float.MAX_VALUE };
    public final StyledTextView listView;
    public boolean pressed;
    public RunnableTaskLibraryParts scrollRunnable;

    public EdgeScrollTouchListener(final StyledTextView listView) {
        this.edgeRatios = new float[] { 0.0f, 0.0f };
        this.interpolator = new AccelerateInterpolator();
        this.scrollState = new FlingCalculator();
        this.scrollState.startTimeMs = Long.MIN_VALUE;
        this.scrollState.lastTimeMs = -1L;
        this.scrollState.deltaTimeMs = 0L;
        this.targetView = listView;
        final float density = Resources.getSystem().getDisplayMetrics().density;
        // Velocities are in pixels per millisecond scaled by density, rounded to whole pixels per
        // second first. At density 2, the max is (int)3150.5 / 1000 = 3.15 and the min is
        // (int)630.5 / 1000 = 0.63.
        final float maxVelocity = (int)(1575.0f * density + 0.5f) / 1000.0f;
        this.maxVelocities[1] = (this.maxVelocities[0] = maxVelocity);
        final float minVelocity = (int)(315.0f * density + 0.5f) / 1000.0f;
        this.minVelocities[1] = (this.minVelocities[0] = minVelocity);
        this.edgeType = 1;
        this.maxRelativeVelocities[1] = (this.maxRelativeVelocities[0] = Float.MAX_VALUE);
        this.edgeRatios[1] = (this.edgeRatios[0] = 0.2f);
        this.rampUpRates[1] = (this.rampUpRates[0] = 0.001f);
        this.activationDelay = EdgeScrollTouchListener.TAP_TIMEOUT;
        // The calculator's ramp-up and elapsed-time cap are both 500 ms.
        this.scrollState.rampDurationMs = 500;
        this.scrollState.maxElapsedMs = 500;
        this.listView = listView;
    }

    public static float clamp(final float value, final float min, final float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public final float computeScrollDelta(final int axis, final float coordinate, final float srcSize, final float dstSize) {
        // The edge zone is 20% of the touched view's size on this axis; a 1000 px height gives 200
        // px.
        final float edgeSize = clamp(this.edgeRatios[axis] * srcSize, 0.0f, this.maxRelativeVelocities[axis]);
        final float leadingValue = this.computeEdgeValue(coordinate, edgeSize);
        final float trailingValue = this.computeEdgeValue(srcSize - coordinate, edgeSize);
        // Negative near the leading edge, positive near the trailing edge, and zero in the middle
        // or when both zones score equally.
        final float edgeDelta = trailingValue - leadingValue;
        float strength;
        if (edgeDelta < 0.0f) {
            // The AccelerateInterpolator with its default factor squares the magnitude, so
            // strength rises sharply toward the edge; a delta of -0.75 becomes -0.5625.
            strength = -this.interpolator.getInterpolation(-edgeDelta);
            if (strength > 1.0f || strength < -1.0f) {
                strength = clamp(strength, -1.0f, 1.0f);
            }
        }
        else if (edgeDelta > 0.0f) {
            strength = this.interpolator.getInterpolation(edgeDelta);
            if (strength > 1.0f || strength < -1.0f) {
                strength = clamp(strength, -1.0f, 1.0f);
            }
        }
        else {
            strength = 0.0f;
        }
        if (strength == 0.0f) {
            return 0.0f;
        }
        final float rampUpRate = this.rampUpRates[axis];
        final float minVelocity = this.minVelocities[axis];
        final float maxVelocity = this.maxVelocities[axis];
        // Speed scales with the target view's size and is clamped to the min and max velocities
        // with the sign kept. For example, a touch at y 50 in a 1000 px view gives -0.5625; with a
        // 1000 px target, the raw speed of 0.5625 is raised to the 0.63 minimum at density 2, so
        // the method returns -0.63.
        final float targetVelocity = rampUpRate * dstSize;
        if (strength > 0.0f) {
            return clamp(strength * targetVelocity, minVelocity, maxVelocity);
        }
        return -clamp(-strength * targetVelocity, minVelocity, maxVelocity);
    }

    // Share of the edge zone reached by the given distance; beyond the view it counts fully only for edge type 1 while active.
    public final float computeEdgeValue(final float distance, final float edgeSize) {
        if (edgeSize != 0.0f) {
            final int edgeType = this.edgeType;
            if (edgeType != 0 && edgeType != 1) {
                // Edge type 2 scores only positions past the boundary, growing linearly with
                // distance; -50 against a 200 px zone gives 0.25.
                if (edgeType == 2 && distance < 0.0f) {
                    return distance / -edgeSize;
                }
            } else if (distance < edgeSize) {
                if (distance >= 0.0f) {
                    // Inside the zone, strength falls linearly from 1 at the edge to 0 at the
                    // zone's inner limit; 50 px into a 200 px zone gives 0.75.
                    return 1.0f - distance / edgeSize;
                }
                if (this.active && edgeType == 1) {
                    return 1.0f;
                }
            }
        }
        return 0.0f;
    }

    public final void updateScrollState() {
        // While a scroll start is pending, only the active flag is cleared. Otherwise the time
        // elapsed since the calculator's start is clamped to 0..maxElapsedMs, and the calculator's
        // value and time are sampled.
        if (this.animationRequested) {
            this.active = false;
            return;
        }
        final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        int lastDelta = (int)(currentAnimationTimeMillis - this.scrollState.startTimeMs);
        if (lastDelta > this.scrollState.maxElapsedMs) {
            lastDelta = this.scrollState.maxElapsedMs;
        }
        else if (lastDelta < 0) {
            lastDelta = 0;
        }
        this.scrollState.lastDelta = lastDelta;
        this.scrollState.lastValue = this.scrollState.computeValue(currentAnimationTimeMillis);
        this.scrollState.lastTimeMs = currentAnimationTimeMillis;
    }

    public final boolean canScrollInDirection() {
        boolean canScroll = false;
        final FlingCalculator scrollState = this.scrollState;
        // Sign of the vertical velocity: 1, -1, or 0 when targetY is 0, because 0/0 is NaN and
        // casting NaN to int yields 0. The horizontal axis is not checked.
        final int direction = (int)(scrollState.targetY / Math.abs(scrollState.targetY));
        Math.abs(scrollState.targetX);
        if (direction != 0) {
            final StyledTextView listView = this.listView;
            final int count = listView.getCount();
            if (count != 0) {
                final int childCount = listView.getChildCount();
                final int firstVisiblePosition = listView.getFirstVisiblePosition();
                // Scrolling down is refused once the last item is shown with its bottom inside the
                // list. Scrolling up is refused once item 0 is first with its top at or below the
                // list's top. An empty list or a zero direction also gives false.
                if (direction > 0) {
                    if (firstVisiblePosition + childCount >= count && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight()) {
                        return canScroll;
                    }
                }
                else if (direction < 0 && firstVisiblePosition <= 0 && listView.getChildAt(0).getTop() >= 0) {
                    return canScroll;
                }
                canScroll = true;
            }
        }
        return canScroll;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        // Action codes are MotionEvent's: 0 is down, 1 up, 2 move and 3 cancel.
        switch (motionEvent.getActionMasked()) {
            case 3: {
                this.updateScrollState();
                return false;
            }
            case 1: {
                this.updateScrollState();
                return false;
            }
            // Down resets the press state and falls through into the move handling, so the first
            // touch is also checked for edge scrolling.
            case 0: {
                this.pressed = true;
                this.delayPending = false;
            }
            case 2: {
                final float computeScrollDelta = this.computeScrollDelta(0, motionEvent.getX(), (float)view.getWidth(), (float)this.targetView.getWidth());
                final float computeScrollDelta2 = this.computeScrollDelta(1, motionEvent.getY(), (float)view.getHeight(), (float)this.targetView.getHeight());
                final FlingCalculator scrollState = this.scrollState;
                scrollState.targetX = computeScrollDelta;
                scrollState.targetY = computeScrollDelta2;
                if (!this.active && this.canScrollInDirection()) {
                    if (this.scrollRunnable == null) {
                        this.scrollRunnable = new RunnableTaskLibraryParts(this, 5);
                    }
                    this.active = true;
                    this.animationRequested = true;
                    // The first activation of a gesture waits activationDelay through
                    // postOnAnimationDelayed on the target view. Later activations, or a
                    // non-positive delay, run the step at once. The runnable is created on first
                    // need and then reused.
                    if (this.delayPending || this.activationDelay <= 0) {
                        this.scrollRunnable.run();
                    }
                    else {
                        final RunnableTaskLibraryParts scrollRunnable = this.scrollRunnable;
                        final WeakHashMap cache = ViewCache.cache;
                        this.targetView.postOnAnimationDelayed(scrollRunnable, (long)this.activationDelay);
                    }
                    this.delayPending = true;
                    return false;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    static {
        // Read once at class load and copied into each instance's activationDelay.
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    }

}
