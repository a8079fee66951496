package unnamed;

/**
 * Told the store's answer to the subscription-purchase query and the purchases it brought (CameraGuard, created by
 * AppHelper3 after the in-app purchases came in): Play Billing's PurchasesResponseListener under ResultCallback5's name.
 */
public interface PurchaseResultCallback extends ResultCallback5 {
}
