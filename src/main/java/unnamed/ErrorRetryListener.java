package unnamed;

import android.content.DialogInterface;

/** "Try again" of a paywall's purchase-failed dialog: starts the same purchase once more. */
public final class ErrorRetryListener implements DialogInterface.OnClickListener {
    public final RemoveAdActivity2 activity;
    public final int errorTag;

    public ErrorRetryListener(RemoveAdActivity2 activity, int errorTag) {
        this.activity = activity;
        this.errorTag = errorTag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startPurchase(activity.getRemoveAdInfo(), activity.isSubscription, activity.isRestoreMode);
    }
}
