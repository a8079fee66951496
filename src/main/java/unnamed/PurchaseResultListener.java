package unnamed;

import java.util.ArrayList;

/**
 * Told what a purchase query found, or why it or a purchase failed (billing.SubscriptionStateListener). It is the
 * query listener ResultCallback7 under the names its implementers take: onPurchaseError is onTextChanged.
 */
public interface PurchaseResultListener extends ResultCallback7 {
    void onResults(ArrayList purchases);

    void onError(String message);

    void onPurchaseError(String message);

    @Override
    default void onTextChanged(String message) {
        onPurchaseError(message);
    }
}
