package unnamed;

import java.util.ArrayList;

/** Told what a purchase query found, or why it or a purchase failed (billing.SubscriptionStateListener). */
public interface PurchaseResultListener {
    void onResults(ArrayList purchases);

    void onError(String message);

    void onPurchaseError(String message);
}
