package app.dialogs;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/**
 * Picks the time of a reminder. Times are hour * 100 + minute (900 is 9:00), as the reminders store
 * them; the type (0 steps, 1 and 2 the other reminders) only names the dialog's use.
 */
public class ReminderDialog extends AlertDialog {

    /** The picked time, or the dialog left without one. */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int time);

        void cancel();
    }

    public final int type;
    private final TimePicker picker;
    private OnTimeSelectedListener listener;

    public ReminderDialog(Context context, int type, int time) {
        super(context);
        this.type = type;
        picker = new TimePicker(context);
        picker.setIs24HourView(DateFormat.is24HourFormat(context));
        picker.setHour(Math.max(0, Math.min(23, time / 100)));
        picker.setMinute(Math.max(0, Math.min(59, time % 100)));
        setView(picker);
        setTitle(R.string.reminder_time);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onTimeSelected(getSelectedTime());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> {
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedTime() {
        return picker.getHour() * 100 + picker.getMinute();
    }
}
