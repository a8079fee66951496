/*
 * Calls EdgeEffect's newer constructor and distance methods, and falls back on any Throwable: to
 * the constructor without attributes, to a distance of 0, or to the older onPull.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet set) {
        try {
            return new EdgeEffect(context, set);
        } catch (Throwable unused) {
            return new EdgeEffect(context);
        }
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable unused) {
            return 0.0f;
        }
    }

    /**
     * Returns the part of delta the effect consumed; the fallback still pulls the effect but
     * reports 0 consumed.
     */
    public static float onEdgePull(EdgeEffect edgeEffect, float delta, float displacement) {
        try {
            return edgeEffect.onPullDistance(delta, displacement);
        } catch (Throwable unused) {
            edgeEffect.onPull(delta, displacement);
            return 0.0f;
        }
    }
}
