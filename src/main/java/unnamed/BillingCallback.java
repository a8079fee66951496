package unnamed;

import com.android.billingclient.api.BillingClient;

/**
 * Waits for the billing connection (BillingManager.withBillingClient; BillingTaskHandler). AppHelper3 reports the
 * connection (the store's client) as onConnected/onFailed; the implementing class names the same steps runBillingStep/reportError.
 */
public interface BillingCallback {
    void runBillingStep(BillingClient client);

    void reportError(String message);

    default void onConnected(Object client) {
        runBillingStep((BillingClient) client);
    }

    default void onFailed(String message) {
        reportError(message);
    }
}
