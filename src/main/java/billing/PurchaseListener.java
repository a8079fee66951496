package billing;

/** Told how a billing request on a purchase (acknowledge or consume) went. */
public interface PurchaseListener {
    /** A progress or status message to show. */
    void onMessage(String message);

    void onSuccess();

    void onError(String message);
}
