package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public interface BillingListener extends BillingClientStateListener {
   public abstract void onBillingServiceDisconnected();
   public abstract void onBillingSetupFinished(BillingResultInfo result);

   /** The store's answer, handed on under the name the implementers take. */
   @Override
   default void onBillingSetupFinished(BillingResult result) {
      onBillingSetupFinished(BillingResultInfo.of(result));
   }
}
