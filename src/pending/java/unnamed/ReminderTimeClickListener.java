/*
 * Handles the buttons of the reminder time dialog. For type 0 it reads the picker's hour and
 * minute, logs them and dismisses the dialog. If the host is a ReminderSetActivity, it also stores
 * the time there and shows it formatted in timeText. Any other type only dismisses the dialog.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import stepcounter.pedometer.stepstracker.ReminderSetActivity;

public final class ReminderTimeClickListener extends BaseClickListener {

    // 0 applies the picked time, any other value only dismisses the dialog
    public final int type;
    public final ReminderDialogFragment reminderDialogFragment;

    public ReminderTimeClickListener(ReminderDialogFragment reminderDialogFragment, int type) {
        this.type = type;
        this.reminderDialogFragment = reminderDialogFragment;
    }

    @Override
    public final void onViewClick(View view) {
        switch (this.type) {
            case 0:
                PickedTime time = this.reminderDialogFragment.reminderPicker.getTime();
                int hour = time.hour;
                int minute = time.minute;
                String tag = StringResolver.resolve("", "");
                StringBuilder builder = new StringBuilder();
                CommonUtils3.appendIntConcat(hour, "", "7Dshdi8Y", builder);
                Log.i(tag, builder.append(StringResolver.resolve("", "")).append(minute).toString());
                // The time is packed as hour * 100 + minute, so 7:05 becomes 705 and 23:59 becomes
                // 2359. This packed value is what is stored in reminderTime and passed to
                // formatTimeOfDay.
                int i = (hour * 100) + minute;
                Log.i(StringResolver.resolve("", ""), StringResolver.resolve("", "") + i);
                this.reminderDialogFragment.dismissDialog();
                ReminderSetActivity reminderSetActivity = null;
                // When the host is not a ReminderSetActivity, the picked time is only logged and
                // then dropped.
                if (this.reminderDialogFragment.getHostActivity() instanceof ReminderSetActivity) {
                    reminderSetActivity = (ReminderSetActivity) this.reminderDialogFragment.getHostActivity();
                }
                if (reminderSetActivity != null) {
                    reminderSetActivity.reminderTime = i;
                    reminderSetActivity.timeText.setText(StepUtils.formatTimeOfDay(reminderSetActivity, (int) reminderSetActivity.reminderTime, true));
                    return;
                }
                return;
            default:
                this.reminderDialogFragment.dismissDialog();
                if (this.reminderDialogFragment.getHostActivity() instanceof ReminderSetActivity) {
                    ReminderSetActivity activity = (ReminderSetActivity) this.reminderDialogFragment.getHostActivity();
                }
                return;
        }
    }
}
