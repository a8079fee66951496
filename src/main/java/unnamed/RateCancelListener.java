package unnamed;

import android.content.DialogInterface;

/** The rating dialog was cancelled (back key). */
public final class RateCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCallbacks callbacks;
    public final int kind;

    public RateCancelListener(DialogCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callbacks.onEvent("Cancel", "");
    }
}
