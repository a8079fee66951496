package app.dialogs;

import android.content.Context;

/** Picks the daily step goal (500 to 40,000 in steps of 500): the index of the chosen goal. */
public class GoalPickerDialog extends OptionPickerDialog {

    public GoalPickerDialog(Context context, Builder builder, String[] goals, int selectedIndex) {
        super(context, builder, goals, selectedIndex);
    }
}
