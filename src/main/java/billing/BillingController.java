package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import unnamed.BillingCallback;
import unnamed.BillingManager;
import unnamed.ResultCallback7;

/** The app's link to the store's billing, through the app's BillingManager. */
public class BillingController {
    private static final String TAG = "BillingController";

    /** Told when the purchases were queried. */
    public interface Listener {
        void onQueried();
    }

    /** Told of a purchase: the product, whether it is owned, and its title. */
    public interface PurchaseListener {
        void onPurchase(String productId, boolean owned, String title);
    }

    /** Told of the result of a billing request. */
    public interface Callback {
        void onResult(int requestCode, boolean success, String message);
    }

    private final Context context;
    private final boolean autoConsume;
    private Listener listener;
    private PurchaseListener purchaseListener;
    private boolean released;

    public BillingController(Context context, boolean autoConsume) {
        this.context = context.getApplicationContext();
        this.autoConsume = autoConsume;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPurchaseListener(PurchaseListener listener) {
        this.purchaseListener = listener;
    }

    /** Connects to the store. */
    public void connect() {
        BillingManager.getInstance().withBillingClient(context, new BillingCallback() {
            @Override
            public void runBillingStep(BillingClient client) {
                Log.i(TAG, "billing connected");
            }

            @Override
            public void reportError(String message) {
                Log.i(TAG, message);
            }
        });
    }

    /** Queries the owned purchases; tells the purchase listener of each, then the listener (on the main thread). */
    public void query() {
        BillingManager.getInstance().queryPurchases(context, new ResultCallback7() {
            @Override
            public void onError(String message) {
                Log.i(TAG, message);
                finish(new ArrayList());
            }

            @Override
            public void onResults(ArrayList results) {
                finish(results);
            }

            @Override
            public void onTextChanged(String text) {
                onError(text);
            }
        });
    }

    private void finish(ArrayList results) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (released) {
                return;
            }
            for (Object result : results) {
                if (result instanceof Purchase && purchaseListener != null) {
                    for (String productId : ((Purchase) result).c()) {
                        purchaseListener.onPurchase(productId, true, "");
                    }
                }
            }
            if (listener != null) {
                listener.onQueried();
            }
        });
    }

    public void release() {
        released = true;
        listener = null;
        purchaseListener = null;
    }

    /** Brings the app's record of purchases in line with the store (the subscription check BillingManager runs). */
    public static void syncPurchases(Context context) {
        new BillingController(context, false).query();
    }
}
