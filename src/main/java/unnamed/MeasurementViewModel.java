package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

@SuppressWarnings("unchecked")
public final class MeasurementViewModel extends ViewModel {
    public boolean isLocked;
    public boolean isReady;
    public final MutableLiveData progress;
    public final MutableLiveData defaultColor;
    public final MutableLiveData selectedIndex;
    public final MutableLiveData stepCount;
    public final MutableLiveData maxDistance;
    public final MutableLiveData minDistance;
    public final MutableLiveData threshold;

    public MeasurementViewModel() {
        MutableLiveData progressState = new MutableLiveData();
        progressState.setValue(0);
        this.progress = progressState;
        MutableLiveData defaultColorState = new MutableLiveData();
        defaultColorState.setValue(CollectionsKt.emptyList());
        this.defaultColor = defaultColorState;
        MutableLiveData selectedIndexState = new MutableLiveData();
        selectedIndexState.setValue(-1);
        this.selectedIndex = selectedIndexState;
        this.stepCount = new MutableLiveData();
        this.unitType = (MutableLiveData<Integer>) this.stepCount;
        MutableLiveData maxDistanceState = new MutableLiveData();
        maxDistanceState.setValue(Float.valueOf(170.0f));
        this.maxDistance = maxDistanceState;
        MutableLiveData minDistanceState = new MutableLiveData();
        minDistanceState.setValue(Float.valueOf(15.0f));
        this.minDistance = minDistanceState;
        MutableLiveData thresholdState = new MutableLiveData();
        thresholdState.setValue(25);
        this.threshold = thresholdState;
    }

    public final void updateSizes(Context context, boolean includeMax) {
        int i;
        if (context != null) {
            Integer num = (Integer) this.stepCount.getValue();
            if (num != null) {
                i = num.intValue();
                Integer num2 = (Integer) this.selectedIndex.getValue();
                if (num2 != null) {
                    int activityType = num2.intValue();
                    if (!this.isReady) {
                        boolean flag = DebugFlags.widgetsFeatureFlag;
                        Float minValue = DebugFlags.computeMinDistance(context, i, activityType);
                        this.minDistance.setValue(minValue);
                    }
                    if (includeMax && !this.isLocked) {
                        Float maxValue = DebugFlags.computeMaxDistance(context, i, activityType);
                        this.maxDistance.setValue(maxValue);
                    }
                }
            }
        }
    }

    // The profile guide's names for the values above: page, unit type, height (cm), weight, gender, age.
    public boolean isUpdating;
    public final MutableLiveData<Integer> completionState = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> needShowMoreNumbers = new MutableLiveData<>(false);

    public final MutableLiveData<Integer> getCurrentValue() {
        return (MutableLiveData<Integer>) progress;
    }

    public final MutableLiveData<Integer> getLastValue() {
        return (MutableLiveData<Integer>) stepCount;
    }

    /** The unit type under the name the unit radio groups use. */
    public final MutableLiveData<Integer> unitType;

    public final MutableLiveData<Integer> getUnitLiveData() {
        return (MutableLiveData<Integer>) stepCount;
    }

    public final MutableLiveData<Float> getRingSize() {
        return (MutableLiveData<Float>) maxDistance;
    }

    public final MutableLiveData<Float> getHeightLiveData() {
        return (MutableLiveData<Float>) maxDistance;
    }

    public final MutableLiveData<Float> getRingWidth() {
        return (MutableLiveData<Float>) minDistance;
    }

    public final MutableLiveData<Float> getWeight() {
        return (MutableLiveData<Float>) minDistance;
    }

    public final MutableLiveData<Integer> getThreshold() {
        return (MutableLiveData<Integer>) selectedIndex;
    }

    public final MutableLiveData<Integer> getSelectedGender() {
        return (MutableLiveData<Integer>) selectedIndex;
    }

    public final MutableLiveData<Integer> getTextSize() {
        return (MutableLiveData<Integer>) threshold;
    }

    public final MutableLiveData<Integer> getAge() {
        return (MutableLiveData<Integer>) threshold;
    }

    public final MutableLiveData getPreviousValue() {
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
        Integer unit = (Integer) stepCount.getValue();
        needShowMoreNumbers.setValue(unit != null && unit == 1);
        updateSizes(context, true);
    }

    /** The gender page was answered: the defaults follow the gender now. */
    public final void updateCompletion(Context context, boolean includeHeight) {
        completionState.setValue(1);
        updateSizes(context, includeHeight);
    }
}
