/*
 * Reacts to a compound button being toggled on one of two screens, chosen by the kind given at
 * construction. Kind 0 treats the activity as a debug step configuration screen and stores or
 * clears a debug option through AdLogger. Any other kind treats it as the reminder settings screen
 * and logs the toggle as an analytics event. It then keeps the activity's reminderEnabled flag in
 * step with the switch and asks for permission before turning reminders on.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.ReminderSetActivity;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseAdActivity activity;

    /**
     * The activity must match the kind. A mismatch fails with ClassCastException on the first
     * toggle, not here.
     */
    public CheckChangeHandler(BaseAdActivity baseAdActivity, int i) {
        this.kind = i;
        this.activity = baseAdActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean z = false;
        String appendAndGet = "";
        switch (kind) {
            case 0:
                DebugStepConfigActivity debugStepConfigActivity = (DebugStepConfigActivity) activity;
                if (isChecked) {
                    // The checks run in order and stop at the first checked box. With the second
                    // and fourth both checked, the second's value is sent; with none checked, the
                    // option keeps its initial value.
                    if (debugStepConfigActivity.firstOptionCheck.isChecked()) {
                        appendAndGet = StringResolver.resolve("", "");
                    } else if (debugStepConfigActivity.secondOptionCheck.isChecked()) {
                        appendAndGet = StringResolver.resolve("", "");
                    } else if (debugStepConfigActivity.thirdOptionCheck.isChecked()) {
                        appendAndGet = StringResolver.resolve("", "");
                    } else if (debugStepConfigActivity.fourthOptionCheck.isChecked()) {
                        appendAndGet = StringResolver.resolve("", "");
                    } else if (debugStepConfigActivity.fifthOptionCheck.isChecked()) {
                        appendAndGet = StringResolver.resolve("", "");
                    } else if (debugStepConfigActivity.sixthOptionCheck.isChecked()) {
                        appendAndGet = StringResolver.resolve("", "");
                    }
                    AdLogger adLogger = AdLoggerHolder.logger;
                    Context context2 = buttonView.getContext();
                    // getClass throws NullPointerException here if the shared logger has not been
                    // set, before the static setDebugOption call runs.
                    adLogger.getClass();
                    AdLogger.setDebugOption(context2, appendAndGet);
                } else {
                    AdLogger adLogger2 = AdLoggerHolder.logger;
                    Context context3 = buttonView.getContext();
                    adLogger2.getClass();
                    // Switching off clears the option and unchecks all six option boxes so the
                    // screen matches the cleared state.
                    AdLogger.setDebugOption(context3, "");
                    debugStepConfigActivity.firstOptionCheck.setChecked(false);
                    debugStepConfigActivity.secondOptionCheck.setChecked(false);
                    debugStepConfigActivity.thirdOptionCheck.setChecked(false);
                    debugStepConfigActivity.fourthOptionCheck.setChecked(false);
                    debugStepConfigActivity.fifthOptionCheck.setChecked(false);
                    debugStepConfigActivity.sixthOptionCheck.setChecked(false);
                }
                return;
            default:
                Analytics.init();
                AppUtils4.init();
                Context context4 = buttonView.getContext();
                // The event name is a resolved string followed by the activity's source field.
                StringBuilder sb = new StringBuilder();
                sb.append(StringResolver.resolve("", ""));
                ReminderSetActivity reminderSetActivity = (ReminderSetActivity) activity;
                sb.append(reminderSetActivity.source);
                String sb2 = sb.toString();
                String prefix = StringResolver.resolve("", "");
                String first;
                String second;
                if (isChecked) {
                    first = "";
                    second = "";
                } else {
                    first = "";
                    second = "";
                }
                CloseableUtils.logEvent(context4, sb2, prefix.concat(StringResolver.resolve(first, second)), "", null);
                // Only an off-to-on change asks for permission. If requestPermissionIfNeeded
                // returns false, the switch is turned back off and the flag stays false; otherwise
                // the flag becomes true.
                if (isChecked && !reminderSetActivity.reminderEnabled) {
                    if (!reminderSetActivity.requestPermissionIfNeeded(true)) {
                        reminderSetActivity.reminderSwitch.setChecked(false);
                        reminderSetActivity.reminderEnabled = false;
                        return;
                    } else {
                        reminderSetActivity.reminderEnabled = true;
                        return;
                    }
                }
                // Every other case, turning off or a switch that is already enabled, just copies
                // isChecked into reminderEnabled.
                if (isChecked) {
                    z = true;
                }
                reminderSetActivity.reminderEnabled = z;
                return;
        }
    }
}
