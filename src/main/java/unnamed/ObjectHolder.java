package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class ObjectHolder {
    public int mode;
    public Object delegate;
    /** The value held when the holder is used as a plain box (e.g. a constraint set built in steps). */
    public Object value;

    public ObjectHolder() {
        this.mode = 23;
    }

    public final void notifyStopped() {
        Handler syncHandler = (Handler) this.delegate;
        if (syncHandler != null) {
            syncHandler.sendEmptyMessage(3);
        }
    }

    public final void stopDriveSync(Context context, boolean z) {
        Handler handler = (Handler) this.delegate;
        if (context == null) {
            if (handler != null) {
                handler.sendEmptyMessage(3);
                return;
            }
            return;
        }
        if (app.support.StepUtils.driveSyncRunning) {
            IntentDispatcher.getInstance(context).sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_LOCAL_BROADCAST_STOP_DRIVE_SYNC"));
        }
        Integer valueOf = Integer.valueOf(z ? 1 : 2);
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        preferenceStore.putValue(context, "key_delete_local_dataing", valueOf, true);
        new Thread(new DispatchTask2(context, z, handler, 3)).start();
    }

    public ObjectHolder(Object obj, int i) {
        this.mode = i;
        this.delegate = obj;
    }

    /** Mode 5: a feedback reason was flagged or unflagged; the page re-checks whether it can send. */
    public final void onReasonClicked(int position) {
        if (this.mode == 5) {
            FeedbackActivityBase activity = (FeedbackActivityBase) this.delegate;
            activity.updateSubmitState(activity.getInputEditText().getText());
        }
    }
}
