package unnamed;

import java.util.List;

/** Told the billing response and the purchases it brought (CameraGuard). */
public interface PurchaseResultCallback {
    void onResult(BillingResponse response, List purchases);
}
