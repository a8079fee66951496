/*
 * Routes two unrelated callbacks through one holder whose delegate is cast to a different type for
 * each. A reward-earned notification is forwarded to the listener held by a rewarded-ad object. A
 * purchase-query result is either reported as an error, or added to a shared list. In the success
 * case the whole list is handed to the callback, each purchase is acknowledged, and purchase
 * events are logged once per preferences store.
 */
package unnamed;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.zzcdk;
import com.meta.ads.internal.BaseCEAdxRewarded;

import java.util.ArrayList;
import java.util.List;

public class CameraGuard implements OnUserEarnedRewardListener, PurchaseResultCallback
{
    public final int type;
    public Object delegate;
    
    @Override
    public void f(final zzcdk zzcdk) {
        final BaseCEAdxRewarded baseCEAdxRewarded = (BaseCEAdxRewarded)this.delegate;
        if (BaseCEAdxRewarded.access$100(baseCEAdxRewarded) != null) {
            BaseCEAdxRewarded.access$100(baseCEAdxRewarded).f(zzcdk);
        }
    }
    
    @Override
    public void onResult(final BillingResultInfo response, List list) {
        final AppHelper3 queryState = (AppHelper3)this.delegate;
        final ArrayList list2 = (ArrayList)queryState.data;
        final PurchaseQueryRequest session = (PurchaseQueryRequest)queryState.state;
        String s;
        // A null result and any nonzero response code both count as failure; the message is logged
        // and sent to onError, and the list is left as it was.
        if (response == null || response.responseCode != 0) {
            if (response == null) {
                s = "queryPurchase error:billingResult == null";
            }
            else {
                s = "queryPurchase error:" + response.responseCode + " # " + BillingManager.getResponseMessage(response.responseCode);
            }
            session.manager.getClass();
            BillingManager.logBillingEvent(session.context, s);
            ((ResultCallback7)session.callback).onError(s);
            return;
        }
        // Appends rather than replaces, so purchases already in the shared list are reported and
        // acknowledged again together with the new ones.
        list2.addAll(list);
        session.manager.getClass();
        BillingManager.logBillingEvent(session.context, "queryPurchase OK");
        ((ResultCallback7)session.callback).onResults(list2);
        for (int size = list2.size(), i = 0; i < size; ++i) {
            final Purchase purchase = (Purchase)list2.get(i);
            session.manager.acknowledgePurchase(session.context, purchase);
        }
        // The preference key works as a once-only flag: events are logged only for the first
        // non-empty result, and the flag is then set. An empty list leaves it unset.
        if (list2.size() > 0 && !ExploreUtils.getServerConfigPrefs(session.context).contains("has_send_billing_mapping_event")) {
            for (int size2 = list2.size(), j = 0; j < size2; ++j) {
                final Purchase purchase2 = (Purchase)list2.get(j);
                BillingManager.logPurchaseEvent(session.context, purchase2);
            }
            ExploreUtils.getServerConfigPrefs(session.context).edit().putBoolean("has_send_billing_mapping_event", true).apply();
        }
    }
    
    public CameraGuard(final Object delegate, final int type) {
        this.type = type;
        this.delegate = delegate;
    }
}
