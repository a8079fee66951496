/*
 * Answers whether FeatureGate.resolveSensorGroup reports support for the today fragment's context,
 * and caches the first answer it gets. isAvailable is only another name for isSupported.
 */
package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.fragment.TodayFragment;

public final class ContextAvailability {
    public final TodayFragment fragment;

    public ContextAvailability(TodayFragment todayFragment) {
        StringResolver.resolve("", "");
        this.fragment = todayFragment;
    }

    public Boolean cachedResult;

    /** The pending delayed insert of the combo card (ItemTypeObserver starts it). */
    public kotlinx.coroutines.Job fallback;

    public final boolean isSupported() {
        if (this.cachedResult != null) {
            return (boolean) this.cachedResult;
        }

        Context context = fragment.getContext();
        // A detached fragment has no context, so false is returned without caching; a later call
        // made after attachment still asks FeatureGate.
        if (context == null) {
            return false;
        }

        boolean supported = FeatureGate.resolveSensorGroup(context);
        this.cachedResult = supported;
        return supported;
    }

    /** The name the today screen's callers use. */
    public final boolean isAvailable() {
        return isSupported();
    }
}
