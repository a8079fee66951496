package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import basedialog.BasePickerDialog;
import stepcounter.pedometer.stepstracker.R;

/**
 * Picks a body weight in kg or lb (0.1 steps) with its unit. Opened with a value of -1 it starts at
 * the stored weight; switching the unit converts the value shown.
 */
public class DistancePickerDialog extends BasePickerDialog {

    private static final float KG_PER_LB = 0.45359237f;
    private static final int MIN_KG = 20;
    private static final int MAX_KG = 300;

    private final NumberPicker valuePicker;
    private final NumberPicker unitPicker;
    private int unitMode;

    public DistancePickerDialog(Context context, Builder builder, boolean lengthPicker, boolean showHint,
                                String hint, boolean fromGuide, int unit, float value) {
        super(context, builder);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_picker, null);
        valuePicker = content.findViewById(R.id.np_value);
        unitPicker = content.findViewById(R.id.np_unit);
        valuePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        unitPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        unitPicker.setVisibility(View.VISIBLE);
        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(1);
        unitPicker.setDisplayedValues(new String[]{context.getString(R.string.unit_kg), context.getString(R.string.unit_lb)});
        float start = value;
        unitMode = unit == 1 ? 1 : 0;
        if (start < 0) {
            unitMode = app.support.StepUtils.getWeightUnit(context);
            start = app.support.StepUtils.getWeight(context);
        }
        unitPicker.setValue(unitMode);
        showValues(start);
        unitPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            float current = getPickedValue();
            float kg = unitMode == 1 ? current * KG_PER_LB : current;
            unitMode = newVal;
            showValues(unitMode == 1 ? kg / KG_PER_LB : kg);
        });
        setContent(content);
    }

    /** Tenths of the unit from the lowest to the highest weight offered. */
    private void showValues(float value) {
        float factor = unitMode == 1 ? 1f / KG_PER_LB : 1f;
        int low = Math.round(MIN_KG * factor * 10);
        int high = Math.round(MAX_KG * factor * 10);
        String[] shown = new String[high - low + 1];
        for (int i = 0; i < shown.length; i++) {
            int tenths = low + i;
            shown[i] = (tenths / 10) + "." + (tenths % 10);
        }
        valuePicker.setDisplayedValues(null);
        valuePicker.setMinValue(0);
        valuePicker.setMaxValue(shown.length - 1);
        valuePicker.setDisplayedValues(shown);
        valuePicker.setWrapSelectorWheel(false);
        int index = Math.round(value * 10) - low;
        valuePicker.setValue(Math.max(0, Math.min(shown.length - 1, index)));
    }

    public float getPickedValue() {
        float factor = unitMode == 1 ? 1f / KG_PER_LB : 1f;
        int low = Math.round(MIN_KG * factor * 10);
        return (low + valuePicker.getValue()) / 10f;
    }

    /** 0 for kg, 1 for lb. */
    public int getUnitMode() {
        return unitMode;
    }
}
