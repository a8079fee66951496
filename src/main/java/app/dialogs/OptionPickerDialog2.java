package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import basedialog.BasePickerDialog;
import stepcounter.pedometer.stepstracker.R;

/**
 * Picks a level between min and max (the sensitivity, 1 to 5); each level shows the label of its
 * band: below the first threshold the first label, from the last threshold on the last one.
 */
public class OptionPickerDialog2 extends BasePickerDialog {

    private final NumberPicker picker;
    private String[] labels = new String[0];
    private int[] thresholds = new int[0];
    private int min;

    public static OptionPickerDialog2 create(Builder builder) {
        return new OptionPickerDialog2(builder.getContext(), builder);
    }

    public OptionPickerDialog2(Context context, Builder builder) {
        super(context, builder);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_picker, null);
        picker = content.findViewById(R.id.np_value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setContent(content);
    }

    public void setOptions(String[] labels, int[] thresholds, int current, int max, int min) {
        this.labels = labels;
        this.thresholds = thresholds;
        this.min = min;
        String[] shown = new String[max - min + 1];
        for (int value = min; value <= max; value++) {
            shown[value - min] = value + " " + labelOf(value);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(shown);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(min, Math.min(max, current)));
    }

    private String labelOf(int value) {
        int band = 0;
        for (int threshold : thresholds) {
            if (value >= threshold) {
                band++;
            }
        }
        return labels.length == 0 ? "" : labels[Math.min(band, labels.length - 1)];
    }

    public int getSelectedValue() {
        return picker.getValue();
    }

    public String getSelectedLabel() {
        return labelOf(getSelectedValue());
    }
}
