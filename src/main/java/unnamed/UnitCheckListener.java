package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RadioGroup;

import stepcounter.pedometer.stepstracker.R;

/** The metric/imperial switch of the weight and height sheets and the weight log: shows the same value in the other unit. */
public final class UnitCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final BaseBottomSheetDialog dialog;
    private final Context context;
    private final int kind;

    public UnitCheckListener(BaseBottomSheetDialog dialog, Context context, int kind) {
        this.dialog = dialog;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int unit = checkedId == R.id.rb_imperial ? 1 : 0;
        if (dialog instanceof WeightPickerDialog) {
            WeightPickerDialog weightDialog = (WeightPickerDialog) dialog;
            styleButtons(weightDialog.getMetricButton(), weightDialog.getImperialButton(), unit);
            if (unit == weightDialog.unitIndex) {
                return;
            }
            weightDialog.readPickerValue();
            weightDialog.unitIndex = unit;
            weightDialog.updateWeightRanges();
            weightDialog.updateValueRange(weightDialog.getWeightValue());
            HeightPickerHelper helper = weightDialog.getPickerAdapter();
            if (helper != null) {
                helper.setRanges(weightDialog.minRange, weightDialog.maxRange, weightDialog.currentRange, weightDialog.fractionScale);
            }
        } else if (dialog instanceof WeightPickerDialog2) {
            WeightPickerDialog2 heightDialog = (WeightPickerDialog2) dialog;
            styleButtons(heightDialog.getMetricButton(), heightDialog.getImperialButton(), unit);
            if (unit == heightDialog.getUnit()) {
                return;
            }
            heightDialog.updateWeightFromPickers();
            heightDialog.setUnit(unit);
            heightDialog.updateRangeArrays();
            heightDialog.updateCurrentValues(heightDialog.getWeight());
            HeightPickerHelper helper = heightDialog.getLinker();
            if (helper != null) {
                helper.setRanges(heightDialog.minValues, heightDialog.maxValues, heightDialog.currentValues,
                        WeightPickerDialog2.getRadix(unit));
            }
        } else if (dialog instanceof WeightLogDialog) {
            WeightLogDialog logDialog = (WeightLogDialog) dialog;
            styleButtons(logDialog.getMetricButton(), logDialog.getImperialButton(), unit);
            if (unit == logDialog.getUnitSystem()) {
                return;
            }
            logDialog.updateWeightFromPickers();
            logDialog.setUnitSystem(unit);
            logDialog.updateRangeValues();
            logDialog.updateValueParts(logDialog.getCurrentWeight());
            HeightPickerHelper helper = logDialog.getWeightPicker();
            if (helper != null) {
                helper.setRanges(logDialog.minValueParts, logDialog.maxValueParts, logDialog.currentWeightParts,
                        logDialog.getValueScale());
            }
        }
    }

    private static void styleButtons(android.widget.RadioButton metric, android.widget.RadioButton imperial, int unit) {
        if (metric != null) {
            metric.setTypeface(unit == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (imperial != null) {
            imperial.setTypeface(unit == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
