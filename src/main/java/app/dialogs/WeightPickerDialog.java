package app.dialogs;

import android.content.Context;

import e2.f_2;

/** Picks the body height (25-250 cm, or feet and inches) with its unit, for the step length screen. */
public class WeightPickerDialog extends NumberPickerDialog {

    public WeightPickerDialog(Context context, f_2.d_2 builder, boolean weight, boolean showUnit, boolean fromSettings,
                              int unit, float value) {
        super(context, builder, 25, 250, value, unit);
    }

    public int getUnit() {
        return getThirdValue();
    }

    /** The height in the unit's own measure: cm, or all the inches. */
    public float getPickerValue() {
        return getSelectedTotal();
    }
}
