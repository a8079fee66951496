package unnamed;

import android.view.View;

/**
 * The taps of a paywall's shared views (RemoveAdActivity2): 0 the loading cover (it only keeps taps from the views
 * below), 1 restore, 2 close (as the back key), 3 the terms line (opens the store's subscription page), 4 the buy button.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final RemoveAdActivity2 activity;
    public final int kind;

    public ViewClickListener(RemoveAdActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                activity.restoreBilling();
                return;
            case 2:
                activity.handleBackPressed();
                return;
            case 3:
                StepUtils.startActivitySafely(activity, new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("https://play.google.com/store/account/subscriptions")));
                return;
            case 4:
                activity.setPurchaseType(2);
                activity.startPurchase(activity.getRemoveAdInfo(), activity.getRemoveAdInfo().isSubs, !activity.isBillingReady());
                return;
            default:
        }
    }
}
