package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import stepcounter.pedometer.stepstracker.R;

/** Asks to allow exact alarms, which the reminders need on Android 12+; the positive button opens that setting. */
public class OpenExactAlarmDialog extends DialogFragment {
    /** The user went to the setting (checked when the screen comes back). */
    public static boolean sConfirmed;

    public interface ResultListener {
        void onConfirmed();

        void cancel();
    }

    private ResultListener listener;
    private boolean fromSettings;
    private String source = "";

    public static void resetConfirmed() {
        sConfirmed = false;
    }

    public void markFromSettings() {
        fromSettings = true;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void showWithSource(FragmentActivity activity, String source) {
        this.source = source;
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            show(activity.getSupportFragmentManager(), "OpenExactAlarmDialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.exact_alarm_title)
                .setMessage(R.string.exact_alarm_message)
                .setPositiveButton(R.string.exact_alarm_allow, (d, w) -> {
                    sConfirmed = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                Uri.parse("package:" + requireContext().getPackageName())));
                    }
                    if (listener != null) {
                        listener.onConfirmed();
                    }
                })
                .setNegativeButton(R.string.later, (d, w) -> {
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .create();
    }
}
