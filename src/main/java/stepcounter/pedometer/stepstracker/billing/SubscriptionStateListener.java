/*
 * Turns the result of a purchase query into a subscribed or not-subscribed answer for a
 * SubscriptionCheck. Errors of either kind and a result without a first purchase answer not
 * subscribed. A purchase of a RemoveAdInfo product answers subscribed, and any other purchase is
 * checked by a PurchaseAckThread whose result code decides.
 */
package stepcounter.pedometer.stepstracker.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;

import unnamed.DebugFlags;
import unnamed.ListUtils;
import unnamed.PurchaseAckThread;
import unnamed.PurchaseResultListener;
import unnamed.SubscriptionCheck;

public final class SubscriptionStateListener implements PurchaseResultListener {
    public final SubscriptionCheck callback;
    public final Context context;

    public SubscriptionStateListener(SubscriptionCheck callback, Activity context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onResults(ArrayList items) {
        final Purchase purchase = (Purchase) ListUtils.firstOrNull(items);
        SubscriptionCheck subscriptionCheck = this.callback;
        if (purchase == null) {
            boolean flag = DebugFlags.widgetsFeatureFlag;
            subscriptionCheck.invoke(NorthStartEventHelper$IapSubscriptionState.NOT_SUBSCRIBED);
            return;
        }
        boolean flag = DebugFlags.widgetsFeatureFlag;
        // Every item is searched here, not only the first, so a matching product anywhere in the
        // list counts.
        if (RemoveAdInfo.findPurchase(items, RemoveAdInfo.getProductIds(false)) != null) {
            subscriptionCheck.invoke(NorthStartEventHelper$IapSubscriptionState.SUBSCRIBED);
            return;
        }
        // Another purchase: the app's purchase server tells whether it keeps a subscription running.
        new PurchaseAckThread(this.context, purchase, (code, data) -> subscriptionCheck.invoke(code == 0
                ? NorthStartEventHelper$IapSubscriptionState.SUBSCRIBED
                : NorthStartEventHelper$IapSubscriptionState.NOT_SUBSCRIBED)).start();
    }

    @Override
    public final void onError(String msg) {
        boolean flag = DebugFlags.widgetsFeatureFlag;
        this.callback.invoke(NorthStartEventHelper$IapSubscriptionState.NOT_SUBSCRIBED);
    }

    @Override
    public final void onPurchaseError(String msg) {
        boolean flag = DebugFlags.widgetsFeatureFlag;
        this.callback.invoke(NorthStartEventHelper$IapSubscriptionState.NOT_SUBSCRIBED);
    }
}
