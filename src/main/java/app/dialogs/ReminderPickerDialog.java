package app.dialogs;

import android.content.Context;

/** Picks a day of the week (the first day of the week, which it opens at); its index in the labels. */
public class ReminderPickerDialog extends OptionPickerDialog {

    public ReminderPickerDialog(Context context, String[] dayLabels, Builder builder) {
        this(context, dayLabels, builder, app.support.StepUtils.getFirstDayOfWeek(context));
    }

    public ReminderPickerDialog(Context context, String[] dayLabels, Builder builder, int selectedIndex) {
        super(context, builder, dayLabels, selectedIndex);
    }
}
