package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** The exact-alarm dialog's button: opens the system page that allows the app's exact alarms, then closes it. */
public final class ConfirmClickListener2 implements View.OnClickListener {
    public final ExactAlarmDialog dialog;

    public ConfirmClickListener2(ExactAlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + activity.getPackageName()))
                    : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
                ExactAlarmDialog.settingsOpened = true;
                ExactAlarmDialog.sConfirmed = true;
                dialog.notifyConfirmed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }
}
