package unnamed;

/**
 * Waits for the billing connection (BillingManager.withBillingClient; BillingTaskHandler). AppHelper3 reports the
 * connection as onConnected/onFailed; the implementing class names the same steps runBillingStep/reportError.
 */
public interface BillingCallback {
    void runBillingStep(c60 client);

    void reportError(String message);

    default void onConnected(Object client) {
        runBillingStep((c60) client);
    }

    default void onFailed(String message) {
        reportError(message);
    }
}
