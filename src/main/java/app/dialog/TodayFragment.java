package app.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The main screen's home tab (the today screen), with the broadcasts that make it reload. */
public class TodayFragment extends stepcounter.pedometer.stepstracker.fragment.TodayFragment {

    /** Asks the today screen to reload what it shows (settings or data behind its cards changed). */
    public static void sendRefreshBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CONFIG_CHANGED));
    }

    /** Tells the today screen that the step count changed. */
    public static void sendStepsBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_STEPS_CHANGED));
    }

    public static void refresh(Context context) {
        sendRefreshBroadcast(context);
    }
}
