package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.dialog.TodayFragment;
import app.support.DialogHelper;

/** The Google Drive row's account menu (kind 18): its one entry signs the account out of backup. */
public final class ConnectionClient implements DialogHelper.PopupListener {
    private final WeakReference<Context> contextRef;
    private final int kind;

    public ConnectionClient(WeakReference<Context> contextRef, int kind) {
        this.contextRef = contextRef;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int which) {
        Context context = contextRef.get();
        if (kind != 18 || which != 0 || context == null) {
            return;
        }
        app.support.StepUtils.setDriveAccountName(context, "");
        TodayFragment.sendRefreshBroadcast(context);
    }
}
