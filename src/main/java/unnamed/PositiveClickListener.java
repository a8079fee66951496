package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The save button of a picker sheet: the height picker hands the picked height (cm, or inches in imperial) to the
 * screen that opened it, its parent sheet or the page beside it (a HeightWeightListener).
 */
public final class PositiveClickListener implements View.OnClickListener {
    private final BaseBottomSheetDialog dialog;

    public PositiveClickListener(BaseBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog instanceof WeightPickerDialog2) {
            WeightPickerDialog2 picker = (WeightPickerDialog2) dialog;
            picker.updateWeightFromPickers();
            int unit = picker.getUnit();
            float height = unit == 0 ? picker.getWeight() : picker.getWeight() * 0.3937f;
            HeightWeightListener listener = findListener();
            if (listener != null) {
                listener.onHeightChanged(height, unit);
            }
        }
        dialog.dismissSafely();
    }

    private HeightWeightListener findListener() {
        if (dialog.getParentFragment() instanceof HeightWeightListener) {
            return (HeightWeightListener) dialog.getParentFragment();
        }
        if (dialog.isAdded()) {
            for (Fragment fragment : dialog.getParentFragmentManager().getFragments()) {
                if (fragment instanceof HeightWeightListener) {
                    return (HeightWeightListener) fragment;
                }
            }
        }
        return null;
    }
}
