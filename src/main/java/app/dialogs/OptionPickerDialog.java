package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import basedialog.BasePickerDialog;
import stepcounter.pedometer.stepstracker.R;

/** Picks one of a list of choices on a wheel; confirm hands the dialog (and its choice) to the listener. */
public class OptionPickerDialog extends BasePickerDialog {

    protected final NumberPicker picker;

    public OptionPickerDialog(Context context, Builder builder, String[] choices, int selectedIndex) {
        super(context, builder);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_picker, null);
        picker = content.findViewById(R.id.np_value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setChoices(choices, selectedIndex);
        setContent(content);
    }

    protected final void setChoices(String[] choices, int selectedIndex) {
        String[] values = choices == null || choices.length == 0 ? new String[]{""} : choices;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.max(0, Math.min(values.length - 1, selectedIndex)));
    }

    public int getSelectedIndex() {
        return picker.getValue();
    }
}
