package unnamed;

import android.content.Context;

/**
 * A query of the user's purchases (BillingManager.queryPurchases): the manager that asked, the app context and
 * the listener that hears the purchases found (AppHelper3 and CameraGuard read it while the in-app and the
 * subscription purchases come in).
 */
public final class PurchaseQueryRequest {
    public final BillingManager manager;
    public final Context context;
    public final ResultCallback7 callback;

    public PurchaseQueryRequest(BillingManager manager, Context context, ResultCallback7 callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }
}
