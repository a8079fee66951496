package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import stepcounter.pedometer.stepstracker.billing.StartBillingHelper;

/**
 * A handler on a looper whose kind tells whom it serves. Kind 1: StartBillingHelper's results on the main
 * thread, for the screen that started the purchase (StartBillingHelper.pendingListener): 1 the purchases made,
 * 2 a message of the purchase flow, 3 a failure.
 */
public final class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind != 1) {
            return;
        }
        DataCallback listener = StartBillingHelper.pendingListener;
        if (listener == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                listener.onItems((List) msg.obj);
                return;
            case 2:
                listener.onMessage((String) msg.obj);
                return;
            case 3:
                listener.onTextChanged((String) msg.obj);
                return;
            default:
        }
    }
}
