/*
 * Connects the app to the Google Play billing client through one shared manager. Each request
 * (acknowledge, query purchases, query product details, consume) logs a billing event and hands a
 * task to withBillingClient. That method runs the task at once on a connected client, or queues it
 * in pendingCallbacks while the first connection is made. Purchase-flow results arrive in
 * onPurchasesUpdated, which acknowledges the purchases and forwards them, or an error text, to the
 * listener in state. A separately built instance serves as an ErrorSink for a paywall's product
 * query, where it either picks an offer and starts the purchase or hides the paywall's progress.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.billing.StartBillingHelper;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;

/**
 * The app's link to the store's billing. The shared instance (getInstance) holds the store client, the callbacks
 * waiting for its connection and, in state, the listener of purchase flows; handle is the app context. An instance
 * made with new BillingManager() listens to a paywall's product query: handle its context, state the paywall,
 * items the RemoveAdInfo it sells, connecting whether the offer with the most tags is taken (else the one-tag offer).
 * (R8 had merged library code into this class: see BillingManagerLibraryParts.)
 */
public final class BillingManager implements ErrorSink, PurchasesUpdatedListener {
    public Object handle;
    public Object state;
    public Object items;
    public boolean connecting;
    /** The connected store client; null until the store set up (AppHelper3 sets it). */
    public BillingClient client;
    /** The callbacks waiting for the connection (AppHelper3 runs them once it is set up). */
    public ArrayList pendingCallbacks;

    /**
     * Cleared by endConnection, so the next getInstance builds a fresh manager with an empty queue
     * and connecting false.
     */
    public static BillingManager instance;

    public BillingManager() {
    }

    /**
     * Creates the shared manager on first use with pendingCallbacks already allocated, because
     * withBillingClient adds to that list without a null check.
     */
    public static synchronized BillingManager getInstance() {
        BillingManager billingManager;
        synchronized (BillingManager.class) {
            if (instance == null) {
                BillingManager billingManager2 = new BillingManager();
                billingManager2.pendingCallbacks = new ArrayList<>();
                billingManager2.connecting = false;
                instance = billingManager2;
            }
            billingManager = instance;
        }
        return billingManager;
    }

    /**
     * Sends an iap_mapping analytics event only when b() of the purchase is non-empty, carrying
     * its SignatureHasher hash under token plus the purchase's product ids. Any throwable goes to
     * AdLogger and is not rethrown, so this logging cannot break a purchase path.
     */
    public static void logPurchaseMapping(Context context, Purchase purchase) {
        try {
            if (!purchase.b().isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("token", SignatureHasher.hash(purchase.b()));
                ArrayList products = purchase.c();
                if (products.size() > 0) {
                    for (int i = 0; i < products.size(); i++) {
                        // The first product goes under product_id and later ones get their index
                        // appended; three products give product_id, product_id_1 and product_id_2.
                        if (i == 0) {
                            bundle.putString("product_id", (String) products.get(i));
                        } else {
                            bundle.putString("product_id_" + i, (String) products.get(i));
                        }
                    }
                }
                FirebaseAnalytics.getInstance(context).logEvent("iap_mapping", bundle);
            }
        } catch (Throwable e) {
            AdLogger.getInstance().logError(e);
        }
    }

    /**
     * Only the application context reaches the BillingRunnable, and withBillingClient runs that
     * runnable once a client is connected.
     */
    public synchronized void acknowledgePurchase(Context context, Purchase purchase) {
        Context appContext = context.getApplicationContext();
        logBillingEvent(appContext, "acknowledgePurchase");
        withBillingClient(appContext, new BillingRunnable(this, purchase, appContext));
    }

    /**
     * Empty messages are dropped entirely. Otherwise the message always goes to AdLogger, and to
     * utils.Analytics under the category Billing only while the remote value billing_analytics is
     * exactly true.
     */
    public static void logBillingEvent(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            AdLogger.getInstance().logMessage(message);
            AnalyticsSwitch analyticsSwitch;
            synchronized (AnalyticsSwitch.class) {
                if (AnalyticsSwitch.instance == null) {
                    AnalyticsSwitch created = new AnalyticsSwitch(0, (byte) 0);
                    created.state = -1;
                    AnalyticsSwitch.instance = created;
                }
                analyticsSwitch = AnalyticsSwitch.instance;
            }
            analyticsSwitch.getClass();
            if (!TextUtils.isEmpty("Billing") && !TextUtils.isEmpty(message)) {
                // -1: not read yet, 0: disabled, 1: enabled by remote config
                if (analyticsSwitch.state == -1) {
                    // Set to disabled before the remote read, so the value is read at most once
                    // per AnalyticsSwitch instance and anything other than true leaves analytics
                    // off.
                    analyticsSwitch.state = 0;
                    String enabled = ExploreUtils.getRemoteString("billing_analytics", "false");
                    if (!TextUtils.isEmpty(enabled) && enabled.equals("true")) {
                        analyticsSwitch.state = 1;
                    }
                }
                if (analyticsSwitch.state == 1) {
                    utils.Analytics.logEvent(context, "Billing", "billing_flow", message);
                }
            }
        }
    }

    @Override
    public void onPurchaseError(String message) {
        boolean featureEnabled = StepUtils.widgetsFeatureFlag;
        RemoveAdActivity2 removeAdActivity = (RemoveAdActivity2) this.state;
        if (!removeAdActivity.isFinishing() && !removeAdActivity.isDestroyed()) {
            removeAdActivity.showProgress(false);
        }
    }

    @Override
    public void onQueryError(String message) {
        boolean featureEnabled = StepUtils.widgetsFeatureFlag;
        RemoveAdActivity2 removeAdActivity = (RemoveAdActivity2) this.state;
        if (!removeAdActivity.isFinishing() && !removeAdActivity.isDestroyed()) {
            removeAdActivity.showProgress(false);
        }
    }

    @Override
    public void onSkuDetailsResponse(List list) {
        RemoveAdInfo e = (RemoveAdInfo) this.items;
        RemoveAdActivity2 activity = (RemoveAdActivity2) this.state;
        RemoveAdInfo.saveDetails(activity, list);
        boolean featureEnabled = StepUtils.widgetsFeatureFlag;
        if (UiUtils.isNullOrEmpty(list)) {
            activity.showProgress(false);
            return;
        }
        list.getClass();
        ProductInfo productDetail = null;
        for (Object item : list) {
            ProductInfo productDetail2 = (ProductInfo) item;
            if (ObjectEquality.areEqual(e.productId, productDetail2.productId)) {
                productDetail = productDetail2;
                break;
            }
        }
        if (productDetail == null) {
            activity.showProgress(false);
            return;
        }
        ArrayList offerDetails = productDetail.offers;
        if (UiUtils.isNullOrEmpty(offerDetails)) {
            activity.showProgress(false);
            return;
        }
        offerDetails.getClass();
        SubscriptionOffer offerDetail = null;
        for (Object item : offerDetails) {
            SubscriptionOffer offer = (SubscriptionOffer) item;
            ArrayList offerTags = offer.offerTags;
            offerTags.getClass();
            // Offers with no tags are skipped, so an offer can only be chosen through a tag equal
            // to offerTag.
            if (UiUtils.isNullOrEmpty(offerTags)) {
                continue;
            }
            // With connecting set, a tagged offer is taken only when its tag count exceeds
            // activity.purchaseCount, which then records that count. Without it, only an offer
            // whose single tag is offerTag is taken, and purchaseCount becomes 1.
            if (connecting) {
                for (Object tag : offerTags) {
                    String str = (String) tag;
                    if (ObjectEquality.areEqual(e.offerTag, str) && offerTags.size() > activity.purchaseCount) {
                        activity.purchaseCount = offerTags.size();
                        offerDetail = offer;
                    }
                }
            } else {
                for (Object tag : offerTags) {
                    String str2 = (String) tag;
                    if (ObjectEquality.areEqual(e.offerTag, str2) && offerTags.size() == 1) {
                        activity.purchaseCount = 1;
                        offerDetail = offer;
                    }
                }
            }
            // The loop stops at the first offer chosen. With purchaseCount 0 and offers of 2 then
            // 3 tags that both list offerTag, the 2-tag offer is used.
            if (offerDetail != null) {
                break;
            }
        }
        if (offerDetail == null) {
            activity.showProgress(false);
            return;
        }
        boolean featureEnabledAgain = StepUtils.widgetsFeatureFlag;
        StartBillingHelper.INSTANCE.startBilling(activity, productDetail, offerDetail, activity);
    }

    /**
     * Acts only when a client exists: it ends that connection and clears both client and the
     * shared instance together.
     */
    public synchronized void endConnection() {
        BillingClient billingClient = client;
        if (billingClient != null) {
            billingClient.endConnection();
            client = null;
            instance = null;
        }
    }

    /**
     * Runs the callback immediately when a client exists. Otherwise the first caller starts a
     * connection and later callers only queue. The check runs under this manager's lock, so two
     * callers cannot both start a connection.
     */
    public void withBillingClient(Context context, BillingCallback billingCallback) {
        synchronized (this) {
            Context applicationContext = context.getApplicationContext();
            AdLogger.getInstance().logMessage("getBillingClient");
            if (client == null) {
                if (connecting) {
                    pendingCallbacks.add(billingCallback);
                    return;
                }
                connecting = true;
                // The starting caller's own callback is queued too, so it waits for the connection
                // like the rest.
                pendingCallbacks.add(billingCallback);
                AdLogger.getInstance().logMessage("getBillingClient == null init");
                handle = applicationContext;
                // This manager is the purchases listener, so purchase-flow results reach
                // onPurchasesUpdated, which reads the application context kept in handle.
                BillingClient build = BillingClient.newBuilder(applicationContext).setListener(this).enablePendingPurchases().build();
                build.startConnection(new AppHelper3(this, applicationContext, build, 12, false));
                return;
            }
            AdLogger.getInstance().logMessage("getBillingClient != null return");
            billingCallback.onConnected(client);
        }
    }

    public synchronized void queryPurchases(Context context, ResultCallback7 resultCallback7) {
        Context appContext = context.getApplicationContext();
        logBillingEvent(appContext, "queryPurchase");
        withBillingClient(appContext, new BillingRunnable(this, appContext, resultCallback7));
    }

    public void querySkuDetails(Context context, ArrayList arrayList, String str, ErrorSink errorSink) {
        synchronized (this) {
            Context appContext = context.getApplicationContext();
            logBillingEvent(appContext, "querySkuDetails");
            withBillingClient(appContext, new BillingTaskHandler(this, arrayList, str, appContext, errorSink, 1));
        }
    }

    /**
     * The store's answer to a purchase flow, for the listener of purchase flows (state): the purchases made, each
     * bought one acknowledged, or the reason none was made.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        Context context = (Context) handle;
        DataCallback listener = (DataCallback) state;
        // Success needs response code 0 and a non-null list, and each purchase is acknowledged
        // before the listener receives the list.
        if (result.responseCode == 0 && purchases != null) {
            logBillingEvent(context, "onPurchasesUpdated OK");
            for (Purchase purchase : purchases) {
                acknowledgePurchase(context, purchase);
            }
            if (listener != null) {
                listener.onItems(purchases);
            }
            return;
        }
        // For example, code 1 gives "onPurchasesUpdated error:1 # User canceled", which is logged
        // and then passed to the listener.
        String message = "onPurchasesUpdated error:" + result.responseCode + " # " + getResponseMessage(result.responseCode);
        logBillingEvent(context, message);
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    /** Acknowledges a purchase for the debug screen, which hears how it went. */
    public synchronized void consume(Context context, Purchase purchase, billing.PurchaseListener listener) {
        Context appContext = context.getApplicationContext();
        logBillingEvent(appContext, "consume");
        withBillingClient(appContext, new BillingTaskHandler(this, purchase, appContext, listener));
    }

    /** Named so by CameraGuard. */
    public static void logPurchaseEvent(Context context, Purchase purchase) {
        logPurchaseMapping(context, purchase);
    }

    /** The user's purchases, for the subscription check (ActivityLifecycleTracker2). */
    public void querySubscriptionState(Context context, ResultCallback7 callback) {
        queryPurchases(context, callback);
    }

    /**
     * Turns a store response code into text for log and error messages; codes not listed, such as
     * 9, give an empty string.
     */
    public static String getResponseMessage(int i) {
        switch (i) {
            case -3:
                return "Service timeout";
            case -2:
                return "Feature not supported";
            case -1:
                return "Service disconnected";
            case 0:
                return "OK";
            case 1:
                return "User canceled";
            case 2:
                return "Service unavailable";
            case 3:
                return "Billing unavailable";
            case 4:
                return "Item unavailable";
            case 5:
                return "Developer error";
            case 6:
                return "Error";
            case 7:
                return "Item already owned";
            case 8:
                return "Item not owned";
            case 12:
                return "NETWORK ERROR";
            default:
                return "";
        }
    }

}
