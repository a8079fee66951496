/*
 * Holds the state of a multi-page profile form as LiveData: page, gender, unit type, height,
 * weight, age, a list, and two extra flags. updateSizes replaces weight and height with defaults
 * computed from the unit type and gender, unless isReady or isLocked keeps them. refresh and
 * updateCompletion both end by calling it, after setting their own flag.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

@SuppressWarnings("unchecked")
public final class MeasurementViewModel extends ViewModel {
    /**
     * When true, updateSizes leaves the height as it is.
     */
    public boolean isLocked;
    /**
     * When true, updateSizes leaves the weight as it is; read and written through isWeightEdited
     * and setWeightEdited.
     */
    public boolean isReady;
    public final MutableLiveData page;
    public final MutableLiveData defaultColor;
    public final MutableLiveData gender;
    public final MutableLiveData measureUnit;
    public final MutableLiveData heightCm;
    public final MutableLiveData weightKg;
    public final MutableLiveData ageYears;

    public MeasurementViewModel() {
        MutableLiveData pageState = new MutableLiveData();
        // Starting values: page 0, empty list, gender -1, height 170, weight 15, age 25.
        pageState.setValue(0);
        this.page = pageState;
        MutableLiveData defaultColorState = new MutableLiveData();
        defaultColorState.setValue(CollectionsKt.emptyList());
        this.defaultColor = defaultColorState;
        MutableLiveData genderState = new MutableLiveData();
        genderState.setValue(-1);
        this.gender = genderState;
        // There is no initial value, so updateSizes does nothing until a unit type is set.
        this.measureUnit = new MutableLiveData();
        // The same object as measureUnit, so a value set through either is seen by observers of
        // both.
        this.unitType = (MutableLiveData<Integer>) this.measureUnit;
        MutableLiveData heightState = new MutableLiveData();
        heightState.setValue(Float.valueOf(170.0f));
        this.heightCm = heightState;
        MutableLiveData weightState = new MutableLiveData();
        weightState.setValue(Float.valueOf(15.0f));
        this.weightKg = weightState;
        MutableLiveData ageState = new MutableLiveData();
        ageState.setValue(25);
        this.ageYears = ageState;
    }

    public final void updateSizes(Context context, boolean includeHeight) {
        int i;
        // A null context, unit or gender leaves both values untouched; gender -1 is not null, so
        // defaults are still computed for it.
        if (context != null) {
            Integer num = (Integer) this.measureUnit.getValue();
            if (num != null) {
                i = num.intValue();
                Integer num2 = (Integer) this.gender.getValue();
                if (num2 != null) {
                    int genderType = num2.intValue();
                    // Example: with isReady false, includeHeight true and isLocked false, both
                    // weight and height are replaced.
                    if (!this.isReady) {
                        boolean flag = DebugFlags.widgetsFeatureFlag;
                        Float weightValue = DebugFlags.getDefaultWeightKg(context, i, genderType);
                        this.weightKg.setValue(weightValue);
                    }
                    if (includeHeight && !this.isLocked) {
                        Float heightValue = DebugFlags.defaultHeight(context, i, genderType);
                        this.heightCm.setValue(heightValue);
                    }
                }
            }
        }
    }

    // The profile guide's names for the values above: page, unit type, height (cm), weight, gender, age.
    public boolean isUpdating;
    /**
     * Starts at 0 and becomes 1 in updateCompletion; nothing here sets it back.
     */
    public final MutableLiveData<Integer> completionState = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> needShowMoreNumbers = new MutableLiveData<>(false);

    public final MutableLiveData<Integer> getPage() {
        return (MutableLiveData<Integer>) page;
    }

    /** The unit type under the name the unit radio groups use. */
    public final MutableLiveData<Integer> unitType;

    public final MutableLiveData<Integer> getUnitLiveData() {
        return (MutableLiveData<Integer>) measureUnit;
    }

    public final MutableLiveData<Float> getHeightLiveData() {
        return (MutableLiveData<Float>) heightCm;
    }

    public final MutableLiveData<Float> getWeight() {
        return (MutableLiveData<Float>) weightKg;
    }

    public final MutableLiveData<Integer> getSelectedGender() {
        return (MutableLiveData<Integer>) gender;
    }

    public final MutableLiveData<Integer> getAge() {
        return (MutableLiveData<Integer>) ageYears;
    }

    /**
     * Returns the list LiveData held in defaultColor.
     */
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
        Integer unit = (Integer) measureUnit.getValue();
        // A null unit or any value other than 1 gives false; this is set before updateSizes, so
        // observers get it before the new defaults.
        needShowMoreNumbers.setValue(unit != null && unit == 1);
        updateSizes(context, true);
    }

    /** The gender page was answered: the defaults follow the gender now. */
    public final void updateCompletion(Context context, boolean includeHeight) {
        // Set before the defaults are recomputed; includeHeight is passed straight through.
        completionState.setValue(1);
        updateSizes(context, includeHeight);
    }
}
