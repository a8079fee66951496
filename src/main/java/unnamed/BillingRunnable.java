package unnamed;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;

/**
 * A step of BillingManager that waits for the store's connection: acknowledging a purchase, querying the
 * user's purchases (the in-app ones first; AppHelper3 then asks for the subscriptions), or making a paywall
 * the listener of purchase flows.
 */
public final class BillingRunnable implements BillingCallback {
    private static final int ACKNOWLEDGE = 0;
    private static final int QUERY_PURCHASES = 1;
    private static final int LISTEN = 2;

    public final int kind;
    public final BillingManager manager;
    public final Object target;
    public final Context context;

    public BillingRunnable(BillingManager manager, Purchase purchase, Context context) {
        this(ACKNOWLEDGE, manager, purchase, context);
    }

    public BillingRunnable(BillingManager manager, Context context, ResultCallback7 callback) {
        this(QUERY_PURCHASES, manager, callback, context);
    }

    public BillingRunnable(BillingManager manager, DataCallback listener) {
        this(LISTEN, manager, listener, null);
    }

    private BillingRunnable(int kind, BillingManager manager, Object target, Context context) {
        this.kind = kind;
        this.manager = manager;
        this.target = target;
        this.context = context;
    }

    @Override
    public void runBillingStep(BillingClient client) {
        switch (kind) {
            case ACKNOWLEDGE: {
                Purchase purchase = (Purchase) target;
                // Only a bought purchase the store has not yet been told of needs acknowledging.
                if (purchase.a() != 1 || purchase.isAcknowledged()) {
                    return;
                }
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.b()).build();
                client.acknowledgePurchase(params, result -> BillingManager.logBillingEvent(context,
                        "acknowledgePurchase:" + result.responseCode + " # " + BillingManager.getResponseMessage(result.responseCode)));
                return;
            }
            case QUERY_PURCHASES: {
                PurchaseQueryRequest request = new PurchaseQueryRequest(manager, context, (ResultCallback7) target);
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                client.queryPurchasesAsync(params, new AppHelper3(request, new ArrayList(), client, 12, false));
                return;
            }
            default:
                synchronized (manager) {
                    manager.state = target;
                }
        }
    }

    @Override
    public void reportError(String message) {
        switch (kind) {
            case QUERY_PURCHASES:
                ((ResultCallback7) target).onError(message);
                return;
            case LISTEN:
                ((DataCallback) target).onTextChanged(message);
                return;
            default:
                BillingManager.logBillingEvent(context, message);
        }
    }
}
