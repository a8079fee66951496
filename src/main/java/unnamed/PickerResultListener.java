package unnamed;

/** A screen that opened the weight sheet and hears the picked weight (in the picked unit) and the sheet closing. */
public interface PickerResultListener {
    void onValuePicked(float value, int unit, WeightResult result);

    default void onWeightPicked(WeightResult result, boolean notify) {
    }
}
