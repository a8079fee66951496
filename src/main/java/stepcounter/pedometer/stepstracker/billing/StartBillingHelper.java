/*
 * Starts a Play Billing purchase flow for one product and relays its results to the main thread.
 * startBilling turns the product and optional subscription offer into a product details parameter
 * list. It records product, offer and callback in static pending fields, registers itself as the
 * billing manager's state and hands a BillingTaskHandler to withBillingClient. As the DataCallback
 * it receives purchases, messages and text updates and posts each to mainHandler as message 1, 2
 * or 3 after 100 ms. Because the pending fields are static, a new call overwrites those of an
 * earlier flow.
 */
package stepcounter.pedometer.stepstracker.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.MainActivity;

import unnamed.BillingManager;
import unnamed.BillingTaskHandler;
import unnamed.CameraLog;
import unnamed.DataCallback;
import unnamed.DebugFlags;
import unnamed.LooperHandler;
import unnamed.ObjectEquality;
import unnamed.ProductInfo;
import unnamed.StringDecoder;
import unnamed.SubscriptionOffer;

public final class StartBillingHelper implements DataCallback {
    /**
     * Set together by startBilling just before the flow starts; pendingDetails also decides which
     * purchase lists onItems passes on.
     */
    public static DataCallback pendingListener;
    public static ProductInfo pendingDetails;
    public static SubscriptionOffer pendingOffer;
    public static final StartBillingHelper INSTANCE;
    public static final LooperHandler mainHandler;

    static {
        StringDecoder.decode("", "");
        INSTANCE = new StartBillingHelper();
        Looper mainLooper = Looper.getMainLooper();
        mainHandler = new LooperHandler(mainLooper, 1);
    }

    /**
     * Runs the check on a new thread; a failure to start the thread is printed and otherwise
     * ignored.
     */
    public static final void checkGaIdAdId(MainActivity activity) {
        try {
            new Thread(() -> StartBillingHelperCheckGaIdAdIdKt.checkGaIdAdIdInBackground(activity)).start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onItems(List purchases) {
        boolean hit = false;
        if (purchases == null) {
            onMessage(StringDecoder.decode("", ""));
            return;
        }
        // Only react when a purchase contains the product being bought
        for (Purchase purchase : (List<Purchase>) purchases) {
            if (purchase != null) {
                ArrayList productIds = purchase.c();
                if (!productIds.isEmpty()) {
                    int size = productIds.size();
                    int index = 0;
                    while (index < size) {
                        String id = (String) productIds.get(index);
                        index++;
                        boolean flag = DebugFlags.widgetsFeatureFlag;
                        ProductInfo details = pendingDetails;
                        if (ObjectEquality.areEqual(details != null ? details.productId : null, id)) {
                            hit = true;
                            break;
                        }
                    }
                }
            }
        }
        if (!hit) {
            return;
        }
        boolean flag = DebugFlags.widgetsFeatureFlag;
        LooperHandler handler = mainHandler;
        // Removing a queued message of the same kind first means results arriving within 100 ms
        // collapse to the last: two lists 40 ms apart deliver only the second.
        handler.removeMessages(1);
        handler.sendMessageDelayed(Message.obtain(handler, 1, purchases), 100L);
    }

    @Override
    public final void onMessage(String message) {
        boolean flag = DebugFlags.widgetsFeatureFlag;
        LooperHandler handler = mainHandler;
        handler.removeMessages(2);
        handler.sendMessageDelayed(Message.obtain(handler, 2, message), 100L);
    }

    @Override
    public final void onTextChanged(String message) {
        boolean flag = DebugFlags.widgetsFeatureFlag;
        LooperHandler handler = mainHandler;
        handler.removeMessages(3);
        handler.sendMessageDelayed(Message.obtain(handler, 3, message), 100L);
    }

    /**
     * Returns without starting anything or changing the pending fields when the activity is going
     * away, when a product without a one-time offer gets no offer, or when the offer's token is
     * empty. A product with a one-time offer builds its parameters from that offer's token, though
     * offer is still stored in pendingOffer.
     */
    public final void startBilling(Activity activity, ProductInfo detail, SubscriptionOffer offer, DataCallback callback) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ArrayList productDetailsParamsList = null;
        if (detail.getOneTimeOffer() == null) {
            if (offer != null) {
                productDetailsParamsList = new ArrayList();
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder();
                productDetailsParams.setProductDetails(detail);
                if (detail.getOneTimeOffer() != null) {
                    String token = detail.getOneTimeOffer().offerToken;
                    if (token != null) {
                        productDetailsParams.setOfferToken(token);
                    }
                }
                String offerToken = offer.offerToken;
                // Subscription parameters need the offer's token; an empty one is reported to
                // CameraLog and the flow is abandoned.
                if (TextUtils.isEmpty(offerToken)) {
                    CameraLog.report("offerToken can not be empty");
                    return;
                }
                productDetailsParams.setOfferToken(offerToken);
                if (detail == null) {
                    CameraLog.report("ProductDetails is required for constructing ProductDetailsParams.");
                    return;
                }
                productDetailsParamsList.add(productDetailsParams.build());
            }
        } else {
            productDetailsParamsList = new ArrayList();
            BillingFlowParams.ProductDetailsParams.Builder productDetailsParams2 = BillingFlowParams.ProductDetailsParams.newBuilder();
            productDetailsParams2.setProductDetails(detail);
            if (detail.getOneTimeOffer() != null) {
                String token = detail.getOneTimeOffer().offerToken;
                if (token != null) {
                    productDetailsParams2.setOfferToken(token);
                }
            }
            if (detail == null) {
                CameraLog.report("ProductDetails is required for constructing ProductDetailsParams.");
                return;
            }
            productDetailsParamsList.add(productDetailsParams2.build());
        }
        // Reached only for a product without a one-time offer when offer is null.
        if (productDetailsParamsList == null) {
            boolean flag = DebugFlags.widgetsFeatureFlag;
            return;
        }
        pendingDetails = detail;
        pendingOffer = offer;
        pendingListener = callback;
        BillingManager billingManager = BillingManager.getInstance();
        // Holding the manager's lock keeps the state assignment and the hand-off together against
        // other code locking the same manager; both the activity and its application context go to
        // the task handler.
        synchronized (billingManager) {
            Context context = activity.getApplicationContext();
            BillingManager.logBillingEvent(context, "startBilling");
            billingManager.state = this;
            billingManager.withBillingClient(context, new BillingTaskHandler(billingManager, productDetailsParamsList, activity, context, this, 2));
        }
    }
}
