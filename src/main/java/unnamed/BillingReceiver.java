package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A paywall's local broadcast receiver: hands each broadcast's action to the screen (RemoveAdActivity2). */
public final class BillingReceiver extends BroadcastReceiver {
    private final ScreenListener screen;

    public BillingReceiver(ScreenListener screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            screen.onReceive(context, action, intent);
        }
    }
}
