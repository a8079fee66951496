package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The app's link to the store's billing. Play Billing can't be had here, so the store always reports that
 * nothing was bought: queries finish with no purchases and no purchase listener is ever told of one.
 */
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

    /** Connects to the store; the store here has no purchases to report. */
    public void connect() {
        Log.i(TAG, "billing service not available: no purchases");
    }

    /** Queries the owned purchases; finishes (on the main thread) with none. */
    public void query() {
        connect();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released && listener != null) {
                listener.onQueried();
            }
        });
    }

    public void release() {
        released = true;
        listener = null;
        purchaseListener = null;
    }

    /** Brings the app's record of purchases in line with the store; the store reports none. */
    public static void syncPurchases(Context context) {
        Log.i(TAG, "no purchases to sync");
    }
}
