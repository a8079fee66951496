package unnamed;

import com.android.billingclient.api.BillingResult;

/**
 * Play Billing's BillingResult under the name R8 gave it here: a response code, 0 for OK
 * (see BillingManager.getResponseMessage for the others), and the store's debug message.
 */
public final class BillingResultInfo extends BillingResult {

    public BillingResultInfo(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }

    /** The store's answer under this name. */
    public static BillingResultInfo of(BillingResult result) {
        if (result == null || result instanceof BillingResultInfo) {
            return (BillingResultInfo) result;
        }
        return new BillingResultInfo(result.responseCode, result.debugMessage);
    }
}
