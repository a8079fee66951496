package broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Sends the app's in-process broadcasts. */
public final class Broadcaster {
    private final LocalBroadcastManager manager;

    private Broadcaster(Context context) {
        this.manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static Broadcaster getInstance(Context context) {
        return new Broadcaster(context);
    }

    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
