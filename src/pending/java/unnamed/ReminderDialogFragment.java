/*
 * Bottom-sheet dialog that shows a reminder time picker with title, done and skip texts. onCreate
 * reads the reminder type and a time from the arguments, and a saved time overrides it after
 * recreation. initView binds the views, logs an event chosen by type, and puts the time on the
 * picker. The time is stored as one int, hour*100+minute, and onSaveInstanceState writes it back
 * from the picker. Done and skip clicks go to ReminderClickListener with codes 0 and 1.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cytevex.widget.picker.NumberPickerView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.dailyworkout.widget.ReminderPicker;

public class ReminderDialogFragment extends BaseBottomSheetDialog {
    public static final String KEY_HOUR;
    public static final String KEY_MINUTE;
    public static final String KEY_TIME;
    public final String logTag = StringResolver.decode("", "");
    public int reminderType;
    /**
     * Encoded as hour*100+minute, so 1945 is 19:45 and 730 is 7:30.
     */
    public int reminderTime;
    /**
     * Stays null until initView runs; onSaveInstanceState checks for null before reading it.
     */
    public ReminderPicker reminderPicker;
    public TextView titleView;
    public TextView doneView;
    public TextView skipView;

    static {
        KEY_HOUR = StringResolver.decode("", "");
        KEY_MINUTE = StringResolver.decode("", "");
        KEY_TIME = StringResolver.decode("", "");
    }

    @Override
    public final int getRootViewRes() {
        // Returns a style resource, not a layout resource.
        return R.style.BottomUpSheetDialog;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_set_reminder_daily;
    }

    @Override
    public final void initView(Context context, View view) {
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.skipView = (TextView) view.findViewById(R.id.tv_skip);
        this.doneView = (TextView) view.findViewById(R.id.tv_done);
        this.reminderPicker = (ReminderPicker) view.findViewById(R.id.reminderPicker);
        Resources resources = context.getResources();
        this.titleView.setText(resources.getString(2131887669));
        this.doneView.setText(resources.getString(2131886343));
        this.skipView.setText(resources.getString(2131886164));
        int type = this.reminderType;
        String event;
        // Types 0, 1 and 2 each map to their own event name; any other type gives an empty name,
        // so nothing is logged.
        if (type == 0) {
            event = StringResolver.decode("", "");
        } else if (type == 1) {
            event = StringResolver.decode("", "");
        } else if (type == 2) {
            event = StringResolver.decode("", "");
        } else {
            event = "";
        }
        if (!TextUtils.isEmpty(event)) {
            CloseableUtils.logEvent(context, event, StringResolver.decode("", ""), "", null);
        }
        this.doneView.setOnClickListener(new ReminderClickListener(this, 0));
        this.skipView.setOnClickListener(new ReminderClickListener(this, 1));
        // Full opacity is set before the time is applied.
        this.reminderPicker.setAlpha(1.0f);
        ReminderPicker picker = this.reminderPicker;
        // The hour, minute and period pickers must already be set inside ReminderPicker; if any is
        // null, NullChecks.throwUninitialized is called.
        NumberPickerView hourPicker = picker.hourPicker;
        if (hourPicker == null) {
            NullChecks.throwUninitialized(StringResolver.decode("", ""));
            throw null;
        }
        // Color int 0 is fully transparent, so the divider lines are hidden.
        hourPicker.setDividerColor(0);
        NumberPickerView minutePicker = picker.minutePicker;
        if (minutePicker == null) {
            NullChecks.throwUninitialized(StringResolver.decode("", ""));
            throw null;
        }
        minutePicker.setDividerColor(0);
        NumberPickerView periodPicker = picker.periodPicker;
        if (periodPicker == null) {
            NullChecks.throwUninitialized(StringResolver.decode("", ""));
            throw null;
        }
        periodPicker.setDividerColor(0);
        // Splits the encoded time; 1945 gives hour 19 (1945 / 100) and minute 45 (1945 % 100).
        int time = this.reminderTime;
        int hour = time / 100;
        int minute = time % 100;
        StringBuilder builder = new StringBuilder();
        CommonUtils3.appendIntWith(hour, "", "", builder);
        String message = builder.append(StringResolver.decode("", "")).append(minute).toString();
        Log.i(logTag, message);
        this.reminderPicker.setTime(hour, minute);
    }

    @Override
    public final boolean isFullScreenStyle() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // The type is read under KEY_HOUR and the time under KEY_MINUTE; both default to 0
            // when missing.
            this.reminderType = arguments.getInt(KEY_HOUR, 0);
            this.reminderTime = arguments.getInt(KEY_MINUTE, 0);
        }
        if (bundle != null) {
            // A saved time wins over the argument value, and the argument value is the default
            // when KEY_TIME is absent.
            this.reminderTime = bundle.getInt(KEY_TIME, this.reminderTime);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        int i;
        super.onSaveInstanceState(bundle);
        ReminderPicker reminderPicker = this.reminderPicker;
        // Before the view exists, the last known encoded time is saved unchanged.
        if (reminderPicker == null) {
            i = this.reminderTime;
        } else {
            ReminderTime time = reminderPicker.getTime();
            // Re-encodes the picker's current value, e.g. hour 7, minute 30 gives 730.
            i = (time.hour * 100) + time.minute;
        }
        bundle.putInt(KEY_TIME, i);
    }
}
