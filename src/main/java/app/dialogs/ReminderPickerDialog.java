package app.dialogs;

import android.content.Context;

/** Picks a day of the week (the first day of the week); its index in the labels. */
public class ReminderPickerDialog extends OptionPickerDialog {

    public ReminderPickerDialog(Context context, String[] dayLabels, Builder builder) {
        this(context, dayLabels, builder, 0);
    }

    public ReminderPickerDialog(Context context, String[] dayLabels, Builder builder, int selectedIndex) {
        super(context, builder, dayLabels, selectedIndex);
    }
}
