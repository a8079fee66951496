package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The height row of the weight-and-height sheet: opens the height sheet (WeightPickerDialog2) as a child sheet, which reports back. */
public final class HeightClickListener implements View.OnClickListener {
    private final WeightHeightDialog dialog;

    public HeightClickListener(WeightHeightDialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!dialog.isAdded()) {
            return;
        }
        Fragment existing = dialog.getChildFragmentManager().findFragmentByTag(WeightPickerDialog2.class.getSimpleName());
        if (existing instanceof BaseBottomSheetDialog && ((BaseBottomSheetDialog) existing).isShowing()) {
            return;
        }
        float shownHeight = dialog.unit == 1 ? dialog.height * 0.3937f : dialog.height;
        AppUtils4.createDialogWithDefaults(null, dialog.unit, shownHeight, 224).showSafely(dialog.getChildFragmentManager());
    }
}
