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

    public TaskJob fallback;

    public final boolean isSupported() {
        if (this.cachedResult != null) {
            return (boolean) this.cachedResult;
        }

        Context context = fragment.z();
        if (context == null) {
            return false;
        }

        boolean supported = FeatureGate.resolveSensorGroup(context);
        this.cachedResult = supported;
        return supported;
    }
}
