package unnamed;

import com.cytevex.widget.picker.NumberPickerView;

/** A picker of the weight or height sheet stopped: the sheet re-reads its value and the linked ranges follow. */
public final class PickerChangedListener implements NumberPickerView.OnValueChangeListenerInScrolling {
    private final BaseBottomSheetDialog dialog;
    private final int kind;

    public PickerChangedListener(BaseBottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (dialog instanceof WeightPickerDialog) {
            WeightPickerDialog weightDialog = (WeightPickerDialog) dialog;
            NumberPickerView first = weightDialog.integerPicker;
            NumberPickerView second = weightDialog.decimalPicker;
            HeightPickerHelper helper = weightDialog.getPickerAdapter();
            if (helper != null && first != null && second != null) {
                helper.updateValues(new Integer[]{first.getValue(), second.getValue()});
            }
            weightDialog.readPickerValue();
        } else if (dialog instanceof WeightPickerDialog2) {
            WeightPickerDialog2 heightDialog = (WeightPickerDialog2) dialog;
            NumberPickerView first = heightDialog.getPrimaryPicker();
            NumberPickerView second = heightDialog.getSecondaryPicker();
            HeightPickerHelper helper = heightDialog.getLinker();
            if (helper != null && first != null && second != null) {
                helper.updateValues(new Integer[]{first.getValue(), second.getValue()});
            }
            heightDialog.updateWeightFromPickers();
        }
    }
}
