package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The action of a failure snack bar ("try again"): asks for the sync again (the settings page's
 * sync broadcast, from the source that failed) and closes the bar.
 */
public final class SnackActionListener implements View.OnClickListener {
    public static final String ACTION_RETRY_SYNC = "stepcounter.action.RETRY_SYNC";

    public final DeferredInsets snackBar;
    public final String source;

    public SnackActionListener(DeferredInsets snackBar, String source) {
        this.snackBar = snackBar;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        LocalBroadcastManager.getInstance(v.getContext())
                .sendBroadcast(new Intent(ACTION_RETRY_SYNC).putExtra("from", source));
        snackBar.dismiss();
    }
}
