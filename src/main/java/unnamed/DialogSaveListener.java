package unnamed;

import android.view.View;

import java.util.Calendar;

// The date dialog's save button: keeps the picked date as its selected time and closes it.
public final class DialogSaveListener implements View.OnClickListener {

    private final DateSelectDialog dialog;

    public DialogSaveListener(DateSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dialog.getSelectedTime());
        calendar.set(dialog.getSelectedYear(), dialog.getSelectedMonth(), dialog.getSelectedDay());
        dialog.setSelectedTime(calendar.getTimeInMillis());
        dialog.dismissSafely();
    }
}
