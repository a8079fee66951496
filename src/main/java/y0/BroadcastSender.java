package y0;

import android.content.Context;
import android.content.Intent;

/** Sends the app's broadcasts (intents limited to the app's package by their caller). */
public final class BroadcastSender {
    private final Context context;

    private BroadcastSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BroadcastSender getInstance(Context context) {
        return new BroadcastSender(context);
    }

    public void send(Intent intent) {
        context.sendBroadcast(intent);
    }
}
