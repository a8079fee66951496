package unnamed;

/**
 * Stands in for Google Play Billing's BillingResult (R8 moved it here): a response code, 0 for OK
 * (see BillingManager.getResponseMessage for the others), and the store's debug message.
 */
public final class BillingResultInfo {
    public final int responseCode;
    public final String debugMessage;

    public BillingResultInfo(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
