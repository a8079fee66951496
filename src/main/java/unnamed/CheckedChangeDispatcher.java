package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RadioGroup;

import stepcounter.pedometer.stepstracker.R;

/** The weight log's unit switch: shows the same weight in kg or lb. */
public final class CheckedChangeDispatcher implements RadioGroup.OnCheckedChangeListener {
    private final WeightLogDialog dialog;
    private final Context context;
    private final int kind;

    public CheckedChangeDispatcher(WeightLogDialog dialog, Context context, int kind) {
        this.dialog = dialog;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int unit = checkedId == R.id.rb_imperial ? 1 : 0;
        dialog.getMetricButton().setTypeface(unit == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        dialog.getImperialButton().setTypeface(unit == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (unit == dialog.getUnitSystem()) {
            return;
        }
        dialog.updateWeightFromPickers();
        dialog.setUnitSystem(unit);
        dialog.updateRangeValues();
        dialog.updateValueParts(dialog.getCurrentWeight());
        HeightPickerHelper helper = dialog.getWeightPicker();
        if (helper != null) {
            helper.setRanges(dialog.minValueParts, dialog.maxValueParts, dialog.currentWeightParts, dialog.getValueScale());
        }
    }
}
