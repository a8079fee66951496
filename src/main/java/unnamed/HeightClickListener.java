package unnamed;

import android.view.View;

/** The height row of the weight-and-height sheet: opens the height picker as a child sheet (it reports back). */
public final class HeightClickListener implements View.OnClickListener {
    private final WeightHeightDialog dialog;

    public HeightClickListener(WeightHeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!dialog.isAdded()) {
            return;
        }
        String tag = HeightPickerDialog.class.getSimpleName();
        if (dialog.getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        HeightPickerDialog.newInstance(dialog.height, dialog.unit).show(dialog.getChildFragmentManager(), tag);
    }
}
