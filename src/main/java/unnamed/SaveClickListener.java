package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;

/**
 * The save button of the picker dialogs: the date dialog and the hour dialog hand the picked value to their
 * host; the weight/height dialog stores the picked weight, height and unit.
 */
public final class SaveClickListener implements View.OnClickListener {
    private final Object dialog;
    private final Activity activity;

    public SaveClickListener(Object dialog) {
        this(dialog, null);
    }

    public SaveClickListener(Object dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (dialog instanceof SelectDateDialogFragment) {
            SelectDateDialogFragment dateDialog = (SelectDateDialogFragment) dialog;
            Calendar calendar = Calendar.getInstance();
            calendar.set(dateDialog.getSelectedYear(), dateDialog.getSelectedMonth(), dateDialog.getSelectedDay());
            Intent intent = new Intent();
            intent.putExtra(SelectDateDialogFragment.Companion.getKEY_EXTRA_DATE(), calendar.getTimeInMillis());
            dateDialog.setResultIntent(intent);
            dateDialog.dismissSafely();
        } else if (dialog instanceof EditStepsTimeDialog) {
            EditStepsTimeDialog timeDialog = (EditStepsTimeDialog) dialog;
            Intent intent = new Intent();
            intent.putExtra(EditStepsTimeDialog.Companion.getARG_SELECTED_INDEX(), timeDialog.valuePicker.getValue());
            timeDialog.setResultIntent(intent);
            timeDialog.dismissSafely();
        } else if (dialog instanceof WeightHeightDialog) {
            WeightHeightDialog weightDialog = (WeightHeightDialog) dialog;
            Activity host = activity != null ? activity : weightDialog.getActivity();
            if (host != null) {
                int unit = weightDialog.unit;
                // a new unit first converts every stored measure (stride too), then the picked ones are stored in it
                if (unit != StepUtils.getUnitType(host)) {
                    StepUtils.setUnitType(host, unit, true);
                }
                // the sheet holds kg and cm; StepUtils stores lb and inches for imperial
                if (weightDialog.getWeightChanged()) {
                    StepUtils.setWeight(host, unit == 0 ? weightDialog.weight : weightDialog.weight * 2.2046f, unit, true, true);
                }
                if (weightDialog.getHeightChanged()) {
                    StepUtils.setHeight(host, unit == 0 ? weightDialog.height : weightDialog.height * 0.3937f, unit, true);
                }
            }
            weightDialog.dismiss();
        }
    }
}
