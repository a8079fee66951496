package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.lifecycle.ViewModel;

@SuppressWarnings("unchecked")
public final class MeasurementViewModel extends ViewModel {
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
        defaultColorState.k(CollectionsKt.emptyList());
        this.defaultColor = defaultColorState;
        in4 selectedIndexState = new in4();
        selectedIndexState.k(-1);
        this.selectedIndex = selectedIndexState;
        this.stepCount = new in4();
        this.unitType = (in4<Integer>) this.stepCount;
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

    // The profile guide's names for the values above: page, unit type, height (cm), weight, gender, age.
    public boolean isUpdating;
    public final in4<Integer> completionState = new in4<>(0);
    public final in4<Boolean> needShowMoreNumbers = new in4<>(false);

    public final in4<Integer> getCurrentValue() {
        return (in4<Integer>) progress;
    }

    public final in4<Integer> getLastValue() {
        return (in4<Integer>) stepCount;
    }

    /** The unit type under the name the unit radio groups use. */
    public final in4<Integer> unitType;

    public final in4<Integer> getUnitLiveData() {
        return (in4<Integer>) stepCount;
    }

    public final in4<Float> getRingSize() {
        return (in4<Float>) maxDistance;
    }

    public final in4<Float> getHeightLiveData() {
        return (in4<Float>) maxDistance;
    }

    public final in4<Float> getRingWidth() {
        return (in4<Float>) minDistance;
    }

    public final in4<Float> getWeight() {
        return (in4<Float>) minDistance;
    }

    public final in4<Integer> getThreshold() {
        return (in4<Integer>) selectedIndex;
    }

    public final in4<Integer> getSelectedGender() {
        return (in4<Integer>) selectedIndex;
    }

    public final in4<Integer> getTextSize() {
        return (in4<Integer>) threshold;
    }

    public final in4<Integer> getAge() {
        return (in4<Integer>) threshold;
    }

    public final in4 getPreviousValue() {
        return defaultColor;
    }

    /** The weight was picked by the user: later refreshes keep it. */
    public final boolean isWeightEdited() {
        return isReady;
    }

    public final void setWeightEdited(boolean edited) {
        isReady = edited;
    }

    /** Recomputes the default weight and height for the unit type and gender; weights in pounds need three digits. */
    public final void refresh(Context context) {
        Integer unit = (Integer) stepCount.d();
        needShowMoreNumbers.k(unit != null && unit == 1);
        updateSizes(context, true);
    }

    /** The gender page was answered: the defaults follow the gender now. */
    public final void updateCompletion(Context context, boolean includeHeight) {
        completionState.k(1);
        updateSizes(context, includeHeight);
    }
}
