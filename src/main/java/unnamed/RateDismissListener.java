package unnamed;

import android.content.DialogInterface;

/** The rating dialog closed. */
public final class RateDismissListener implements DialogInterface.OnDismissListener {
    public final DialogCallbacks callbacks;
    public final int kind;

    public RateDismissListener(DialogCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Rate.appDialogPresent = false;
        callbacks.onEvent("Dismiss", "");
    }
}
