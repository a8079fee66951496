package unnamed;

import android.view.HapticFeedbackConstants;

import com.cytevex.widget.picker.NumberPickerView;

/** The weight log's pickers: 0/1 tick while scrolling, 2/3 re-read the weight when a picker stops. */
public final class WeightPickerListener implements NumberPickerView.OnValueChangeListenerInScrolling {
    private final WeightLogDialog dialog;
    private final int kind;

    public WeightPickerListener(WeightLogDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (kind < 2) {
            picker.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            return;
        }
        HeightPickerHelper helper = dialog.getWeightPicker();
        if (helper != null) {
            helper.updateValues(new Integer[]{dialog.getIntegerPicker().getValue(), dialog.getDecimalPicker().getValue()});
        }
        dialog.updateWeightFromPickers();
    }
}
