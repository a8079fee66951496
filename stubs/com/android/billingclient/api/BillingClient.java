// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// The client of a store that sells nothing here: it connects, lists the products of listedProducts (none unless a
// test lists some) and the purchases of ownedPurchases (none), and a purchase flow ends cancelled, as no one can pay.
// Only test code may list products, hand in owned purchases or set nextPurchase, the purchase the next flow makes.
// Answers reach the listeners on the main thread, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final List<ProductDetails> listedProducts = new ArrayList<>();
    /** Owned purchases by product type ("inapp", "subs"). */
    public static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();
    public static Purchase nextPurchase;

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(new BillingResult(0, "")));
    }

    public void endConnection() {
        ready = false;
    }

    private static BillingResult disconnected() {
        return new BillingResult(-1, "Service connection is disconnected.");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : listedProducts) {
                if (details.productId.equals(product.productId) && details.productType.equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        main.post(() -> listener.onProductDetailsResponse(new BillingResult(0, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = ownedPurchases.get(params.productType);
        List<Purchase> found = owned != null ? new ArrayList<>(owned) : new ArrayList<>();
        main.post(() -> listener.onQueryPurchasesResponse(new BillingResult(0, ""), found));
    }

    /** Starts a purchase flow; it ends with nextPurchase bought, or cancelled when there is none. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        String type = params.productDetailsParamsList.get(0).productDetails.productType;
        main.post(() -> {
            if (purchase == null) {
                purchasesListener.onPurchasesUpdated(new BillingResult(1, "User canceled"), null);
                return;
            }
            List<Purchase> owned = ownedPurchases.get(type);
            if (owned == null) {
                owned = new ArrayList<>();
                ownedPurchases.put(type, owned);
            }
            owned.add(purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            purchasesListener.onPurchasesUpdated(new BillingResult(0, ""), bought);
        });
        return new BillingResult(0, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            main.post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        boolean owned = false;
        for (List<Purchase> purchases : ownedPurchases.values()) {
            for (Purchase purchase : purchases) {
                owned |= params.purchaseToken.equals(purchase.b());
            }
        }
        BillingResult result = owned ? new BillingResult(0, "") : new BillingResult(8, "Item not owned");
        main.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
