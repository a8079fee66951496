package guide;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Tells the app's screens that the first-run guide should show. */
public final class GuideNotifier {
    public static final String ACTION_SHOW_GUIDE = "stepcounter.pedometer.stepstracker.ACTION_SHOW_GUIDE";

    private GuideNotifier() {
    }

    public static void show(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_SHOW_GUIDE));
    }
}
