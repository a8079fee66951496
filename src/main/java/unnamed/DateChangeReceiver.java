package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the broadcasts a tab follows (date change, new steps, settings) to the tab. */
public final class DateChangeReceiver extends BroadcastReceiver {
    public final TabScreen screen;

    public DateChangeReceiver(TabScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        screen.onReceive(context, intent.getAction(), intent);
    }
}
