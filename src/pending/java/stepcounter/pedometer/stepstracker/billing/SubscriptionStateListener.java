package stepcounter.pedometer.stepstracker.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;

import unnamed.ApplicationScope;
import unnamed.BackgroundDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.DebugFlags;
import unnamed.DispatcherProvider;
import unnamed.DispatcherRef;
import unnamed.EventLogger;
import unnamed.ListUtils;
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
        if (RemoveAdInfo.findPurchase(items, RemoveAdInfo.getProductIds(false)) != null) {
            subscriptionCheck.invoke(NorthStartEventHelper$IapSubscriptionState.SUBSCRIBED);
            return;
        }
        EventLogger.INSTANCE.getClass();
        DispatcherRef dispatcher = DispatcherProvider.defaultDispatcher;
        BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.instance;
        NorthStartEventHelper$requestSubscriptionStateFromServer$1 northStartEventHelper$requestSubscriptionStateFromServer$1 = new NorthStartEventHelper$requestSubscriptionStateFromServer$1(purchase, subscriptionCheck, this.context, null);
        CoroutineLauncher.launch(ApplicationScope.INSTANCE, backgroundDispatcher, null, northStartEventHelper$requestSubscriptionStateFromServer$1, 2);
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
