/*
 * Keeps the start or end time of a water reminder dialog in step with its time picker. On each
 * value change it reads the picker's selected time, encodes it as hour * 100 + minute, stores that
 * on the dialog and refreshes the matching label. pickerIndex 0 handles the start time and any
 * other value handles the end time.
 */
package unnamed;

import android.widget.TextView;

import com.cytevex.widget.picker.NumberPickerView;

import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;

public final class WaterReminderPickerListener implements NumberPickerListener {
    public final int pickerIndex;
    public final SetWaterReminderDlg dialog;

    public WaterReminderPickerListener(SetWaterReminderDlg dialog, int pickerIndex) {
        this.pickerIndex = pickerIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        int index = this.pickerIndex;
        SetWaterReminderDlg dlg = this.dialog;
        if (index == 0) {
            CalendarHolder picker1 = dlg.startPicker;
            // If the dialog's start picker is unset, this throws instead of updating.
            if (picker1 == null) {
                ObjectEquality.throwNullField(StringResolver.resolve("", ""));
                throw null;
            } else {
                TimeValue timeBean = picker1.getSelected().getTime();
                // The stored value is HHMM rather than a count of minutes: 7:30 becomes 730 and
                // 22:05 becomes 2205.
                int startMinutes = timeBean.hour * 100 + timeBean.minute;
                dlg.startMinutes = startMinutes;
                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                TextView textView = dlg.startTextView;
                // The label is optional; the value is stored on the dialog even when no label
                // exists.
                if (textView != null) {
                    textView.setText(dlg.formatTime(startMinutes));
                }
            }
        } else {
            CalendarHolder picker2 = dlg.endPicker;
            // If the dialog's end picker is unset, this throws instead of updating.
            if (picker2 == null) {
                ObjectEquality.throwNullField(StringResolver.resolve("", ""));
                throw null;
            } else {
                TimeValue timeBean = picker2.getSelected().getTime();
                int endMinutes = timeBean.hour * 100 + timeBean.minute;
                dlg.endMinutes = endMinutes;
                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                TextView textView = dlg.endTextView;
                // As with the start time, the end value is stored whether or not a label exists.
                if (textView != null) {
                    textView.setText(dlg.formatTime(endMinutes));
                }
            }
        }
    }
}
