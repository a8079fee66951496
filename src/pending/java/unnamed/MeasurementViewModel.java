package unnamed;

import android.content.Context;

public final class MeasurementViewModel extends kd7 {
    public boolean isLocked;
    public boolean isReady;
    public final in4 progress;
    public final in4 defaultColor;
    public final in4 selectedIndex;
    public final in4 stepCount;
    public final in4 maxDistance;
    public final in4 minDistance;
    public final in4 threshold;

    public MeasurementViewModel() {
        in4 progressState = new in4();
        progressState.k(0);
        this.progress = progressState;
        in4 defaultColorState = new in4();
        defaultColorState.k(x72.a);
        this.defaultColor = defaultColorState;
        in4 selectedIndexState = new in4();
        selectedIndexState.k(-1);
        this.selectedIndex = selectedIndexState;
        this.stepCount = new in4();
        in4 maxDistanceState = new in4();
        maxDistanceState.k(Float.valueOf(170.0f));
        this.maxDistance = maxDistanceState;
        in4 minDistanceState = new in4();
        minDistanceState.k(Float.valueOf(15.0f));
        this.minDistance = minDistanceState;
        in4 thresholdState = new in4();
        thresholdState.k(25);
        this.threshold = thresholdState;
    }

    public final void updateSizes(Context context, boolean includeMax) {
        int i;
        if (context != null) {
            Integer num = (Integer) this.stepCount.d();
            if (num != null) {
                i = num.intValue();
                Integer num2 = (Integer) this.selectedIndex.d();
                if (num2 != null) {
                    int activityType = num2.intValue();
                    if (!this.isReady) {
                        boolean flag = DebugFlags.widgetsFeatureFlag;
                        Float minValue = DebugFlags.computeMinDistance(context, i, activityType);
                        this.minDistance.k(minValue);
                    }
                    if (includeMax && !this.isLocked) {
                        Float maxValue = DebugFlags.computeMaxDistance(context, i, activityType);
                        this.maxDistance.k(maxValue);
                    }
                }
            }
        }
    }
}
