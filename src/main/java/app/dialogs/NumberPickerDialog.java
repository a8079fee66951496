package app.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import e2.f_2;

/**
 * Picks a length (the step length) in its unit's own measure: whole cm, or feet and inches, with the unit chosen
 * in the third wheel (0 cm, 1 ft/in). Switching the unit converts the value shown. The buttons are the builder's.
 */
public class NumberPickerDialog extends f_2 {
    private static final float INCH_PER_CM = 0.3937f;

    private final NumberPicker firstPicker;
    private final NumberPicker secondPicker;
    private final NumberPicker thirdPicker;
    private final int minCm;
    private final int maxCm;

    public NumberPickerDialog(Context context, f_2.d_2 builder, boolean stepLength, boolean showHint, boolean fromGuide,
                              float value, int unit) {
        this(context, builder, 10, 100, value, unit);
    }

    NumberPickerDialog(Context context, f_2.d_2 builder, int minCm, int maxCm, float value, int unit) {
        super(builder);
        this.minCm = minCm;
        this.maxCm = maxCm;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        firstPicker = new NumberPicker(context);
        secondPicker = new NumberPicker(context);
        thirdPicker = new NumberPicker(context);
        content.addView(firstPicker);
        content.addView(secondPicker);
        content.addView(thirdPicker);
        thirdPicker.setMinValue(0);
        thirdPicker.setMaxValue(1);
        thirdPicker.setDisplayedValues(new String[]{context.getString(2131887871),
                context.getString(2131887872) + "/" + context.getString(2131887874)});
        thirdPicker.setValue(unit == 0 ? 0 : 1);
        showValue(value);
        thirdPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                showValue(newVal == 0 ? Math.round(total(oldVal) / INCH_PER_CM) : Math.round(total(oldVal) * INCH_PER_CM)));
        setView(content);
    }

    // shows value (in the unit of the third wheel) within the range
    private void showValue(float value) {
        if (thirdPicker.getValue() == 0) {
            firstPicker.setMinValue(minCm);
            firstPicker.setMaxValue(maxCm);
            firstPicker.setValue(Math.max(minCm, Math.min(maxCm, Math.round(value))));
            secondPicker.setVisibility(android.view.View.GONE);
        } else {
            int minIn = Math.round(minCm * INCH_PER_CM);
            int maxIn = Math.round(maxCm * INCH_PER_CM);
            int inches = Math.max(minIn, Math.min(maxIn, Math.round(value)));
            firstPicker.setMinValue(minIn / 12);
            firstPicker.setMaxValue(maxIn / 12);
            firstPicker.setValue(inches / 12);
            secondPicker.setMinValue(0);
            secondPicker.setMaxValue(11);
            secondPicker.setValue(inches % 12);
            secondPicker.setVisibility(android.view.View.VISIBLE);
        }
    }

    private float total(int unit) {
        return unit == 0 ? firstPicker.getValue() : firstPicker.getValue() * 12 + secondPicker.getValue();
    }

    /** cm, or feet in the ft/in unit. */
    public float getFirstValue() {
        return firstPicker.getValue();
    }

    /** The unit: 0 cm, 1 ft/in. */
    public int getThirdValue() {
        return thirdPicker.getValue();
    }

    /** The value in the unit's own measure: cm, or all the inches. */
    public float getSelectedTotal() {
        return total(thirdPicker.getValue());
    }
}
