package unnamed;

import android.content.Context;
import android.view.View;

/** The save button of a picker sheet: the height picker stores the picked height (cm, or inches in imperial). */
public final class PositiveClickListener implements View.OnClickListener {
    private final BaseBottomSheetDialog dialog;

    public PositiveClickListener(BaseBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (dialog instanceof WeightPickerDialog2) {
            WeightPickerDialog2 picker = (WeightPickerDialog2) dialog;
            picker.updateWeightFromPickers();
            int unit = picker.getUnit();
            float height = unit == 0 ? picker.getWeight() : picker.getWeight() * 0.3937f;
            StepUtils.setHeight(context, height, unit, true);
        }
        dialog.dismissSafely();
    }
}
