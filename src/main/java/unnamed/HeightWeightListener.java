package unnamed;

/** Hears the height picked in the height sheet (WeightPickerDialog2): cm, or inches when [unit] is imperial (1). */
public interface HeightWeightListener {
    void onHeightChanged(float height, int unit);
}
