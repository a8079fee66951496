/*
 * On each broadcast it receives, it cancels the notification with id 1 and then, if
 * StepUtils.shouldAlive allows it, schedules an alarm through ReminderUtils with 60000 ms. Logging
 * happens only when debugging is enabled.
 */
package stepcounter.pedometer.stepstracker.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import permissions.PermissionChecker;

import app.startup2.StringDecoder;

import app.support.ReminderUtils;
import app.support.StepUtils;

public class OnUpgradeEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (StepUtils.isDebugEnabled()) {
            Log.d(StringDecoder.decode("", ""), new StringBuilder().append(StringDecoder.decode("", "")).append(intent.getAction()).append(StringDecoder.decode("", "")).append(android.os.Process.myPid()).toString());
        }

        // A failure to get the service or to cancel the notification is caught here, so the alarm
        // below is still scheduled.
        try {
            NotificationManager notificatedManager = (NotificationManager) context.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
            if (notificatedManager != null) {
                if (StepUtils.isDebugEnabled()) {
                    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                notificatedManager.cancel(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (StepUtils.isDebugEnabled()) {
                PermissionChecker.log(StringDecoder.decode("", ""), new StringBuilder().append(StringDecoder.decode("", "")).append(ex.getMessage()).toString());
            }
        }

        // The alarm is scheduled only when StepUtils.shouldAlive returns true for this context.
        if (StepUtils.shouldAlive(context)) {
            ReminderUtils.setAlarm(context, 0, 60000L);
        }

    }
}
