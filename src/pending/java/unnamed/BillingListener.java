package unnamed;

public interface BillingListener {
   public abstract void onBillingServiceDisconnected();
   public abstract void onBillingSetupFinished(BillingSetupResult result);
}
